package vip.xiaobaitu.app.ui.screens

import androidx.compose.runtime.Composable

/**
 * Composable lambda cache for [CategoriesScreen].
 *
 * Compose compiler generates this object to cache composable lambdas that don't
 * capture any mutable state, so they are created once and reused across recompositions.
 *
 * Contains:
 * - [ComposableSingletonsCategoriesScreen.lambda1] — TopAppBar title Text("游戏分类")
 * - [ComposableSingletonsCategoriesScreen.lambda2] — TopAppBar with title and colors
 */
internal object ComposableSingletonsCategoriesScreen {

    @JvmField
    val lambda1: @Composable () -> Unit = { CategoriesScreenLambda1() }

    /**
     * CategoriesScreenLambda2 reads lambda1 only when it runs, so declaration order here does not
     * matter.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = { CategoriesScreenLambda2() }
}
