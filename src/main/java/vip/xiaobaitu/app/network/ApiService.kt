package vip.xiaobaitu.app.network

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import vip.xiaobaitu.app.data.model.GameResponse

/**
 * API接口定义
 */
interface ApiService {
    // 获取游戏列表
    @GET("games")
    suspend fun getGames(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): GameResponse

    // 获取精选游戏
    @GET("games/featured")
    suspend fun getFeaturedGames(): GameResponse

    // 按类别获取游戏
    @GET("games/category/{category}")
    suspend fun getGamesByCategory(
        @Path("category") category: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): GameResponse

    // 搜索游戏
    @GET("games/search")
    suspend fun searchGames(
        @Query("q") query: String,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): GameResponse
}
