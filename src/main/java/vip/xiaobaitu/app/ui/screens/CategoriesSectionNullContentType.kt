package vip.xiaobaitu.app.ui.screens

// Default per-item function: always yields null.
object CategoriesSectionNullContentType : (Any?) -> Nothing? {
    /**
     * Ignores its argument, so every item maps to the same null result.
     */
    override fun invoke(item: Any?): Nothing? = null
}
