package vip.xiaobaitu.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Composable lambda: bold title Text("下载管理").
 *
 * lambda-1 from [DownloadManagerScreen].
 */
internal object DownloadManagerScreenLambda1 {
    @Composable
    operator fun invoke() {
        // The title string is inline, so changing it means editing this line.
        Text(text = "下载管理", fontWeight = FontWeight.Bold)
    }
}
