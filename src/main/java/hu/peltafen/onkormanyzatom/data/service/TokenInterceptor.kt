package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val host = chain.request().url.host
        if (host.contains("oroszlany", true) ||
            host.contains("onkormanyzatom", true) ||
            host.contains("onkormdev", true) ||
            host.contains("atmeneti", true) ||
            host.contains("komarom", true) ||
            host.contains("tatabanya", true)) {
            val token = UserDBHelper.token
            if (!token.isNullOrEmpty()) {
                return chain.proceed(chain.request().newBuilder()
                    .addHeader("AUTH-TOKEN", token)
                    .build())
            }
        }
        return chain.proceed(chain.request())
    }
}
