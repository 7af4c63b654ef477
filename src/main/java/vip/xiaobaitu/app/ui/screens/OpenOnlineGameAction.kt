/*
 * Navigates to the in-app web view for the game's online play link.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.navigation.NavController
import vip.xiaobaitu.app.data.model.Game
import vip.xiaobaitu.app.ui.navigation.Screen

/**
 * 打开在线试玩 Action 类
 */
internal class OpenOnlineGameAction(
    private val currentGame: Game,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // When onlineGameUrl is null, the action does nothing.
        currentGame.onlineGameUrl?.let { url ->
            navController.navigate(Screen.WebView.createRoute(url))
        }
    }
}
