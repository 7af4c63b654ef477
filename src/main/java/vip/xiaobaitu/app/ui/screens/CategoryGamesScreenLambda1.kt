/*
 * Supplies the back arrow icon that ComposableSingletonsCategoryGamesScreen.lambda1 hands out for
 * the category games screen.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composable lambda: back icon (ArrowBack).
 *
 * lambda-1 from [CategoryGamesScreen].
 */
internal object CategoryGamesScreenLambda1 {
    @Composable
    operator fun invoke() {
        // The contentDescription gives screen readers a label for the arrow.
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "返回",
        )
    }
}
