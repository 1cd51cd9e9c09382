/*
 * Adds the stored AUTH-TOKEN header to requests bound for a fixed set of domains, passing every
 * other request through unchanged.
 */
package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val host = chain.request().url.host
        // The domain's own name (the label before the top-level domain), so that no other host carries the token.
        val domain = host.substringBeforeLast('.').substringAfterLast('.')
        // For host api.tatabanya.hu the domain is tatabanya and matches, ignoring case; a host
        // with no dot, like localhost, stays whole and does not match.
        if (domain.equals("oroszlany", true) ||
            domain.equals("onkormanyzatom", true) ||
            domain.equals("onkormdev", true) ||
            domain.equals("atmeneti", true) ||
            domain.equals("komarom", true) ||
            domain.equals("tatabanya", true)) {
            val token = UserDBHelper.token
            // A null or empty token sends the request as it is, instead of attaching an empty
            // header.
            if (!token.isNullOrEmpty()) {
                return chain.proceed(chain.request().newBuilder()
                    .addHeader("AUTH-TOKEN", token)
                    .build())
            }
        }
        return chain.proceed(chain.request())
    }
}
