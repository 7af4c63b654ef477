/*
 * Renders the Game at a lazy-list index as a FeaturedGameCard, sharing the NavController captured
 * at construction; an index outside items throws.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import vip.xiaobaitu.app.data.model.Game

class FeaturedSectionItem(
    private val items: List<Game>,
    private val navController: NavController
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        FeaturedGameCard(
            game = items[index],
            navController = navController
        )
    }
}
