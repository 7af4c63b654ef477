/*
 * Reads the shared form states only when invoked, so each submit sends the values as they stand at
 * that moment.
 */
package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.runtime.MutableState

/** Passes the current feedback form values to the submit callback. */
internal class FeedbackSubmitAction(
  private val onSubmit: (String, String, String, String) -> Unit,
  private val name: MutableState<String>,
  private val email: MutableState<String>,
  private val subject: MutableState<String>,
  private val message: MutableState<String>
) : () -> Unit {
  override fun invoke() {
    // Order is name, email, subject, message; all four are Strings, so a swapped argument still
    // compiles.
    onSubmit(
      name.value,
      email.value,
      subject.value,
      message.value
    )
  }
}
