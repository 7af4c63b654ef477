/*
 * Wraps CategoriesSection as a lazy-list item body, capturing the NavController at construction so
 * invoke needs no arguments.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class HomeScreenCategoriesItem(
    private val navController: NavController
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        CategoriesSection(
            navController = navController
        )
    }
}
