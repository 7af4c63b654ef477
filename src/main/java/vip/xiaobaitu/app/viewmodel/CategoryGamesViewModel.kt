/*
 * Fetches the games of one category as soon as the view model is created and publishes them, with
 * loading and error flags, as Compose state. The category is fixed at construction, so
 * CategoryGamesViewModelFactory supplies it.
 */
package vip.xiaobaitu.app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.data.repository.GameRepository

class CategoryGamesViewModel(
    private val category: String
) : ViewModel() {

    private val repository = GameRepository()

    val games = mutableStateOf<List<Game>>(emptyList())

    val isLoading = mutableStateOf(true)

    val error = mutableStateOf<String?>(null)

    init {
        fetchGames()
    }

    private fun fetchGames() {
        viewModelScope.launch {
            try {
                isLoading.value = true
                // 调用仓库方法，按分类获取游戏
                val response = repository.getGamesByCategory(category, 1, 50)
                // The list is replaced only when the call succeeds; if the call throws, games
                // stays empty and error holds the message.
                games.value = response.data
            } catch (e: Exception) {
                error.value = "加载失败: ${e.message}"
            } finally {
                isLoading.value = false
            }
        }
    }
}
