/*
 * Supplies the agreement's title as bold text, in a composable lambda that takes no parameters.
 */
package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal val UserAgreementScreenLambda1: @Composable () -> Unit = {
    Text(
        text = "用户协议",
        fontWeight = FontWeight.Bold
    )
}
