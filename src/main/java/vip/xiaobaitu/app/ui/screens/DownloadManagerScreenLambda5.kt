/*
 * Supplies the close icon that ComposableSingletonsDownloadManagerScreen.lambda5 returns, labelled
 * as a cancel control.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Composable lambda: cancel Icon (Close icon) tinted with onSurfaceVariant.
 *
 * lambda-5 from [DownloadManagerScreen].
 */
internal object DownloadManagerScreenLambda5 {
    @Composable
    operator fun invoke() {
        // The onSurfaceVariant tint takes a muted theme color, so the icon changes with the theme.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "Cancel",
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
