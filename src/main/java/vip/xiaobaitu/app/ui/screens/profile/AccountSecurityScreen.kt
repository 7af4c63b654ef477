/*
 * Shows the stored phone number and a red button that asks the account view model to delete the
 * account. The token and phone are read from AuthManager on each composition. The deletion state
 * drives the screen: it disables the button while Loading and shows its message below on Error. On
 * Success it logs out and returns to the previous screen.
 */
package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import vip.xiaobaitu.app.ui.components.BackTopBar
import vip.xiaobaitu.app.utils.AuthManager
import vip.xiaobaitu.app.viewmodel.AccountViewModel
import vip.xiaobaitu.app.viewmodel.UiState

/**
 * 账号与安全：显示绑定的手机号，可申请注销账号；注销成功后退出登录
 */
@Composable
fun AccountSecurityScreen(navController: NavController, accountViewModel: AccountViewModel = viewModel()) {
    val context = LocalContext.current
    // A null token means nobody is logged in. The button then stays disabled, and its click
    // handler would do nothing anyway.
    val token = AuthManager.getToken(context)
    val deleteState by accountViewModel.deleteAccountState.collectAsState()

    // Runs again each time the state changes. On Success, the stored login is cleared before the
    // back stack is popped.
    LaunchedEffect(deleteState) {
        if (deleteState is UiState.Success) {
            AuthManager.logout(context)
            navController.popBackStack()
        }
    }

    Scaffold(topBar = { BackTopBar("账号与安全", navController) }) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Shows "未登录" when no phone is stored.
            Text("手机号：${AuthManager.getPhone(context) ?: "未登录"}", style = MaterialTheme.typography.bodyLarge)
            // The button is enabled only with a token and no request in flight, so repeated taps
            // during Loading cannot start a second deletion.
            Button(
                onClick = { token?.let(accountViewModel::requestAccountDeletion) },
                enabled = token != null && deleteState !is UiState.Loading,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.error,
                    contentColor = MaterialTheme.colorScheme.onError
                ),
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("注销账号")
            }
            (deleteState as? UiState.Error)?.let { Text(it.message, color = MaterialTheme.colorScheme.error) }
        }
    }
}
