package hu.peltafen.onkormanyzatom.data.service

import com.google.gson.Gson
import java.security.MessageDigest

/** A JSON-RPC 2.0 request; method is the name of the ApiService function that sends it. */
class Rpc<T>(val method: String, val params: T, val id: Int = 1) {
    val jsonrpc = "2.0"
}

/** A JSON-RPC 2.0 answer: the result, or an error and no result. */
class RpcResponse<T>(val result: T?, val error: Any?)

/** The MIGZ header: the hex SHA-256 of the params' JSON, or null when it can't be made. */
fun migz(params: Any?): String? = runCatching {
    MessageDigest.getInstance("SHA-256").digest(Gson().toJson(params).toByteArray())
        .joinToString("") { "%02x".format(it) }
}.getOrNull()
