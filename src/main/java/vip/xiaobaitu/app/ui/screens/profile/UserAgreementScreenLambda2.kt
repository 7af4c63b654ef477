/*
 * Draws a back-arrow icon whose auto-mirrored vector flips in right-to-left layouts, with a
 * content description for accessibility services.
 */
package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val UserAgreementScreenLambda2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "返回"
    )
}
