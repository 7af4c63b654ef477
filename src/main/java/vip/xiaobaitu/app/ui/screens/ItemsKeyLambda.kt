/*
 * Turns an index into a list key by applying key to that item.
 */
package vip.xiaobaitu.app.ui.screens

internal class ItemsKeyLambda(
  private val key: Function1<DownloadInfo, Long>,
  private val items: List<DownloadInfo>,
) : Function1<Int, Long> {
  public override fun invoke(index: Int): Long = key(items[index])
}
