package vip.xiaobaitu.app.data.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 账号接口的Retrofit客户端单例，与游戏接口共用同一个服务器地址
 */
object RetrofitClient {
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(vip.xiaobaitu.app.network.RetrofitClient.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
