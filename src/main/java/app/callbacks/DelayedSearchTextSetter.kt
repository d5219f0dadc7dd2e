/*
 * Waits 300 ms, then copies the activity's current keyword into the holder's search field. Because
 * it suspends, it must be called from a coroutine.
 */
package app.callbacks

import app.util.delay
import kr.alreto.app.R
import kr.alreto.app.activity.FaqSearchActivity
import kr.alreto.app.widget.font.DefaultEditText

class DelayedSearchTextSetter(private val holder: FaqSearchAdapter.SearchHolder, private val activity: FaqSearchActivity) {

    suspend fun setTextAfterDelay() {
        delay(300)
        holder.itemView.findViewById<DefaultEditText>(R.id.et_search).setText(activity.keyword)
    }
}
