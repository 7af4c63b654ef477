/*
 * Orders downloads by id, largest first, by swapping the arguments to compareValues.
 */
package vip.xiaobaitu.app.ui.screens

import kotlin.comparisons.compareValues

internal class DownloadIdDescendingComparator : Comparator<DownloadInfo> {
  public override fun compare(a: DownloadInfo, b: DownloadInfo): Int = compareValues(b.id, a.id)
}
