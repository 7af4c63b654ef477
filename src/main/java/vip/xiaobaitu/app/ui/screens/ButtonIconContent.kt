/*
 * Wraps a vector icon as a reusable composable lambda, for a button slot that takes @Composable ()
 * -> Unit.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * 按钮图标显示类
 */
internal class ButtonIconContent(
    private val buttonIcon: ImageVector,
    private val buttonText: String,
    private val onDominantColor: MutableState<Color>
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Reading onDominantColor.value during composition makes the icon recompose with the new
        // tint whenever that shared state changes.
        Icon(
            imageVector = buttonIcon,
            contentDescription = buttonText,
            tint = onDominantColor.value
        )
    }
}
