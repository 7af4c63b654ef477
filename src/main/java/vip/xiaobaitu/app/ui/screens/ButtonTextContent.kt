/*
 * Wraps button text as a composable lambda, styled to match the icon content's tint.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * 按钮文本显示类
 */
internal class ButtonTextContent(
    private val buttonText: String,
    private val onDominantColor: MutableState<Color>
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Bold text tinted by onDominantColor.value, so it recomposes when the palette result
        // updates that state.
        Text(
            text = buttonText,
            color = onDominantColor.value,
            fontWeight = FontWeight.Bold
        )
    }
}
