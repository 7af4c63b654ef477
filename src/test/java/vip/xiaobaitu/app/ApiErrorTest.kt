/*
 * Runs view models and screens against a MockWebServer whose dispatcher answers each API path with
 * a fixed failure or a fixed list of games. The server is started once in the companion object and
 * handed to TestApi before any test builds a client. Each test starts a request, waits with
 * awaitMain or waitFor until the state settles, then compares exact error texts, names or ids.
 */
package vip.xiaobaitu.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vip.xiaobaitu.app.viewmodel.AccountViewModel
import vip.xiaobaitu.app.viewmodel.AuthViewModel
import vip.xiaobaitu.app.viewmodel.CategoriesViewModel
import vip.xiaobaitu.app.viewmodel.CategoryGamesViewModel
import vip.xiaobaitu.app.viewmodel.FeedbackViewModel
import vip.xiaobaitu.app.viewmodel.GameDetailViewModel
import vip.xiaobaitu.app.viewmodel.GameListViewModel
import vip.xiaobaitu.app.viewmodel.UiState

/** Answers of the API that the stub doesn't give, from a MockWebServer: failures, and more than a page of games. */
@RunWith(RobolectricTestRunner::class)
class ApiErrorTest {
    // One server for the class: the clients read their base URL once.
    companion object {
        /**
         * Builds one game as JSON. The id fills both the id and the name, so game(7) is named
         * "测试游戏7".
         */
        private fun game(id: Int = 1, category: String = "ACTION", online: Boolean = false) = """{"id":$id,"name":"测试游戏$id",
            "description":"d","category":"$category","imageUrl":"","iconUrl":"","rating":4.0,"downloads":1,"size":"1M",
            "version":"1","developer":"dev","releaseDate":"2024-01-01T00:00:00Z","packageName":"p","isOnlineGame":$online}"""
        private val server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Paths are matched without the API prefix but with their query string. Branch
                    // order matters: search and category come first, then the two
                    // page=…&pageSize=100 lists, and only then the catch-all "games" prefix.
                    val path = request.path!!.removePrefix("/api/v1/")
                    fun json(code: Int, body: String) = MockResponse().setResponseCode(code).setBody(body)
                    return when {
                        // Both answer 500 with an empty body, which the search screen and the
                        // category view model report as "HTTP 500 Server Error".
                        path.startsWith("games/search") || path.startsWith("games/category") -> json(500, "")
                        // 101 games: a hundred on the first page, the last one alone on the second.
                        path.startsWith("games?page=1&pageSize=100") ->
                            json(200, """{"success":true,"data":[${(1..100).joinToString { game(it) }}],"total":101}""")
                        path.startsWith("games?page=2&pageSize=100") ->
                            json(200, """{"success":true,"data":[${game(101, "RPG", online = true)}],"total":101}""")
                        // Any other games request gets a single ACTION game with id 1.
                        path.startsWith("games") -> json(200, """{"success":true,"data":[${game()}]}""")
                        path == "auth/send-code" -> json(200, """{"success":false,"message":"发送过于频繁"}""")
                        path == "auth/phone-login" -> json(200, """{"success":false,"message":"m","error":"验证码错误"}""")
                        // A 401 refusal. The test expects the view model's own failure message
                        // rather than this body's text.
                        path == "account/delete" -> json(401, """{"success":false,"message":"未登录"}""")
                        else -> json(200, "{}") // feedback: no success flag
                    }
                }
            }
            start()
            // After start(), url() gives this server's address, which TestApi.use makes the app's
            // API base.
            TestApi.use(url("/api/v1/").toString())
        }
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun failedSearchShowsItsError() {
        rule.openHome()
        rule.search("星")
        rule.waitFor("搜索失败: HTTP 500 Server Error")
    }

    @Test
    fun gamesBeyondTheFirstHundredAreFoundListedAndCategorized() {
        // Game 101 is only on the second page, so this test passes only if each view model reads
        // past the first hundred. The detail must find it by id, the categories must include RPG,
        // and the online list must contain its only online game.
        val detail = GameDetailViewModel(101)
        val categories = CategoriesViewModel()
        val online = GameListViewModel("online")
        awaitMain { !detail.isLoading.value && !categories.isLoading.value && !online.isLoading.value }
        assertEquals("测试游戏101", detail.game.value?.name)
        // The hundred ACTION games and the one RPG game give exactly two categories, shown by
        // their display names.
        assertEquals(listOf("动作游戏", "角色扮演"), categories.categories.value)
        assertEquals(listOf(101), online.games.value.map { it.id })
    }

    @Test
    fun categoryGamesViewModelReportsAFailedLoad() {
        val viewModel = CategoryGamesViewModel("action")
        awaitMain { !viewModel.isLoading.value }
        assertEquals("加载失败: HTTP 500 Server Error", viewModel.error.value)
        assertTrue(viewModel.games.value.isEmpty())
    }

    @Test
    fun authViewModelReportsTheServersReason() {
        val viewModel = AuthViewModel()
        // Both requests are started without waiting in between, so the wait needs both states to
        // have become Error.
        viewModel.sendVerificationCode("13800000000")
        viewModel.phoneLogin("13800000000", "000000")
        awaitMain { viewModel.sendCodeState.value is UiState.Error && viewModel.loginState.value is UiState.Error }
        assertEquals(UiState.Error("发送过于频繁"), viewModel.sendCodeState.value)
        // A failed login prefers the error field to the message.
        assertEquals(UiState.Error("验证码错误"), viewModel.loginState.value)
    }

    @Test
    fun accountDeletionSendsTheBearerTokenAndReportsARefusal() {
        val viewModel = AccountViewModel()
        viewModel.requestAccountDeletion("tok123")
        awaitMain { viewModel.deleteAccountState.value is UiState.Error }
        // An HTTP error has no body to read, so the view model's own message stands.
        assertEquals(UiState.Error("\u6ce8\u9500\u5931\u8d25"), viewModel.deleteAccountState.value)
        // Takes recorded requests with a zero timeout until it reaches the deletion call. The
        // server is shared across tests, so earlier requests may come first. If none matches,
        // first throws.
        val request = generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .first { it.path!!.endsWith("account/delete") }
        // The token passed to requestAccountDeletion must reach the server as a Bearer
        // Authorization header.
        assertEquals("Bearer tok123", request.getHeader("Authorization"))
    }

    @Test
    fun feedbackWithoutTheSuccessFlagIsAnError() {
        val viewModel = FeedbackViewModel()
        viewModel.submitFeedback("张三", "a@b.cn", "建议", "内容")
        awaitMain { viewModel.submitState.value is UiState.Error }
        // The feedback path falls to the else branch, whose "{}" body has no success flag.
        assertEquals(UiState.Error("提交失败"), viewModel.submitState.value)
    }
}
