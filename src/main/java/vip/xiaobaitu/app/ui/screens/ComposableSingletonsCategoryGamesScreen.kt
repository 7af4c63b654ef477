package vip.xiaobaitu.app.ui.screens

import androidx.compose.runtime.Composable

/**
 * Composable lambda cache for [CategoryGamesScreen].
 *
 * Compose compiler generates this object to cache composable lambdas that don't
 * capture any mutable state, so they are created once and reused across recompositions.
 *
 * Contains:
 * - [ComposableSingletonsCategoryGamesScreen.lambda1] — back icon (ArrowBack)
 */
internal object ComposableSingletonsCategoryGamesScreen {

    /**
     * This takes no parameters and captures no state, which lets one shared instance serve every
     * call.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = { CategoryGamesScreenLambda1() }
}
