/*
 * Cleanup for a composable effect: disposing it logs, then unregisters the download receiver from
 * the same context it holds.
 */
package vip.xiaobaitu.app.ui.screens

import android.content.Context
import android.util.Log

import androidx.compose.runtime.DisposableEffectResult

internal class ReceiverDisposableEffect(
  private val context: Context,
  private val receiver: DownloadManagerReceiver,
) : DisposableEffectResult {
  public override fun dispose() {
    Log.d("DownloadManagerScreen", "DisposableEffect: Unregistering broadcast receiver")
    context.unregisterReceiver(receiver)
  }
}
