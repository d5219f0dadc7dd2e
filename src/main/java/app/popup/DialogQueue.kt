/*
 * A single shared list of pending dialogs. Each run() removes the front dialog and shows it, so
 * dialogs appear one at a time.
 */
package app.popup

import android.app.Dialog

object DialogQueue : StartupTask() {
    val dialogs: ArrayList<Dialog> by lazy { ArrayList<Dialog>() }

    fun insert(index: Int = dialogs.size, dialog: Dialog) {
        // Example: insert(10, d) on a two-item list places d at index 2.
        dialogs.add(Math.min(index, dialogs.size), dialog)
    }

    override fun run() {
        if (dialogs.size > 0) dialogs.removeAt(0).show()
    }
}
