package vip.xiaobaitu.app

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

typealias ComposeRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** Points the app's API clients at a server on this machine for one test class (one JVM). */
object TestApi {
    private const val PROPERTY = "xiaobaitu.api.url"

    /** Lines the stub printed after its start line (sign-in codes, feedback). */
    val stubOutput = CopyOnWriteArrayList<String>()

    /** Starts stubs/server.py on a free port and points the clients at it. */
    fun startStub() {
        val process = ProcessBuilder("python3", File("stubs/server.py").absolutePath, "--port", "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val reader = process.inputStream.bufferedReader()
        val url = reader.readLine().substringAfter("listening on ").trim()
        Thread { reader.forEachLine { stubOutput.add(it) } }.apply { isDaemon = true }.start()
        use(url)
    }

    /** Points the clients at a base URL, such as a MockWebServer's. */
    fun use(url: String) {
        System.setProperty(PROPERTY, url)
    }

    /** A local port with nothing listening on it. */
    fun closedPortUrl(): String {
        val port = ServerSocket(0).use { it.localPort }
        return "http://127.0.0.1:$port/api/v1/"
    }
}

/** Runs the main looper until the condition holds (network replies arrive on other threads). */
fun awaitMain(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** Lets the splash's 3 seconds pass and waits for the home screen's first section. */
fun ComposeRule.openHome() {
    mainClock.advanceTimeBy(3500)
    waitFor("精选推荐")
}

fun ComposeRule.waitFor(text: String) {
    waitUntil(20_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
}

/** Types a query into the home screen's search bar and runs the search. */
fun ComposeRule.search(query: String) {
    onNodeWithText("搜索游戏").performTextInput(query)
    onNodeWithContentDescription("搜索").performClick()
}

/** Scrolls the screen's first scrollable list until a node with [text] is composed. */
fun ComposeRule.scrollTo(text: String) {
    onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))
}
