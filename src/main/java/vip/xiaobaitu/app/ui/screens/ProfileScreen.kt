/*
 * Renders the profile tab. It shows a header that reflects login state, two groups of option rows
 * that navigate to other routes, and a logout button that appears only when logged in. Login state
 * is read from AuthManager and read again whenever the NavController reports a destination change.
 * That change bumps a counter, and the counter keys the remembered state. ProfileHeader and
 * ProfileOptionItem hold no state and get their text, icons and click callbacks from
 * ProfileScreen.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import vip.xiaobaitu.app.ui.navigation.Screen
import vip.xiaobaitu.app.utils.AuthManager

/**
 * Needs a NavController for both navigation and change notifications. The only state kept here is
 * the refresh counter and the login flag; the nickname and user id are derived from the flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(navController: NavController) {
    val context = LocalContext.current
    
    // 使用 refreshTrigger 来强制重新检查登录状态
    var refreshTrigger by remember { mutableStateOf(0) }
    
    // 每次 refreshTrigger 变化时重新检查登录状态
    var isLoggedIn by remember(refreshTrigger) { mutableStateOf(AuthManager.isLoggedIn(context)) }
    // Keyed on the Boolean value, not on the counter. A refresh that leaves the flag at true keeps
    // the nickname and id read earlier, and they are read again only when the flag flips, for
    // example to false after logout.
    val nickname = remember(isLoggedIn) { AuthManager.getNickname(context) }
    val userId = remember(isLoggedIn) { AuthManager.getUserId(context) }
    
    // 监听导航状态变化，导航目的地变化时刷新数据
    DisposableEffect(Unit) {
        // Fires for every destination change in this NavController, including the return from the
        // login screen. Each increment changes the key of the remembered login flag, so
        // AuthManager.isLoggedIn is called again on the next recomposition.
        val listener = NavController.OnDestinationChangedListener { _, _, _ ->
            refreshTrigger++
        }
        navController.addOnDestinationChangedListener(listener)
        // Removing the listener when this composable leaves the composition stops it from writing
        // to state that is no longer shown.
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }

    // The titles also act as keys for the when blocks in the click handlers below. Those blocks
    // have no else branch, so a title changed here but not there gives a row that does nothing
    // when tapped.
    val profileOptions = listOf(
        "账号与安全" to Icons.Default.Settings,
        "通知设置" to Icons.Default.Notifications,
        "通用设置" to Icons.Default.Security,
        "帮助与反馈" to Icons.AutoMirrored.Filled.HelpOutline
    )

    // Same title matching rule as above, for the legal group.
    val legalOptions = listOf(
        "用户协议" to Icons.Default.Settings,
        "隐私政策" to Icons.Default.Security
    )

    Scaffold(
        topBar = { TopAppBar(title = { Text("我的") }) }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            item {
                ProfileHeader(
                    isLoggedIn = isLoggedIn,
                    nickname = nickname,
                    userId = userId,
                    onAvatarClick = {
                        if (isLoggedIn) {
                            // The same header tap leads to account settings when logged in and to
                            // the login route otherwise.
                            navController.navigate(Screen.AccountSecurity.route)
                        } else {
                            navController.navigate(Screen.Login.route)
                        }
                    }
                )
                Spacer(Modifier.height(16.dp))
            }
            
            // Items are built by index and the pair is looked up per row, so list order here is
            // the order on screen.
            items(profileOptions.size) { index ->
                val (title, icon) = profileOptions[index]
                ProfileOptionItem(
                    title = title,
                    icon = icon,
                    onClick = {
                        when (title) {
                            "通用设置" -> navController.navigate(Screen.GeneralSettings.route)
                            "通知设置" -> navController.navigate(Screen.NotificationSettings.route)
                            "账号与安全" -> navController.navigate(Screen.AccountSecurity.route)
                            "帮助与反馈" -> navController.navigate(Screen.HelpFeedback.route)
                        }
                    }
                )
            }
            
            // 第二组：法律相关
            item {
                // Gap between the two option groups.
                Spacer(Modifier.height(16.dp))
            }
            
            items(legalOptions.size) { index ->
                val (title, icon) = legalOptions[index]
                ProfileOptionItem(
                    title = title,
                    icon = icon,
                    onClick = {
                        when (title) {
                            "用户协议" -> navController.navigate(Screen.UserAgreement.route)
                            "隐私政策" -> navController.navigate(Screen.PrivacyPolicy.route)
                        }
                    }
                )
            }
            
            // 退出登录按钮（仅登录状态显示）
            if (isLoggedIn) {
                item {
                    Spacer(Modifier.height(16.dp))
                    // After AuthManager.logout, setting the local flag updates the screen at once
                    // instead of waiting for the next destination change. Since the flag is the
                    // key for nickname and userId, flipping it to false also makes both be read
                    // again.
                    Button(
                        onClick = {
                            AuthManager.logout(context)
                            // 直接更新本地状态
                            isLoggedIn = false
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.errorContainer,
                            contentColor = MaterialTheme.colorScheme.onErrorContainer
                        )
                    ) {
                        Text("退出登录")
                    }
                    Spacer(Modifier.height(32.dp))
                }
            } else {
                // 未登录时的底部留白
                item {
                    // Keeps the same 32dp bottom gap the logout item adds, so the list ends at a
                    // similar height in both states.
                    Spacer(Modifier.height(32.dp))
                }
            }
        }
    }
}

/**
 * nickname and userId may be null even when logged in; the header handles each case itself. The
 * whole row, not only the avatar, calls onAvatarClick.
 */
@Composable
fun ProfileHeader(
    isLoggedIn: Boolean,
    nickname: String?,
    userId: Int?,
    onAvatarClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable(onClick = onAvatarClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 72dp circular surface with the icon padded 16dp on each side leaves a 40dp person icon
        // centered inside.
        Surface(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape),
            color = MaterialTheme.colorScheme.surfaceVariant
        ) {
            Icon(
                Icons.Default.Person,
                contentDescription = "用户头像",
                modifier = Modifier.padding(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Spacer(Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Example: logged in with a null nickname shows the fallback "用户". Logged out always
            // shows the login prompt, whatever nickname holds.
            val titleText = if (isLoggedIn) {
                nickname ?: "用户"
            } else {
                "点击登录"
            }
            Text(text = titleText, style = MaterialTheme.typography.titleLarge)
            // The UID line needs both conditions. A logged-in user with a null id sees only the
            // name, and a logged-out user never sees an id.
            if (isLoggedIn && userId != null) {
                Text(
                    text = "UID: $userId",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}

@Composable
fun ProfileOptionItem(title: String, icon: ImageVector, onClick: () -> Unit) {
    // The clickable modifier is on the full-width surface, so a tap anywhere across the row
    // triggers onClick.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        color = MaterialTheme.colorScheme.surface
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title doubles as the icon's content description. The trailing chevron has none
            // because it carries no extra meaning.
            Icon(
                icon,
                contentDescription = title,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.width(16.dp))
            // weight(1f) makes the text take all remaining width, which pushes the chevron to the
            // right edge whatever the title length.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge
            )
            Icon(
                Icons.AutoMirrored.Filled.ArrowForwardIos,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
