package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Composable lambda cache for [DownloadManagerScreen].
 *
 * Compose compiler generates this object to cache composable lambdas that don't
 * capture any mutable state, so they are created once and reused across recompositions.
 *
 * Keys are named by their position in the source file (top to bottom).
 */
internal object ComposableSingletonsDownloadManagerScreen {

    @JvmField
    val lambda1: @Composable () -> Unit = { DownloadManagerScreenLambda1() }

    @JvmField
    val lambda2: @Composable () -> Unit = { DownloadManagerScreenLambda2() }

    /**
     * This forwards the PaddingValues its caller supplies, so the caller decides how far the body
     * is inset.
     */
    @JvmField
    val lambda3: @Composable (PaddingValues) -> Unit = { DownloadManagerScreenLambda3(it) }

    /**
     * The RowScope receiver means it can only be invoked where a RowScope is available, such as
     * row-laid-out content.
     */
    @JvmField
    val lambda4: @Composable RowScope.() -> Unit = { with(DownloadManagerScreenLambda4) { invoke() } }

    @JvmField
    val lambda5: @Composable () -> Unit = { DownloadManagerScreenLambda5() }
}
