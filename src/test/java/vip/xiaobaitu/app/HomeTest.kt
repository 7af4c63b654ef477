/*
 * Robolectric tests of the splash, the home screen and HomeViewModel against the stub API. UI
 * tests open home and scroll its single list to each section before checking order and card
 * placement. The view-model test checks the ids of every section list built from the first page.
 */
package vip.xiaobaitu.app

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vip.xiaobaitu.app.viewmodel.HomeViewModel

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    init {
        TestApi.startStub()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // The top of the first row named [name] below the section header [header].
    private fun rowTopBelow(header: String, name: String): Float {
        val headerBottom = rule.onNodeWithText(header).fetchSemanticsNode().boundsInRoot.bottom
        // Only clickable nodes below the header's bottom edge count, and the smallest top wins.
        // min() throws if no such node lies below the header.
        return rule.onAllNodes(hasText(name) and hasClickAction()).fetchSemanticsNodes()
            .map { it.boundsInRoot.top }.filter { it > headerBottom }.min()
    }

    @Test
    fun startShowsSplashThenHome() {
        // 2.5 seconds is still inside the splash, so the logo and app name are still showing.
        rule.mainClock.advanceTimeBy(2500)
        rule.onNodeWithContentDescription("App Logo").assertExists()
        rule.onNodeWithText("小白兔游戏平台").assertExists()
        rule.openHome()
        rule.onNodeWithText("搜索游戏").assertExists()
    }

    @Test
    fun homeShowsSectionsFromTheApi() {
        rule.openHome()
        rule.onNode(hasText("星火战记") and hasClickAction()).assertExists()
        rule.scrollTo("动作游戏")
        rule.scrollTo("热门游戏")
        // Ranked by downloads: 星河旅志 has the most.
        rule.onNode(hasText("1") and hasText("星河旅志")).assertExists()
        rule.onNode(hasText("2") and hasText("疾风车手")).assertExists()
        rule.scrollTo("在线游戏")
        // Cards show only in the featured and online sections; 数字拼图 is online and not featured.
        val card = { name: String -> hasText(name) and hasClickAction() and !hasText("★", substring = true) }
        // Cards load after the section header appears, so this waits up to 10 seconds.
        rule.waitUntil(10_000) { rule.onAllNodes(card("数字拼图")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(rule.onAllNodes(card("方块迷城")).fetchSemanticsNodes().isEmpty())
        rule.scrollTo("最新上架")
        // Newest first: 地下城秘宝 (2025-09) above 三国棋局 (2025-07).
        assertTrue(rowTopBelow("最新上架", "地下城秘宝") < rowTopBelow("最新上架", "三国棋局"))
    }

    @Test
    fun homeViewModelRanksAndFiltersTheFirstPage() {
        val viewModel = HomeViewModel()
        // The view model loads asynchronously, so the main looper runs until loading ends.
        awaitMain { !viewModel.isLoading.value }
        val ids = { list: List<vip.xiaobaitu.app.data.model.Game> -> list.map { it.id } }
        assertEquals(listOf(1, 4, 7, 11), ids(viewModel.featuredGames.value))
        // Ten at most, by downloads and by release date, newest first.
        assertEquals(listOf(6, 5, 1, 9, 3, 4, 11, 7, 2, 8), ids(viewModel.popularGames.value))
        assertEquals(listOf(12, 11, 9, 5, 8, 7, 4, 1, 6, 3), ids(viewModel.recentGames.value))
        // Games 4 and 11 are in both the featured and the online lists, so one game can appear in
        // more than one section.
        assertEquals(listOf(4, 8, 11), ids(viewModel.onlineGames.value))
    }
}
