package vip.xiaobaitu.app.ui.screens

import android.app.DownloadManager
import android.net.Uri
import android.util.Log

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** 单例工具：管理和跟踪下载状态 */
public object DownloadTracker {
  /**
   * The map is replaced, never changed in place, so collectors see a new value; an equal map does
   * not emit.
   */
  private val _downloads: MutableStateFlow<Map<Long, DownloadInfo>> =
      MutableStateFlow(emptyMap())

  /** 获取当前下载映射表 */
  public val downloads: StateFlow<Map<Long, DownloadInfo>> = _downloads.asStateFlow()

  /** 添加下载到跟踪器 */
  public fun addDownload(downloadId: Long, title: String) {
    val current: MutableMap<Long, DownloadInfo> = _downloads.value.toMutableMap()
    // A new entry starts pending with no bytes, size, uri or type, and replaces any entry with the
    // same id.
    current.put(downloadId,
        DownloadInfo(downloadId, title, DownloadManager.STATUS_PENDING, 0, 0L, 0L, null, null))
    _downloads.value = current
  }

  /** 更新下载信息 */
  public fun updateDownload(
    downloadId: Long,
    newStatus: Int,
    newReason: Int,
    newBytesDownloaded: Long,
    newTotalSizeBytes: Long,
    newLocalUri: Uri?,
    newMimeType: String?,
  ) {
    val current: MutableMap<Long, DownloadInfo> = _downloads.value.toMutableMap()
    val download: DownloadInfo? = current.get(downloadId)
    if (download != null) {
      current.put(downloadId, download.copy(status = newStatus, reason = newReason,
          bytesDownloaded = newBytesDownloaded, totalSizeBytes = newTotalSizeBytes,
          localUri = newLocalUri, mimeType = newMimeType))
      _downloads.value = current
      // download still holds the old values, which the log line shows beside the new ones.
      Log.d("DownloadTracker",
          "Updated download $downloadId: status ${download.status}->$newStatus, bytes ${download.bytesDownloaded}->$newBytesDownloaded, new instance created")
    } else {
      // Unknown ids are not added; the update is dropped.
      Log.w("DownloadTracker", "Download $downloadId not found in tracker")
    }
  }

  /** 移除下载 */
  public fun removeDownload(downloadId: Long) {
    val current: MutableMap<Long, DownloadInfo> = _downloads.value.toMutableMap()
    // Removing an absent id leaves an equal map, so nothing new is emitted.
    current.remove(downloadId)
    _downloads.value = current
  }
}
