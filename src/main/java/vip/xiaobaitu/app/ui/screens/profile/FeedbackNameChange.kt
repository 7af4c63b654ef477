package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.runtime.MutableState

/** Updates the feedback form name draft. */
internal class FeedbackNameChange(
  private val name: MutableState<String>
) : (String) -> Unit {
  override fun invoke(value: String) {
    // Stores the text exactly as typed, with no trimming or checks.
    name.value = value
  }
}
