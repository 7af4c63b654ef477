/*
 * Builds one Retrofit ApiService on first access, using Gson to decode JSON and taking the base
 * URL from a system property or the built-in default.
 */
package vip.xiaobaitu.app.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit客户端单例
 */
object RetrofitClient {
    private const val BASE_URL = "https://app-host.example/api/v1/"

    /**
     * The system property xiaobaitu.api.url, when set, points both clients at another server.
     */
    val baseUrl: String = System.getProperty("xiaobaitu.api.url") ?: BASE_URL

    /**
     * baseUrl is fixed when this object first loads, so the property must be set before then, and
     * Retrofit rejects a base URL without a trailing slash.
     */
    val instance: ApiService by lazy {
        val client = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        retrofit.create(ApiService::class.java)
    }
}
