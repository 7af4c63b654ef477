package vip.xiaobaitu.app.ui.navigation

import android.net.Uri

/**
 * 应用内所有页面的导航路由
 */
sealed class Screen(val route: String) {
    object Splash : Screen("splash")
    object Home : Screen("home")
    object Categories : Screen("categories")
    object Favorites : Screen("favorites")
    object Profile : Screen("profile")

    object GameDetail : Screen("game_detail/{gameId}") {
        fun createRoute(gameId: Int) = "game_detail/$gameId"
    }

    object CategoryGames : Screen("category_games/{category}") {
        fun createRoute(category: String) = "category_games/${Uri.encode(category)}"
    }

    object GameList : Screen("game_list/{listType}") {
        fun createRoute(listType: String) = "game_list/$listType"
    }

    object Search : Screen("search/{query}") {
        fun createRoute(query: String) = "search/${Uri.encode(query)}"
    }

    object DownloadManager : Screen("download_manager")

    object WebView : Screen("webview/{url}") {
        fun createRoute(url: String) = "webview/${Uri.encode(url)}"
    }

    object Login : Screen("login")
    object AccountSecurity : Screen("account_security")
    object GeneralSettings : Screen("general_settings")
    object NotificationSettings : Screen("notification_settings")
    object HelpFeedback : Screen("help_feedback")
    object UserAgreement : Screen("user_agreement")
    object PrivacyPolicy : Screen("privacy_policy")
}
