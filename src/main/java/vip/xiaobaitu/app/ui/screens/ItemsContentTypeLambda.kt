/*
 * Turns an index into a content type by applying contentType to items[index].
 */
package vip.xiaobaitu.app.ui.screens

internal class ItemsContentTypeLambda(
  private val contentType: Function1<DownloadInfo, Nothing?>,
  private val items: List<DownloadInfo>,
) : Function1<Int, Nothing?> {
  public override fun invoke(index: Int): Nothing? = contentType(items[index])
}
