/*
 * Maps a lazy-list index to an item key by applying key to items[index].
 */
package vip.xiaobaitu.app.ui.screens

class CategoriesSectionKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
