/*
 * Waits 300 ms, then empties the holder's search field. Because run suspends, it must be called
 * from a coroutine.
 */
package app.callbacks

import kotlinx.coroutines.delay
import kr.alreto.app.R
import kr.alreto.app.widget.font.DefaultEditText

internal class SearchClearCoroutine(private val searchHolder: FaqViewHolder) {
    suspend fun run() {
        delay(300L)
        searchHolder.itemView.findViewById<DefaultEditText>(R.id.et_search).setText("")
    }
}
