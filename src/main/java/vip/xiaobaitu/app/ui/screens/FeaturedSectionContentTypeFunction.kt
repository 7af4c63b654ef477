/*
 * Maps a lazy-list index to a content type by applying contentType to the item at that index in
 * items.
 */
package vip.xiaobaitu.app.ui.screens

class FeaturedSectionContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
