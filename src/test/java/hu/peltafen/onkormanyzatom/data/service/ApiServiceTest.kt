/*
 * Checks the client side of the JSON-RPC service against TestWebService's mock server. It covers
 * the request getArticleById sends (method, path, headers and body), how the answer maps onto
 * Article, and that an error answer leaves result null. It also checks that migz is a stable
 * SHA-256 of the params JSON and which hosts get the user's token from TokenInterceptor. Each test
 * queues its own answer and takes the request it caused, which keeps the shared server's queue in
 * step across tests.
 */
package hu.peltafen.onkormanyzatom.data.service

import hu.peltafen.onkormanyzatom.TestWebService
import hu.peltafen.onkormanyzatom.data.database.Database
import hu.peltafen.onkormanyzatom.data.database.UserDBHelper
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {

    private val server = TestWebService.server

    @Test
    fun getArticleByIdPostsJsonRpcAndReadsTheArticle() {
        server.enqueue(MockResponse().setBody(
            """{"jsonrpc":"2.0","id":1,"result":{"title":"Road works","lead":"Main street",
               "category":{"name":"Traffic","backgroundColor":"#336699","textColor":"#FFFFFF"}}}"""
        ))
        val params = GetByIdParams("12")

        // The same params object feeds both the hash and the body, as in ArticleDetailActivity.
        val article = apiService.getArticleById(migz(params)!!, Rpc("getArticleById", params)).execute().body()!!.result!!

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/mobile-ws/v2.3", request.path)
        assertEquals("2", request.getHeader("APPLATFORM"))
        // SGID carries the requested id, so it changes with every article.
        assertEquals("12", request.getHeader("SGID"))
        assertEquals("application/json", request.getHeader("Accept"))
        assertEquals(migz(params), request.getHeader("MIGZ"))
        // An exact string: any change to Rpc's fields or their order changes the body and fails
        // this check.
        assertEquals(
            """{"method":"getArticleById","params":{"id":"12"},"id":1,"jsonrpc":"2.0"}""",
            request.body.readUtf8()
        )
        assertEquals("Road works", article.title)
        assertEquals("Traffic", article.category!!.name)
        assertEquals("#336699", article.category!!.backgroundColor)
    }

    @Test
    fun errorAnswerLeavesNoResult() {
        server.enqueue(MockResponse().setBody("""{"jsonrpc":"2.0","id":1,"error":{"code":404,"message":"No such article"}}"""))
        val params = GetByIdParams("999")

        val response = apiService.getArticleById(migz(params)!!, Rpc("getArticleById", params)).execute().body()!!

        // Taken even though it is not inspected, so that this request doesn't linger for a later
        // test's takeRequest.
        server.takeRequest()
        assertNull(response.result)
        assertNotNull(response.error)
    }

    @Test
    fun migzIsTheSha256OfTheParamsJson() {
        // Pins one digest, so any change to the JSON Gson makes of the params, or to the hashing,
        // shows up. The next two lines check that the hash is repeatable and depends on the id.
        assertEquals("10347b66b3ca7559e1635824e8d2d3a4abb3a7c6d7d12696ac42a459d1018b75", migz(GetByIdParams("12")))
        assertEquals(migz(GetByIdParams("12")), migz(GetByIdParams("12")))
        assertNotEquals(migz(GetByIdParams("12")), migz(GetByIdParams("13")))
    }

    @Test
    fun tokenInterceptorSignsOnlyMunicipalHostsWithAUser() {
        // The interceptor reads the token through Database, so the database must be open first.
        Database.initDatabase(RuntimeEnvironment.getApplication())
        fun authToken(url: String): String? {
            var sent: Request? = null
            // The second interceptor stands in for the network: it records the request as the
            // token interceptor passed it on and answers 200 without connecting.
            OkHttpClient.Builder().addInterceptor(TokenInterceptor()).addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            }.build().newCall(Request.Builder().url(url).build()).execute()
            return sent!!.header("AUTH-TOKEN")
        }

        // With no stored token, no header is sent, even to a host that gets one below.
        assertNull(authToken("https://oroszlany.example/"))
        UserDBHelper.token = "user-token"
        assertEquals("user-token", authToken("https://oroszlany.example/"))
        assertEquals("user-token", authToken("https://ws.tatabanya.example/"))
        assertNull(authToken("https://example.org/"))
        // A name that sits under another domain, or that only starts like an accepted name, gets
        // no token.
        assertNull(authToken("https://oroszlany.photos.example/a.jpg"))
        assertNull(authToken("https://komaromnews.example/a.jpg"))
    }
}
