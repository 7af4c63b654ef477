/*
 * Receives an asynchronously generated palette and writes the background and foreground colors
 * into two shared Compose states.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.palette.graphics.Palette

/**
 * 调色板异步监听器
 * 
 * 从调色板中取主色，并据此设置前景色（深色用白色，浅色用黑色）
 */
internal class DominantColorListener(
    private val dominantColor: MutableState<Color>,
    private val onDominantColor: MutableState<Color>
) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        // With a null palette or no dominant swatch, both states keep whatever values they already
        // held.
        palette?.dominantSwatch?.let { swatch ->
            val color = Color(swatch.rgb)
            dominantColor.value = color
            // Dark dominant color gets white foreground, light gets black.
            onDominantColor.value = if (color.isColorDark()) Color.White else Color.Black
        }
    }
}
