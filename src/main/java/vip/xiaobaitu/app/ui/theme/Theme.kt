/*
 * Builds the app's Material 3 theme from the palette constants: it picks the dark or light colour
 * scheme and wraps the content in MaterialTheme with it. While doing so it also matches the system
 * status bar to that scheme. The bar takes the scheme's background colour, and its icons turn dark
 * when the background is light. This status bar step runs only outside the editor preview.
 */
package vip.xiaobaitu.app.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

private val DarkColorScheme = darkColorScheme(
    primary = DarkPrimaryColor,
    onPrimary = DarkTextPrimaryColor,

    secondary = DarkSecondaryColor,
    onSecondary = DarkTextPrimaryColor,

    tertiary = DarkAccentColor,
    onTertiary = DarkTextPrimaryColor,

    background = DarkBackgroundColor,
    onBackground = DarkTextPrimaryColor,

    surface = DarkSurfaceColor,
    onSurface = DarkTextPrimaryColor,

    error = DarkErrorColor,
    onError = DarkTextPrimaryColor
)

/**
 * Filled primary, secondary, tertiary and error elements get white content on them, while text on
 * the background and on surfaces uses the dark primary text colour.
 */
private val LightColorScheme = lightColorScheme(
    primary = LightPrimaryColor,
    onPrimary = Color.White,

    secondary = LightSecondaryColor,
    onSecondary = Color.White,

    tertiary = LightAccentColor,
    onTertiary = Color.White,

    background = LightBackgroundColor,
    onBackground = LightTextPrimaryColor,

    surface = LightSurfaceColor,
    onSurface = LightTextPrimaryColor,

    error = LightErrorColor,
    onError = Color.White
)

@Composable
fun XiaobaiTuGamePlatformTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme

    val view = LocalView.current
    if (!view.isInEditMode) {
        SideEffect {
            // Casting to Activity throws if the view's context is not an Activity.
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.background.toArgb()
            // 浅色主题用深色图标，深色主题用浅色图标
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
