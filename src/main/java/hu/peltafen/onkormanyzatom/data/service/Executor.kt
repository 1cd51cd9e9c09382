package hu.peltafen.onkormanyzatom.data.service

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Executor {

    /** The JVM system property `ws.base_url`, when set, points every call at another web service. */
    fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("ws.base_url") ?: baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(TokenInterceptor()).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
