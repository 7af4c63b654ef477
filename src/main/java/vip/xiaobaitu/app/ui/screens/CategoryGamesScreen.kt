package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.data.model.GameCategory
import vip.xiaobaitu.app.viewmodel.CategoryGamesViewModel
import vip.xiaobaitu.app.viewmodel.CategoryGamesViewModelFactory

/**
 * 某个分类下的游戏列表；category 是接口的分类标识，如 "action"
 */
@Composable
fun CategoryGamesScreen(navController: NavController, category: String) {
    val viewModel: CategoryGamesViewModel = viewModel(factory = CategoryGamesViewModelFactory(category))
    GameListScaffold(
        title = GameCategory.fromString(category)?.displayName ?: category,
        navController = navController,
        isLoading = viewModel.isLoading.value,
        error = viewModel.error.value,
        games = viewModel.games
    )
}

/**
 * 带返回按钮的游戏列表页，分类、榜单和搜索结果共用
 */
@Composable
internal fun GameListScaffold(
    title: String,
    navController: NavController,
    isLoading: Boolean,
    error: String?,
    games: MutableState<List<Game>>
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(
                        onClick = { navController.popBackStack() },
                        content = ComposableSingletonsCategoryGamesScreen.lambda1
                    )
                }
            )
        }
    ) { paddingValues ->
        val modifier = Modifier.padding(paddingValues).fillMaxSize()
        when {
            isLoading -> Box(modifier, contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            error != null -> Box(modifier, contentAlignment = Alignment.Center) { Text(error) }
            games.value.isEmpty() -> Box(modifier, contentAlignment = Alignment.Center) { Text("暂无游戏") }
            else -> LazyColumn(modifier, content = CategoryGamesLazyContent(games, navController))
        }
    }
}
