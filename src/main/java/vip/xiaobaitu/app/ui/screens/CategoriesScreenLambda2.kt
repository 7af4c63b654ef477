/*
 * Draws the categories screen's top app bar, taking its title from
 * ComposableSingletonsCategoriesScreen.lambda1 and its colors from the current Material theme.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

/**
 * Composable lambda: TopAppBar with title, container color and title color.
 *
 * lambda-2 from [CategoriesScreen].
 */
internal object CategoriesScreenLambda2 {
    @Composable
    operator fun invoke() {
        // Reading colorScheme here lets the bar follow whatever theme wraps it, with onSurface
        // title text on a surface background.
        TopAppBar(
            title = ComposableSingletonsCategoriesScreen.lambda1,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
                titleContentColor = MaterialTheme.colorScheme.onSurface,
            ),
        )
    }
}
