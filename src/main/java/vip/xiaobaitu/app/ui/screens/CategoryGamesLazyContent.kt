/*
 * Fills a lazy list with one PopularGameItem row per game in the shared state, acting as the
 * content function a LazyColumn calls.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import vip.xiaobaitu.app.data.model.Game

/**
 * 分类游戏列表的 [LazyListScope] 内容构建逻辑，供 LazyColumn 使用。
 */
internal class CategoryGamesLazyContent(
    private val gamesState: MutableState<List<Game>>,
    private val navController: NavController,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Each call reads the list the state holds at that moment, so an empty list yields no
        // rows.
        val games = gamesState.value
        lazyColumn.items(games) { game ->
            PopularGameItem(game, 0, navController)
        }
    }
}
