/*
 * Renders one category chip for a lazy-list index, taking the category name from items and its
 * emoji from categories.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class CategoriesSectionItem(
    private val items: List<String>,
    private val categories: Map<String, String>,
    private val navController: NavController
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val category = items[index]
        // Throws NullPointerException when a name in items has no entry in categories, so every
        // listed category needs a mapped emoji.
        val emoji = categories[category]!!
        CategoryChip(category, emoji, navController)
    }
}
