package vip.xiaobaitu.app.data.repository

import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.data.model.GameResponse
import vip.xiaobaitu.app.network.ApiService
import vip.xiaobaitu.app.network.RetrofitClient

class GameRepository {
    /**
     * This uses network.RetrofitClient, not the data.api client.
     */
    private val apiService: ApiService = RetrofitClient.instance

    suspend fun getGames(page: Int = 1, pageSize: Int = 10): GameResponse {
        return apiService.getGames(page, pageSize)
    }

    suspend fun getFeaturedGames(): List<Game> {
        return apiService.getFeaturedGames().data
    }

    suspend fun getGamesByCategory(category: String, page: Int = 1, pageSize: Int = 10): GameResponse {
        return apiService.getGamesByCategory(category, page, pageSize)
    }

    suspend fun getGameCategories(): List<String> {
        // 从游戏列表中提取所有分类
        val allGames = apiService.getGames(1, 100).data
        // Categories come only from the first 100 games, and distinct keeps first-seen order.
        return allGames.map { it.category }.distinct()
    }

    suspend fun getGameById(gameId: Int): Game? {
        // 从游戏列表中找到指定ID的游戏
        val allGames = apiService.getGames(1, 100).data
        // Only the first 100 games are searched, so a later id returns null like an unknown one.
        return allGames.find { it.id == gameId }
    }

    suspend fun searchGames(query: String, page: Int = 1, pageSize: Int = 10): GameResponse {
        return apiService.searchGames(query, page, pageSize)
    }
}
