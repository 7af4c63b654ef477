package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.runtime.MutableState

/** Updates the feedback form email draft and flags a non-blank invalid address while the user edits. */
internal class FeedbackEmailChange(
  private val email: MutableState<String>,
  private val emailError: MutableState<Boolean>
) : (String) -> Unit {
  override fun invoke(value: String) {
    email.value = value
    // Empty or whitespace-only input clears the error, so an untouched field shows no warning.
    emailError.value = value.isNotBlank() && !isValidEmail(value)
  }
}
