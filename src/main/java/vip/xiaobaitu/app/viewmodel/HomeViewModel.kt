/*
 * When created, fetches the first page of games with page size 20 plus the featured games. It
 * derives the popular, online and recent lists from that single page and publishes all of them as
 * Compose state.
 */
package vip.xiaobaitu.app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.data.repository.GameRepository

class HomeViewModel : ViewModel() {
    private val repository = GameRepository()
    
    val games = mutableStateOf<List<Game>>(emptyList())
    val featuredGames = mutableStateOf<List<Game>>(emptyList())
    val popularGames = mutableStateOf<List<Game>>(emptyList())
    val onlineGames = mutableStateOf<List<Game>>(emptyList())
    val recentGames = mutableStateOf<List<Game>>(emptyList())
    val isLoading = mutableStateOf(true)
    val error = mutableStateOf<String?>(null)
    
    init {
        fetchGames()
    }
    
    private fun fetchGames() {
        viewModelScope.launch {
            try {
                isLoading.value = true
                // 获取所有游戏
                val result = repository.getGames(page = 1, pageSize = 20)
                // The popular, online and recent lists below are computed from this page only, not
                // from the whole catalogue.
                games.value = result.data
                
                // 获取推荐游戏
                featuredGames.value = repository.getFeaturedGames()
                
                // 获取热门游戏 (根据下载量排序)
                popularGames.value = result.data.sortedByDescending { it.downloads }.take(10)
                
                // 获取在线游戏
                onlineGames.value = result.data.filter { it.isOnlineGame }
                
                // 获取最新游戏
                recentGames.value = result.data.sortedByDescending { it.releaseDate }.take(10)
            } catch (e: Exception) {
                // A failure in either repository call skips the remaining assignments. Lists set
                // before it keep their values, while later ones stay empty.
                error.value = "Failed to fetch games: ${e.message}"
            } finally {
                // Cleared in finally so loading ends even after an error.
                isLoading.value = false
            }
        }
    }
}
