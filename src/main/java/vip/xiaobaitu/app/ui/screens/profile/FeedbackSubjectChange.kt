package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.runtime.MutableState

/** Updates the feedback form subject draft. */
internal class FeedbackSubjectChange(
  private val subject: MutableState<String>
) : (String) -> Unit {
  override fun invoke(value: String) {
    // Stores the text exactly as typed, with no trimming or checks.
    subject.value = value
  }
}
