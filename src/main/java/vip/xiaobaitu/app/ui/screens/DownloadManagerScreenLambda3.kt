package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable lambda: body content — calls [DownloadManagerContent] padded by the given values.
 *
 * lambda-3 from [DownloadManagerScreen].
 */
internal object DownloadManagerScreenLambda3 {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Dropping this padding would let the content draw into the space the given insets
        // reserve.
        DownloadManagerContent(modifier = Modifier.padding(paddingValues))
    }
}
