/*
 * Robolectric tests of the profile tab, phone sign-in, feedback, legal and settings pages, and the
 * AuthManager and email helpers, against the stub server. Signing in reads the verification code
 * from the lines the stub prints, which a background thread collects into TestApi.stubOutput. The
 * page helpers always return to the profile, waiting for its help entry, so that calls can follow
 * one another.
 */
package vip.xiaobaitu.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vip.xiaobaitu.app.ui.screens.profile.isValidEmail
import vip.xiaobaitu.app.utils.AuthManager

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    init {
        TestApi.startStub()
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openProfile() {
        rule.openHome()
        rule.onNodeWithText("我的").performClick()
        rule.waitFor("帮助与反馈")
    }

    // Signs in from the profile with the code the stub prints.
    private fun signIn(phone: String) {
        openProfile()
        rule.onNodeWithText("点击登录").performClick()
        rule.waitFor("获取验证码")
        rule.onNodeWithText("手机号").performTextInput(phone)
        rule.onNodeWithText("获取验证码").performClick()
        // The code shows up in stub output only after the request reaches the server, so this
        // polls the collected lines.
        rule.waitUntil(10_000) { TestApi.stubOutput.any { it.startsWith("code for $phone: ") } }
        // The last matching line is used, so a code printed earlier for the same phone in this JVM
        // is skipped.
        val code = TestApi.stubOutput.last { it.startsWith("code for $phone: ") }.substringAfter(": ")
        rule.onNodeWithText("验证码").performTextInput(code)
        rule.onNodeWithText("登录").performClick()
        // The nickname is the prefix plus the phone's last four digits: 13800001234 gives 用户1234.
        rule.waitFor("用户${phone.takeLast(4)}")
    }

    // Opens a page from the profile, checks its text and goes back.
    private fun openAndGoBack(option: String, text: String) {
        rule.scrollTo(option)
        rule.onNodeWithText(option).performClick()
        rule.waitFor(text)
        rule.onNodeWithContentDescription("返回").performClick()
        rule.waitFor("帮助与反馈")
    }

    @Test
    fun signInByPhoneShowsNicknameAndUidThenSignsOut() {
        signIn("13800001234")
        rule.onNodeWithText("UID: 10001").assertExists()
        rule.scrollTo("退出登录")
        rule.onNodeWithText("退出登录").performClick()
        rule.waitFor("点击登录")
        // Signing out must clear the saved login, not just the screen.
        assertFalse(AuthManager.isLoggedIn(rule.activity))
    }

    @Test
    fun accountDeletionSignsTheUserOut() {
        signIn("13900005678")
        // Tapping the nickname opens the account page, which shows the full phone number.
        rule.onNodeWithText("用户5678").performClick()
        rule.waitFor("手机号：13900005678")
        rule.onNodeWithText("注销账号").performClick()
        rule.waitFor("点击登录")
        assertNull(AuthManager.getToken(rule.activity))
    }

    @Test
    fun feedbackFormChecksTheEmailAndSubmits() {
        openProfile()
        rule.onNodeWithText("帮助与反馈").performClick()
        rule.waitFor("反馈内容")
        rule.onNodeWithText("姓名").performTextInput("张三")
        rule.onNodeWithText("邮箱").performTextInput("zhang")
        rule.onNodeWithText("邮箱格式不正确").assertExists()
        // The field is found by its current text, so the whole address replaces the bad one and
        // the error message disappears.
        rule.onNodeWithText("zhang").performTextReplacement("zhang@example.com")
        rule.onNodeWithText("邮箱格式不正确").assertDoesNotExist()
        rule.onNodeWithText("主题").performTextInput("建议")
        rule.onNodeWithText("反馈内容").performTextInput("希望增加更多游戏")
        // The submit button may lie below the visible form, so it is scrolled into view before the
        // click.
        rule.onNodeWithText("提交").performScrollTo().performClick()
        rule.waitFor("提交成功，感谢您的反馈")
        // The stub prints each feedback it receives, so the address must appear in one of those
        // lines.
        assertTrue(TestApi.stubOutput.any { it.startsWith("feedback: ") && "zhang@example.com" in it })
    }

    @Test
    fun legalAndSettingsPagesOpenAndGoBack() {
        openProfile()
        openAndGoBack("用户协议", "示例游戏平台用户协议")
        openAndGoBack("隐私政策", "小白兔游戏平台隐私政策")
        openAndGoBack("通用设置", "通用设置")
        openAndGoBack("通知设置", "通知设置")
    }

    @Test
    fun favoritesTabShowsItsTopBarAndContent() {
        rule.openHome()
        rule.onNodeWithText("收藏").performClick()
        // The favourites tab shows the download manager page, which is empty because no download
        // was started.
        rule.waitFor("下载管理")
        rule.onNodeWithText("暂无下载任务").assertExists()
    }

    @Test
    fun authManagerSavesAndClearsTheLogin() {
        val context = rule.activity
        // The login is saved with user id 42 and no nickname.
        AuthManager.saveLoginInfo(context, "tok", 42, "13800000000", null, null)
        assertTrue(AuthManager.isLoggedIn(context))
        assertEquals(42, AuthManager.getUserId(context))
        assertNull(AuthManager.getNickname(context))
        AuthManager.logout(context)
        assertFalse(AuthManager.isLoggedIn(context))
        // After logout the user id reads back as 0.
        assertEquals(0, AuthManager.getUserId(context))
    }

    @Test
    fun emailCheck() {
        // An address needs text before the @ and a domain after it, and a missing @ fails too.
        assertTrue(isValidEmail("a.b@example.com"))
        assertFalse(isValidEmail("a.b@"))
        assertFalse(isValidEmail("example.com"))
    }
}
