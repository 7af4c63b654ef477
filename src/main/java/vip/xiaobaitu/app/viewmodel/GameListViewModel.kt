/*
 * Loads the game catalogue once, when the view model is created, and publishes a title, a game
 * list and loading and error flags as Compose state. The list type given to the constructor picks
 * a sort by downloads, a sort by release date or a filter on the online flag.
 */
package vip.xiaobaitu.app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.data.repository.GameRepository

class GameListViewModel(private val listType: String) : ViewModel() {
    private val repository = GameRepository()
    
    val games = mutableStateOf<List<Game>>(emptyList())
    val title = mutableStateOf("")
    /**
     * Starts true so the first frame shows loading before the coroutine runs.
     */
    val isLoading = mutableStateOf(true)
    val error = mutableStateOf<String?>(null)
    
    init {
        fetchGames()
    }
    
    private fun fetchGames() {
        viewModelScope.launch {
            try {
                isLoading.value = true
                // Sorting and filtering cover the whole catalogue, read page by page.
                val allGames = repository.getAllGames()
                
                // A list type that matches no branch leaves the title blank and the list empty.
                when (listType) {
                    "popular" -> {
                        title.value = "热门游戏"
                        games.value = allGames.sortedByDescending { it.downloads }
                    }
                    "recent" -> {
                        title.value = "最新上架"
                        games.value = allGames.sortedByDescending { it.releaseDate }
                    }
                    "online" -> {
                        title.value = "在线游戏"
                        games.value = allGames.filter { it.isOnlineGame }
                    }
                }
            } catch (e: Exception) {
                error.value = "Failed to fetch games: ${e.message}"
            } finally {
                // Runs on success and on failure, so loading always ends, even when an error is
                // set.
                isLoading.value = false
            }
        }
    }
}
