/*
 * Reads games through the network-package API service and passes paged, featured, category and
 * search queries straight through. Categories and single-game lookup are computed locally after
 * fetching every page, so each costs as many requests as the full list needs.
 */
package vip.xiaobaitu.app.data.repository

import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.data.model.GameResponse
import vip.xiaobaitu.app.network.ApiService
import vip.xiaobaitu.app.network.RetrofitClient

class GameRepository {
    private val apiService: ApiService = RetrofitClient.instance

    suspend fun getGames(page: Int = 1, pageSize: Int = 10): GameResponse {
        return apiService.getGames(page, pageSize)
    }

    // 逐页取出服务器列表中的全部游戏，直到取满 total 或遇到空页
    suspend fun getAllGames(): List<Game> {
        val allGames = mutableListOf<Game>()
        var page = 1
        do {
            // Pages hold 100 games each. With a total of 250, the loop asks for pages 1, 2 and 3,
            // then stops because 300 is not below 250.
            val response = apiService.getGames(page, 100)
            allGames += response.data
        } while (response.data.isNotEmpty() && page++ * 100 < response.total)
        return allGames
    }

    suspend fun getFeaturedGames(): List<Game> {
        return apiService.getFeaturedGames().data
    }

    suspend fun getGamesByCategory(category: String, page: Int = 1, pageSize: Int = 10): GameResponse {
        return apiService.getGamesByCategory(category, page, pageSize)
    }

    suspend fun getGameCategories(): List<String> {
        // 从游戏列表中提取所有分类
        val allGames = getAllGames()
        // distinct keeps first-seen order.
        return allGames.map { it.category }.distinct()
    }

    suspend fun getGameById(gameId: Int): Game? {
        // 从游戏列表中找到指定ID的游戏
        val allGames = getAllGames()
        // Refetches every page on each call and returns null when no id matches.
        return allGames.find { it.id == gameId }
    }

    suspend fun searchGames(query: String, page: Int = 1, pageSize: Int = 10): GameResponse {
        return apiService.searchGames(query, page, pageSize)
    }
}
