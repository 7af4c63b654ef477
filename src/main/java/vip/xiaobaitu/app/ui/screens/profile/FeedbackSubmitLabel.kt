/*
 * Picks the submit button's content from the submit state: a small spinner while loading,
 * otherwise the label text.
 */
package vip.xiaobaitu.app.ui.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import vip.xiaobaitu.app.viewmodel.UiState

/** Renders the feedback submit button content, switching to a spinner while submitting. */
@Composable
internal fun RowScope.FeedbackSubmitLabel(submitState: UiState<Unit>) {
  // Only Loading shows the spinner; any other UiState shows the text again.
  if (submitState is UiState.Loading) {
    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
  } else {
    Text("提交")
  }
}
