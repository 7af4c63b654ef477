/*
 * Returns the animated progress state's current value afresh on every call.
 */
package vip.xiaobaitu.app.ui.screens

import androidx.compose.runtime.State

internal class DownloadItemProgressLambda(
  private val animatedProgress: State<Float>,
) : Function0<Float> {
  public override fun invoke(): Float = animatedProgress.value
}
