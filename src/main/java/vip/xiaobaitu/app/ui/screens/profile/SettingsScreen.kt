/*
 * Builds a shell for settings pages: a top bar with the given title and a back button over an
 * empty box padded by the scaffold.
 */
package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import vip.xiaobaitu.app.ui.components.BackTopBar

/**
 * 设置页（通用设置、通知设置）：标题和返回按钮
 */
@Composable
fun SettingsScreen(title: String, navController: NavController) {
    Scaffold(topBar = { BackTopBar(title, navController) }) { paddingValues ->
        Box(Modifier.padding(paddingValues))
    }
}
