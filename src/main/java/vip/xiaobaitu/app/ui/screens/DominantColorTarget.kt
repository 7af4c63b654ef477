/*
 * Serves as an image loader target: after a successful load, it starts palette extraction on the
 * bitmap, and DominantColorListener fills both color states.
 */
package vip.xiaobaitu.app.ui.screens

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.palette.graphics.Palette
import coil.target.Target

/**
 * Coil 专用的 Target 接口实现类
 */
class DominantColorTarget(
    private val dominantColor: MutableState<Color>,
    private val onDominantColor: MutableState<Color>
) : Target {
    override fun onSuccess(result: Drawable) {
        // Precondition: the loaded drawable must be a BitmapDrawable, otherwise the cast throws;
        // generate runs asynchronously and returns before the colors change.
        Palette.from((result as BitmapDrawable).bitmap)
            .generate(DominantColorListener(dominantColor, onDominantColor))
    }

    /**
     * Failure and start leave both colors unchanged.
     */
    override fun onError(error: Drawable?) {
    }

    override fun onStart(placeholder: Drawable?) {
    }
}
