/*
 * Maps a download to its id, a Long usable as a list key.
 */
package vip.xiaobaitu.app.ui.screens

internal object DownloadIdSelector : Function1<DownloadInfo, Long> {
  public override fun invoke(it: DownloadInfo): Long = it.id
}
