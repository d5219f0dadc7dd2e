/*
 * Saves the edited section setup and leaves edit mode when invoked. It clears the stored section
 * list, marks the activity result OK, then redecorates the list.
 */
package app.callbacks

import android.app.Activity
import app.prefs.AppPrefs
import app.recycler.RecyclerViewDecorator
import kr.alreto.app.R
import kr.alreto.app.activity.CalriToActivity
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView

class CalriToSaveAction(private val activity: CalriToActivity) : Function0<Unit> {

    override fun invoke() {
        val a = activity

        // The stored section list is set to null on every save.
        AppPrefs.getInstance(a).sectionList = null

        a.setResult(Activity.RESULT_OK)
        // Edit mode ends before the redecoration below starts.
        a.setEditMode(false)

        // The list is redecorated with 50 ms and no gap. CalriToShowAction runs as the
        // removal callback.
        RecyclerViewDecorator.decorate(
                a.findViewById<AdvancedRecyclerView>(R.id.recycler_view),
                50L,
                gapDuration = 0L,
                onRemove = CalriToShowAction(a))
    }
}
