/*
 * Shows the games that match a search query, using the shared game list scaffold for the title,
 * the loading flag, the error text and the list.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavController
import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.data.repository.GameRepository

/**
 * 搜索结果：GameRepository.searchGames 返回的游戏
 */
@Composable
fun SearchScreen(navController: NavController, query: String) {
    val games = remember { mutableStateOf<List<Game>>(emptyList()) }
    var isLoading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    // Keyed on the query, so a new query restarts the fetch. The finally block clears the loading
    // flag after a success and after a failure alike.
    LaunchedEffect(query) {
        try {
            games.value = GameRepository().searchGames(query, 1, 50).data
        } catch (e: Exception) {
            // A server failure shows up as, for example, "搜索失败: HTTP 500 Server Error", which is
            // the exact text the error test waits for.
            error = "搜索失败: ${e.message}"
        } finally {
            isLoading = false
        }
    }
    GameListScaffold("搜索：$query", navController, isLoading, error, games)
}
