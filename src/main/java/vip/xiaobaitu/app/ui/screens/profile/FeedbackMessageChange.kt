package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.runtime.MutableState

/** Updates the feedback form message draft. */
internal class FeedbackMessageChange(
  private val message: MutableState<String>
) : (String) -> Unit {
  override fun invoke(value: String) {
    // Stores the text exactly as typed, with no trimming or checks.
    message.value = value
  }
}
