/*
 * Zero-argument callback that opens an inquiry from a list item's context, passing a fixed label
 * string.
 */
package app.callbacks

import kotlin.jvm.internal.Lambda
import app.util.ViewUtils
import adapter.holder.ItemHolder

class AskButtonAction(val holder: ItemHolder<*>) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        ViewUtils.openInquiry(holder.itemContext, "문의하기")
    }
}
