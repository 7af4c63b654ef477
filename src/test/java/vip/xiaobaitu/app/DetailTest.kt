/*
 * Robolectric tests of the game detail page, its download flow and its helpers, run against the
 * local stub server that TestApi starts before the rule launches MainActivity. UI tests go from
 * home through search to a game and wait for its developer's name, then tap the page's buttons.
 * Download tests read back the request the page enqueued through the shadowed DownloadManager, set
 * its status by hand and send the completion broadcast. DownloadTracker is a single map shared by
 * every test in the JVM, so it is emptied before each test, while the last tests call the tracker,
 * receiver, error text and colour helpers directly.
 */
package vip.xiaobaitu.app

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import vip.xiaobaitu.app.ui.screens.DominantColorTarget
import vip.xiaobaitu.app.ui.screens.DownloadManagerReceiver
import vip.xiaobaitu.app.ui.screens.DownloadTracker
import vip.xiaobaitu.app.utils.getDownloadErrorMessage

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailTest {
    /**
     * The constructor runs before the rule launches the activity, so the API URL property is
     * already set when the app starts.
     */
    init {
        TestApi.startStub()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter rather than a stored value, because the activity does not exist yet when the test
     * class is constructed.
     */
    private val downloadManager get() =
        rule.activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * The shadow lets tests look up enqueued requests by id and count them, which the real manager
     * does not offer.
     */
    private val shadowDownloads get() = Shadow.extract<ShadowDownloadManager>(downloadManager)

    @Before
    fun clearTracker() {
        // The tracker outlives each test, so every id left by an earlier test is removed here.
        // Without this, the single() call in downloadFromDetail would fail.
        DownloadTracker.downloads.value.keys.forEach(DownloadTracker::removeDownload)
    }

    // Opens a game's detail page from the home screen's search, waiting for its developer.
    private fun openDetail(name: String, developer: String) {
        rule.openHome()
        rule.search(name)
        rule.waitFor("搜索：$name")
        // Results arrive after the search header appears, so this waits for a clickable node whose
        // text is exactly the game's name before clicking it.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(name) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText(name) and hasClickAction()).performClick()
        rule.waitFor(developer)
    }

    // Taps the detail page's download button; returns the id of the download it started.
    private fun downloadFromDetail(name: String, developer: String): Long {
        openDetail(name, developer)
        // The button's label sits in a child node merged into the button, so it is found in the
        // unmerged tree.
        rule.onNodeWithText("下载游戏", useUnmergedTree = true).performClick()
        // single() throws unless exactly one download is tracked, which holds only because the
        // tracker starts empty.
        return DownloadTracker.downloads.value.keys.single()
    }

    @Test
    fun detailShowsTheGame() {
        openDetail("星火战记", "青岚互动")
        // A rating of 4.6 is drawn as four solid stars and one half star, as the next two lines
        // check.
        rule.onNodeWithText("4.6").assertExists()
        assertEquals(4, rule.onAllNodesWithContentDescription("实心星").fetchSemanticsNodes().size)
        rule.onNodeWithContentDescription("半星").assertExists()
        rule.onNodeWithText("动作").assertExists()
        // The lower facts are composed only once the list scrolls near them, so each check scrolls
        // first.
        rule.scrollTo("版本")
        rule.onNodeWithText("1.2M").assertExists() // 1,250,000 downloads
        rule.onNodeWithText("700.0 MB").assertExists() // "734003200" bytes
        rule.scrollTo("截图")
        rule.onNodeWithText("关于游戏").assertExists()
    }

    @Test
    fun downloadEnqueuesTheAndroidUrlAndOpensTheManager() {
        val id = downloadFromDetail("星火战记", "青岚互动")
        rule.waitFor("下载管理")
        // The enqueued request must point at the game's APK path on the stub, and a toast names
        // the game.
        assertTrue(shadowOf(shadowDownloads.getRequest(id)).uri.toString().endsWith("/downloads/1.apk"))
        assertEquals("开始下载 星火战记", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("星火战记").assertExists()
    }

    @Test
    fun downloadManagerTracksProgressInstallsAndCancels() {
        val id = downloadFromDetail("星火战记", "青岚互动")
        rule.waitFor("下载管理")
        val request = shadowOf(shadowDownloads.getRequest(id))
        // Status and sizes are set on the shadow request: 512 of 1024 bytes should show as 50%
        // once the clock moves 1.5 seconds forward.
        request.status = DownloadManager.STATUS_RUNNING
        request.totalSize = 1024
        request.bytesSoFar = 512
        rule.mainClock.advanceTimeBy(1500)
        rule.waitFor("下载中 50%")
        // Finished: the file is there, the completion broadcast installs it.
        // As on a device, the file lies in the external storage's Download folder (Robolectric's
        // public folders lie elsewhere).
        val apk = File(android.os.Environment.getExternalStorageDirectory(), "Download/game.apk")
        // The receiver needs a file at the destination, so 64 bytes are written there before the
        // request is marked successful.
        apk.apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(64))
        shadowDownloads.getRequest(id).setDestinationUri(Uri.fromFile(apk))
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The broadcast carries the download id so that the receiver can find the matching
        // request.
        rule.activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        rule.waitFor("下载完成")
        // Installing starts an activity for an APK MIME type, with a content URI from the app's
        // file provider authority.
        val installer = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals("vip.xiaobaitu.app.provider", installer.data!!.authority)
        rule.onNodeWithText("安装").assertExists()
        // Cancelling removes the entry, leaving the page's empty-list text.
        rule.onNodeWithContentDescription("Cancel").performClick()
        rule.waitFor("暂无下载任务")
    }

    @Test
    fun onlineGamePlaysInTheWebView() {
        openDetail("云端跑跑", "小豆芽工作室")
        rule.onNodeWithText("大小").assertDoesNotExist() // no download facts for an online game
        rule.onNodeWithText("开始游戏", useUnmergedTree = true).performClick()
        rule.waitFor("在线试玩")
        // This walks the view tree one level at a time: each step maps the previous level's
        // ViewGroups to their children, and the walk ends when a level is empty (null). The levels
        // are then flattened and the first WebView is taken.
        val webView = generateSequence(listOf(rule.activity.window.decorView)) { views ->
            views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }
                .ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().first()
        // The shadow records the last URL loaded, which must be the stub's play path for game 4.
        assertTrue(Shadow.extract<ShadowWebView>(webView).lastLoadedUrl.endsWith("/play/4"))
    }

    @Test
    fun sizeWithAUnitAndThousandsOfDownloadsAreFormatted() {
        openDetail("方块迷城", "拾光工作室")
        rule.scrollTo("版本")
        rule.onNodeWithText("45k").assertExists() // 45,000 downloads
        rule.onNodeWithText("512.0 MB").assertExists() // "512M"
    }

    @Test
    fun downloadFallsBackToTheSingleUrl() {
        // This game is enqueued with the APK path for game 3.
        val id = downloadFromDetail("远征王座", "北辰游戏")
        assertTrue(shadowOf(shadowDownloads.getRequest(id)).uri.toString().endsWith("/downloads/3.apk"))
    }

    @Test
    fun gameWithoutADownloadUrlSaysSoAndStays() {
        openDetail("农场小日子", "暖阳游戏")
        rule.onNodeWithText("下载游戏", useUnmergedTree = true).performClick()
        // If the game has no link, a toast is shown, nothing is enqueued and the detail page stays
        // open, since the developer's name is still shown.
        assertEquals("下载链接不可用", ShadowToast.getTextOfLatestToast())
        assertEquals(0, shadowDownloads.requestCount)
        rule.onNodeWithText("暖阳游戏").assertExists()
    }

    @Test
    fun trackerAddsUpdatesKnownIdsOnlyAndRemoves() {
        DownloadTracker.addDownload(7, "a")
        // A newly added download starts as pending.
        assertEquals(DownloadManager.STATUS_PENDING, DownloadTracker.downloads.value.getValue(7).status)
        val uri = Uri.parse("file:///x.apk")
        DownloadTracker.updateDownload(7, DownloadManager.STATUS_SUCCESSFUL, 0, 10, 10, uri, null)
        // The update for id 8 is dropped because only tracked ids are updated, so the keys stay
        // {7}.
        DownloadTracker.updateDownload(8, DownloadManager.STATUS_SUCCESSFUL, 0, 10, 10, uri, null)
        assertEquals(uri, DownloadTracker.downloads.value.getValue(7).localUri)
        assertEquals(setOf(7L), DownloadTracker.downloads.value.keys)
        DownloadTracker.removeDownload(7)
        assertTrue(DownloadTracker.downloads.value.isEmpty())
    }

    @Test
    fun receiverInstallsNothingForARunningOrUntrackedDownload() {
        // The request is really enqueued so the manager knows its id, and is then left running.
        val request = DownloadManager.Request(Uri.parse("http://127.0.0.1/a.apk"))
            .setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS, "a.apk")
        val id = downloadManager.enqueue(request)
        shadowOf(request).status = DownloadManager.STATUS_RUNNING
        DownloadTracker.addDownload(id, "a")
        // The receiver is given the manager and a state holding the tracker's current map.
        val receiver = DownloadManagerReceiver(downloadManager, androidx.compose.runtime.mutableStateOf(DownloadTracker.downloads.value))
        // The broadcast is sent for the tracked id and for an id 100 higher that nothing tracks.
        // Neither may change the status or start an installer.
        for (sent in listOf(id, id + 100)) {
            receiver.onReceive(rule.activity, Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, sent))
        }
        assertEquals(DownloadManager.STATUS_RUNNING, DownloadTracker.downloads.value.getValue(id).status)
        assertNull(shadowOf(rule.activity.application).nextStartedActivity)
    }

    @Test
    fun downloadErrorMessagesNameTheReason() {
        assertEquals("存储空间不足", getDownloadErrorMessage(DownloadManager.ERROR_INSUFFICIENT_SPACE))
        // A code without its own text falls back to a generic message carrying the number.
        assertEquals("未知错误 (404)", getDownloadErrorMessage(404))
    }

    @Test
    fun dominantColorOfTheCoverPicksAReadableForeground() {
        // Each pair is a solid cover colour and the foreground expected on it: the dark cover gets
        // white and the light one gets black.
        for ((cover, foreground) in listOf(0xFF202040.toInt() to Color.White, 0xFFF0F0A0.toInt() to Color.Black)) {
            val dominant = androidx.compose.runtime.mutableStateOf(Color.Unspecified)
            val onDominant = androidx.compose.runtime.mutableStateOf(Color.Unspecified)
            val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(cover) }
            DominantColorTarget(dominant, onDominant).onSuccess(BitmapDrawable(rule.activity.resources, bitmap))
            // The result is written back to the states later, so the main looper is run until the
            // foreground changes from Unspecified.
            awaitMain { onDominant.value != Color.Unspecified }
            // A single-colour bitmap's dominant colour is that colour itself.
            assertEquals(Color(cover), dominant.value)
            assertEquals(foreground, onDominant.value)
        }
    }
}
