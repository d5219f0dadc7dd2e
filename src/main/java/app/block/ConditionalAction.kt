/*
 * A no-argument callable that runs onReady only when the app preferences for the holder's context
 * report the relative widget setting.
 */
package app.block

import adapter.holder.ItemHolder
import app.prefs.AppPrefs

class ConditionalAction(
        private val owner: ItemHolder<*>,
        private val onReady: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (AppPrefs.getInstance(owner.itemContext).isRelativeWidget()) {
            onReady()
        }
    }
}
