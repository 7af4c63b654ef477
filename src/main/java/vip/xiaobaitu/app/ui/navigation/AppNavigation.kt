package vip.xiaobaitu.app.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import vip.xiaobaitu.app.ui.screens.CategoriesScreen
import vip.xiaobaitu.app.ui.screens.CategoryGamesScreen
import vip.xiaobaitu.app.ui.screens.DownloadManagerScreen
import vip.xiaobaitu.app.ui.screens.FavoritesScreen
import vip.xiaobaitu.app.ui.screens.GameDetailScreen
import vip.xiaobaitu.app.ui.screens.GameListScreen
import vip.xiaobaitu.app.ui.screens.HomeScreen
import vip.xiaobaitu.app.ui.screens.ProfileScreen
import vip.xiaobaitu.app.ui.screens.SearchScreen
import vip.xiaobaitu.app.ui.screens.SplashScreen
import vip.xiaobaitu.app.ui.screens.WebViewScreen
import vip.xiaobaitu.app.ui.screens.profile.AccountSecurityScreen
import vip.xiaobaitu.app.ui.screens.profile.HelpFeedbackScreen
import vip.xiaobaitu.app.ui.screens.profile.LoginScreen
import vip.xiaobaitu.app.ui.screens.profile.PrivacyPolicyScreen
import vip.xiaobaitu.app.ui.screens.profile.SettingsScreen
import vip.xiaobaitu.app.ui.screens.profile.UserAgreementScreen

// The top-level screens: they have no back button and share the bottom bar.
private val bottomTabs = listOf(
    Triple(Screen.Home, "首页", Icons.Default.Home),
    Triple(Screen.Categories, "分类", Icons.Default.Category),
    Triple(Screen.Favorites, "收藏", Icons.Default.Favorite),
    Triple(Screen.Profile, "我的", Icons.Default.Person)
)

@Composable
fun AppNavigation() {
    val navController = rememberNavController()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route

    Scaffold(
        bottomBar = {
            if (bottomTabs.any { it.first.route == currentRoute }) {
                NavigationBar {
                    bottomTabs.forEach { (screen, label, icon) ->
                        NavigationBarItem(
                            selected = currentRoute == screen.route,
                            onClick = {
                                navController.navigate(screen.route) {
                                    popUpTo(Screen.Home.route) { saveState = true }
                                    launchSingleTop = true
                                    restoreState = true
                                }
                            },
                            icon = { Icon(icon, contentDescription = label) },
                            label = { Text(label) }
                        )
                    }
                }
            }
        }
    ) { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = Screen.Splash.route,
            modifier = Modifier.padding(innerPadding)
        ) {
            composable(Screen.Splash.route) {
                SplashScreen(onNavigateToMain = {
                    navController.navigate(Screen.Home.route) {
                        popUpTo(Screen.Splash.route) { inclusive = true }
                    }
                })
            }
            composable(Screen.Home.route) { HomeScreen(navController) }
            composable(Screen.Categories.route) { CategoriesScreen(navController) }
            composable(Screen.Favorites.route) { FavoritesScreen(navController) }
            composable(Screen.Profile.route) { ProfileScreen(navController) }
            composable(
                Screen.GameDetail.route,
                arguments = listOf(navArgument("gameId") { type = NavType.IntType })
            ) { entry ->
                GameDetailScreen(navController, entry.arguments!!.getInt("gameId"))
            }
            composable(Screen.CategoryGames.route) { entry ->
                CategoryGamesScreen(navController, entry.arguments!!.getString("category")!!)
            }
            composable(Screen.GameList.route) { entry ->
                GameListScreen(navController, entry.arguments!!.getString("listType")!!)
            }
            composable(Screen.Search.route) { entry ->
                SearchScreen(navController, entry.arguments!!.getString("query")!!)
            }
            composable(Screen.DownloadManager.route) { DownloadManagerScreen(navController) }
            composable(Screen.WebView.route) { entry ->
                WebViewScreen(navController, entry.arguments!!.getString("url")!!)
            }
            composable(Screen.Login.route) { LoginScreen(navController) }
            composable(Screen.AccountSecurity.route) { AccountSecurityScreen(navController) }
            composable(Screen.GeneralSettings.route) { SettingsScreen("通用设置", navController) }
            composable(Screen.NotificationSettings.route) { SettingsScreen("通知设置", navController) }
            composable(Screen.HelpFeedback.route) { HelpFeedbackScreen(navController) }
            composable(Screen.UserAgreement.route) { UserAgreementScreen(navController) }
            composable(Screen.PrivacyPolicy.route) { PrivacyPolicyScreen(navController) }
        }
    }
}
