/*
 * Gives every item a null content type, whatever the argument.
 */
package vip.xiaobaitu.app.ui.screens

internal object ItemsNullContentType : Function1<Any?, Nothing?> {
  public override fun invoke(it: Any?): Nothing? = null
}
