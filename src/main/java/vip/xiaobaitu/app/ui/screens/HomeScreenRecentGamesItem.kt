/*
 * Wraps RecentGamesSection as a lazy-list item body that draws its games from a shared state
 * holder.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import vip.xiaobaitu.app.data.model.Game

internal class HomeScreenRecentGamesItem(
    private val navController: NavController,
    private val recentGames: MutableState<List<Game>>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading recentGames.value during composition subscribes this item, so assigning a new
        // list to the state recomposes the section.
        RecentGamesSection(
            games = recentGames.value,
            navController = navController
        )
    }
}
