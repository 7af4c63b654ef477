/*
 * Provides the back icon that ComposableSingletonsDownloadManagerScreen.lambda2 returns.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composable lambda: back Icon.
 *
 * lambda-2 from [DownloadManagerScreen].
 */
internal object DownloadManagerScreenLambda2 {
    @Composable
    operator fun invoke() {
        // The AutoMirrored arrow flips in right-to-left layouts, and "Back" labels it for screen
        // readers.
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
}
