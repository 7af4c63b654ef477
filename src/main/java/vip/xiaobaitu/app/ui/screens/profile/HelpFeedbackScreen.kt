/*
 * Collects a name, email, subject and message and submits them through FeedbackViewModel. Each
 * field is a remembered MutableState. The change handlers and the submit action receive these
 * state objects themselves rather than their current values. The view model's submit state
 * disables the button while Loading, is handed to FeedbackSubmitLabel for the button's text, and
 * shows a success or error line under the form.
 */
package vip.xiaobaitu.app.ui.screens.profile

import android.util.Patterns
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import vip.xiaobaitu.app.ui.components.BackTopBar
import vip.xiaobaitu.app.viewmodel.FeedbackViewModel
import vip.xiaobaitu.app.viewmodel.UiState

/** True when the text has the form of an email address. */
fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

/**
 * 帮助与反馈：填写姓名、邮箱、主题和内容后提交
 */
@Composable
fun HelpFeedbackScreen(navController: NavController, feedbackViewModel: FeedbackViewModel = viewModel()) {
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    // Only affects display, through isError and the supporting text. It is given, together with
    // email, to FeedbackEmailChange, which is the only code here that receives it.
    val emailError = remember { mutableStateOf(false) }
    val subject = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val submitState by feedbackViewModel.submitState.collectAsState()

    Scaffold(topBar = { BackTopBar("帮助与反馈", navController) }) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A single modifier shared by all fields and the button, so they all span the column's
            // width.
            val fieldModifier = Modifier.fillMaxWidth()
            OutlinedTextField(name.value, FeedbackNameChange(name), fieldModifier, label = { Text("姓名") })
            OutlinedTextField(
                email.value, FeedbackEmailChange(email, emailError), fieldModifier,
                label = { Text("邮箱") },
                isError = emailError.value,
                supportingText = { if (emailError.value) Text("邮箱格式不正确") }
            )
            OutlinedTextField(subject.value, FeedbackSubjectChange(subject), fieldModifier, label = { Text("主题") })
            // minLines keeps the message box at least four lines tall even when it is empty.
            OutlinedTextField(message.value, FeedbackMessageChange(message), fieldModifier, label = { Text("反馈内容") }, minLines = 4)
            // Disabled only while Loading. After a Success or an Error the form can be sent again,
            // and the fields are not cleared here.
            Button(
                onClick = FeedbackSubmitAction(feedbackViewModel::submitFeedback, name, email, subject, message),
                enabled = submitState !is UiState.Loading,
                modifier = fieldModifier
            ) {
                FeedbackSubmitLabel(submitState)
            }
            // Idle and Loading add no line here. An Error shows the view model's message, for
            // example "提交失败" when the reply lacks a success flag.
            when (val state = submitState) {
                is UiState.Success -> Text("提交成功，感谢您的反馈", color = MaterialTheme.colorScheme.primary)
                is UiState.Error -> Text(state.message, color = MaterialTheme.colorScheme.error)
                else -> {}
            }
        }
    }
}
