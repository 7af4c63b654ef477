/*
 * Builds the game detail page as a LazyListScope lambda, adding a fixed sequence of seven items.
 * Each item renders a section for the same game. Rating and info sections read the shared dominant
 * color state, which is filled asynchronously from palette extraction.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import vip.xiaobaitu.app.data.model.Game

/**
 * 游戏详情页 LazyListScope 内容构建器
 */
internal class GameDetailLazyContent(
    private val currentGame: Game,
    private val navController: NavController,
    private val dominantColor: MutableState<Color>
) : (LazyListScope) -> Unit {
    /**
     * Items appear in call order with no keys, so reordering these calls reorders the page.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // 头部
        lazyColumn.item {
            GameDetailHeader(currentGame, navController)
        }
        
        // 标签
        lazyColumn.item {
            TagsSection(currentGame)
        }
        
        // 评分
        lazyColumn.item {
            // dominantColor.value is read inside the item lambda, so this item recomposes when the
            // palette color arrives, not the whole list builder.
            RatingSection(currentGame, dominantColor.value)
        }
        
        // 游戏信息
        lazyColumn.item {
            // Same late color update applies here as in the rating section.
            GameInfoSection(currentGame, dominantColor.value)
        }
        
        // 游戏描述
        lazyColumn.item {
            GameDescription(currentGame)
        }
        
        // 截图
        lazyColumn.item {
            ScreenshotsSection(currentGame)
        }
        
        // 底部空间
        lazyColumn.item {
            // The last item is an empty 80 dp spacer after the screenshots.
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}
