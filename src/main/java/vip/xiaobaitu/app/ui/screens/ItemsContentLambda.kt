/*
 * Renders one row of a lazy download list. It takes the download at the given index and wires its
 * install and cancel actions to that download's uri and id.
 */
package vip.xiaobaitu.app.ui.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import vip.xiaobaitu.app.utils.cancelDownload
import vip.xiaobaitu.app.utils.installApk

internal class ItemsContentLambda(
  private val items: List<DownloadInfo>,
  private val context: Context,
) {
  @Composable
  public operator fun invoke(scope: LazyItemScope, index: Int) {
    val download: DownloadInfo = items[index]
    DownloadItem(
        download = download,
        onInstallClick = {
          val uri: Uri? = download.localUri
          if (uri != null) {
            installApk(context, uri)
          } else {
            Toast.makeText(context, "文件路径无效，无法安装", Toast.LENGTH_SHORT).show()
          }
        },
        onCancelClick = { cancelDownload(context, download.id) },
    )
  }
}
