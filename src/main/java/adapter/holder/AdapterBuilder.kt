/*
 * Collects holder factories under integer keys and exposes one DiffListAdapter that builds each
 * holder by looking up its view type among those keys. addHolder returns the builder so
 * registrations can be chained.
 */
package adapter.holder

import androidx.annotation.LayoutRes
import androidx.collection.ArrayMap

typealias HolderListener = (ItemHolder<Any>) -> Unit

class AdapterBuilder {
    private val holders by lazy { ArrayMap<Int, () -> ItemHolder<*>>() }

    val holderAdapter = object : DiffListAdapter() {
        // The view type must equal a key given to addHolder; an unregistered one makes the !!
        // throw NullPointerException.
        override fun createHolder(viewType: Int) = this@AdapterBuilder.holders[viewType]!!()
    }

    fun addHolder(
        key: Int = 0,
        @LayoutRes
        viewType: Int,
        useBinding: Boolean = false,
        listener: HolderListener? = null
    ): AdapterBuilder {
        holders.put(key, HolderFactory(useBinding, this, viewType, listener))

        return this
    }
}
