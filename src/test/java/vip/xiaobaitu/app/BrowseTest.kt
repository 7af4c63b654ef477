/*
 * Drives MainActivity under Robolectric against the stub API. It walks from home into categories,
 * section lists and search, and checks GameListViewModel's four list types directly. Game names,
 * ids and orders asserted here are those of the stub's data.
 */
package vip.xiaobaitu.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vip.xiaobaitu.app.viewmodel.GameListViewModel

@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    /**
     * Runs before the rule property is initialised, because Kotlin runs init blocks and
     * initialisers in declaration order, so the stub is up before the activity launches.
     */
    init {
        TestApi.startStub()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Several home sections have their own "查看全部" button. The one clicked is the button whose
     * vertical centre lies within the header's bounds. For example, a header spanning y 400..460
     * picks a button centred at 430. With no match, indexOfFirst gives -1 and the lookup fails.
     */
    private fun clickMoreOf(header: String) {
        rule.scrollTo(header)
        val row = rule.onNodeWithText(header).fetchSemanticsNode().boundsInRoot
        val buttons = rule.onAllNodesWithText("查看全部")
        buttons[buttons.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.center.y in row.top..row.bottom }].performClick()
    }

    // Waits for the back button of a list screen, which the home screen does not have.
    private fun waitForListScreen() {
        // Gives up after ten seconds.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("返回").fetchSemanticsNodes().isNotEmpty() }
        rule.waitForIdle()
    }

    @Test
    fun categoriesTabListsApiCategoriesAndOpensOne() {
        rule.openHome()
        rule.onNodeWithText("分类").performClick()
        rule.waitFor("益智游戏")
        // ARCADE must appear under its raw name, so scrolling to it fails if the tab drops unknown
        // categories.
        rule.scrollTo("ARCADE") // a category the enum does not know keeps its raw name
        rule.scrollTo("益智游戏")
        rule.onNodeWithText("益智游戏").performClick()
        waitForListScreen()
        rule.waitFor("方块迷城")
        rule.onNodeWithText("数字拼图").assertExists()
        // A game from another category must not be listed, showing that the list is filtered.
        rule.onNodeWithText("星火战记").assertDoesNotExist()
    }

    @Test
    fun homeCategoryChipOpensItsGames() {
        rule.openHome()
        rule.scrollTo("赛车游戏")
        rule.onNodeWithText("赛车游戏").performClick()
        waitForListScreen()
        rule.waitFor("疾风车手")
        rule.onNodeWithText("星火战记").assertDoesNotExist()
    }

    @Test
    fun popularSectionLeadsToTheFullList() {
        rule.openHome()
        // Clicks the section's own button rather than any "查看全部".
        clickMoreOf("热门游戏")
        // The home section stops at ten; the full list has the two with the fewest downloads too.
        waitForListScreen()
        rule.onNodeWithText("热门游戏").assertExists()
        rule.scrollTo("农场小日子")
    }

    @Test
    fun searchShowsMatchingGamesAndOpensOne() {
        rule.openHome()
        rule.search("星")
        waitForListScreen()
        rule.waitFor("搜索：星")
        rule.onNodeWithText("星火战记").assertExists()
        rule.onNodeWithText("远征王座").assertDoesNotExist()
        // Opening a result must reach its detail page, recognised by the developer name shown
        // there.
        rule.onNodeWithText("星河旅志").performClick()
        rule.waitFor("云梦网络") // its developer, on the detail page
    }

    @Test
    fun gameListViewModelBuildsEachListType() {
        val lists = listOf("popular", "recent", "online", "other").associateWith { GameListViewModel(it) }
        awaitMain { lists.values.none { it.isLoading.value } }
        val ids = { type: String -> lists.getValue(type).games.value.map { it.id } }
        assertEquals("热门游戏", lists.getValue("popular").title.value)
        // Popular and recent each hold all twelve stub games in their own order. Online keeps only
        // the three online ones.
        assertEquals(listOf(6, 5, 1, 9, 3, 4, 11, 7, 2, 8, 12, 10), ids("popular"))
        assertEquals(listOf(12, 11, 9, 5, 8, 7, 4, 1, 6, 3, 10, 2), ids("recent"))
        assertEquals(listOf(4, 8, 11), ids("online"))
        // An unknown type leaves everything empty and reports no error.
        assertEquals("", lists.getValue("other").title.value)
        assertEquals(emptyList<Int>(), ids("other"))
        assertNull(lists.getValue("other").error.value)
    }
}
