/*
 * Reacts to a download broadcast by reading the download id from the intent. If the screen's state
 * holds that id, it calls updateDownloadStatus, then looks the id up in DownloadTracker. When that
 * entry's status is successful and it has a local uri, it installs the file. Ids the screen's
 * state does not hold are ignored.
 */
package vip.xiaobaitu.app.ui.screens

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.compose.runtime.State

import vip.xiaobaitu.app.utils.installApk

internal class DownloadManagerReceiver(
  private val downloadManager: DownloadManager,
  private val downloadsState: State<Map<Long, DownloadInfo>>,
) : BroadcastReceiver() {
  public override fun onReceive(context: Context?, intent: Intent?) {
    // A missing intent or a missing extra both yield -1, which the next check rejects.
    val id: Long = (intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L)
    Log.d("DownloadManagerScreen", "BroadcastReceiver: Download complete for ID: $id")
    if (id != -1L) {
      if (downloadsState.value.containsKey(id)) {
        updateDownloadStatus(context!!, downloadManager, id)
        // Reads the tracker's current map, not downloadsState, whose value was read before the
        // update call.
        DownloadTracker.downloads.value[id]?.let {
            downloadInfo: DownloadInfo ->
          if (downloadInfo.status == DownloadManager.STATUS_SUCCESSFUL) {
            val uri: Uri? = downloadInfo.localUri
            if (uri != null) {
              installApk(context, uri)
            }
          }
        }
      }
    }
  }
}
