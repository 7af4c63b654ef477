/*
 * Fills a button row with an install icon followed by a label.
 * ComposableSingletonsDownloadManagerScreen.lambda4 calls it through with(...) so that RowScope is
 * the receiver.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.InstallMobile
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable lambda: Button content — Icon(InstallMobile) + Text("安装").
 *
 * lambda-4 from [DownloadManagerScreen].
 */
internal object DownloadManagerScreenLambda4 {
    @Composable
    operator fun RowScope.invoke() {
        // Fixed at 18.dp rather than the default Icon size so it sits beside the label.
        Icon(
            imageVector = Icons.Filled.InstallMobile,
            contentDescription = "Install",
            modifier = Modifier.size(18.dp),
        )
        // A 4.dp gap keeps icon and text apart, since the row adds no spacing of its own.
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = "安装")
    }
}
