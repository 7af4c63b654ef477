package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable lambda cache for [FavoritesScreen]: its title, top bar and content.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object ComposableSingletonsFavoritesScreen {

    val lambda1: @Composable () -> Unit = { FavoritesScreenLambda1() }

    val lambda2: @Composable () -> Unit = { TopAppBar(title = lambda1) }

    // The title names the download list, so the content is the download manager's list.
    val lambda3: @Composable (PaddingValues) -> Unit = { DownloadManagerContent(modifier = Modifier.padding(it)) }
}
