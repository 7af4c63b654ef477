package vip.xiaobaitu.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Composable lambda: TopAppBar title Text("游戏分类").
 *
 * lambda-1 from [CategoriesScreen], used as the `title` parameter of the TopAppBar in lambda-2.
 */
internal object CategoriesScreenLambda1 {
    @Composable
    operator fun invoke() {
        // CategoriesScreenLambda2 passes this as its TopAppBar title and sets the colour through
        // titleContentColor.
        Text(text = "游戏分类", fontWeight = FontWeight.Bold)
    }
}
