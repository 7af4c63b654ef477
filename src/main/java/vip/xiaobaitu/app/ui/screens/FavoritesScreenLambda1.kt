package vip.xiaobaitu.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Composable lambda: bold title Text("下载管理").
 *
 * lambda-1 from [FavoritesScreen].
 */
internal object FavoritesScreenLambda1 {
    @Composable
    operator fun invoke() {
        // Bold weight matches the title style used in the other screens' top bars.
        Text(text = "下载管理", fontWeight = FontWeight.Bold)
    }
}
