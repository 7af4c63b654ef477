/*
 * Points the app at a local port with nothing listening, so fetching fails. After 1.5 seconds the
 * splash shows the app name, and after 3.5 seconds home shows a "Failed to fetch games" message
 * next to its tab.
 */
package vip.xiaobaitu.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    init {
        TestApi.use(TestApi.closedPortUrl())
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun splashShowsAppNameThenHomeShowsLoadError() {
        rule.mainClock.advanceTimeBy(1500)
        rule.onNodeWithText("小白兔游戏平台").assertExists()
        rule.mainClock.advanceTimeBy(2000)
        rule.waitUntil(10_000) {
            rule.onAllNodes(androidx.compose.ui.test.hasText("Failed to fetch games", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("首页").assertExists()
    }
}
