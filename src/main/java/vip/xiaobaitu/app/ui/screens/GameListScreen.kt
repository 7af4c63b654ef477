package vip.xiaobaitu.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import vip.xiaobaitu.app.viewmodel.GameListViewModel
import vip.xiaobaitu.app.viewmodel.GameListViewModelFactory

/**
 * 完整的热门（"popular"）、最新（"recent"）或在线（"online"）游戏列表
 */
@Composable
fun GameListScreen(navController: NavController, listType: String) {
    val viewModel: GameListViewModel = viewModel(factory = GameListViewModelFactory(listType))
    GameListScaffold(
        title = viewModel.title.value,
        navController = navController,
        isLoading = viewModel.isLoading.value,
        error = viewModel.error.value,
        games = viewModel.games
    )
}
