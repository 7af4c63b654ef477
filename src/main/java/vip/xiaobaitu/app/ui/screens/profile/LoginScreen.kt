/*
 * Logs in with a phone number and a verification code through AuthViewModel. The user types a
 * number, asks for a code, then submits the number and the code. Two separate states drive the
 * screen. sendCodeState disables the send button while Loading and shows a sent notice on Success.
 * loginState disables the login button while Loading, and on Success an effect saves the login
 * with AuthManager and goes back. Errors from both states are listed under the buttons.
 */
package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import vip.xiaobaitu.app.ui.components.BackTopBar
import vip.xiaobaitu.app.utils.AuthManager
import vip.xiaobaitu.app.viewmodel.AuthViewModel
import vip.xiaobaitu.app.viewmodel.UiState

/**
 * 手机号验证码登录；成功后保存登录信息并回到上一页
 */
@Composable
fun LoginScreen(navController: NavController, authViewModel: AuthViewModel = viewModel()) {
    val context = LocalContext.current
    var phone by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    val sendCodeState by authViewModel.sendCodeState.collectAsState()
    val loginState by authViewModel.loginState.collectAsState()

    // Runs each time loginState changes. Only a Success with non-null data saves and navigates, so
    // a Success carrying null data leaves the user on this screen.
    LaunchedEffect(loginState) {
        (loginState as? UiState.Success)?.data?.let { login ->
            val user = login.user
            // Missing fields get defaults: an empty token, user id 0, and the typed number when
            // the reply has no user phone. For example, token "t" with a null user and typed
            // "13800000000" saves ("t", 0, "13800000000", null, null).
            AuthManager.saveLoginInfo(context, login.token.orEmpty(), user?.id ?: 0, user?.phone ?: phone, user?.nickname, user?.avatar)
            navController.popBackStack()
        }
    }

    Scaffold(topBar = { BackTopBar("手机号登录", navController) }) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            OutlinedTextField(
                value = phone,
                onValueChange = { phone = it },
                label = { Text("手机号") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                modifier = Modifier.fillMaxWidth()
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = code,
                    onValueChange = { code = it },
                    label = { Text("验证码") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.weight(1f)
                )
                // Sends whatever is typed, with no check on the number here. Only the Loading
                // state blocks repeated taps.
                OutlinedButton(
                    onClick = { authViewModel.sendVerificationCode(phone) },
                    enabled = sendCodeState !is UiState.Loading,
                    modifier = Modifier.padding(start = 8.dp)
                ) {
                    Text("获取验证码")
                }
            }
            Button(
                onClick = { authViewModel.phoneLogin(phone, code) },
                enabled = loginState !is UiState.Loading,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("登录")
            }
            // The notice stays as long as sendCodeState remains Success, even after a later login
            // error.
            if (sendCodeState is UiState.Success) {
                Text("验证码已发送", color = MaterialTheme.colorScheme.primary)
            }
            // Both errors can show at once, with the send error first, for example "发送过于频繁" above
            // "验证码错误".
            listOf(sendCodeState, loginState).filterIsInstance<UiState.Error>().forEach {
                Text(it.message, color = MaterialTheme.colorScheme.error)
            }
        }
    }
}
