/*
 * Wraps OnlineGamesSection as a lazy-list item body that draws its games from a shared state
 * holder.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import vip.xiaobaitu.app.data.model.Game

internal class HomeScreenOnlineGamesItem(
    private val navController: NavController,
    private val onlineGames: MutableState<List<Game>>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading onlineGames.value during composition subscribes this item, so assigning a new
        // list to the state recomposes the section.
        OnlineGamesSection(
            games = onlineGames.value,
            navController = navController
        )
    }
}
