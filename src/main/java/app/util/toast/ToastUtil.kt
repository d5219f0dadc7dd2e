/*
 * Keeps a single Toast reference in a mutable, globally shared field.
 */
package app.util.toast

import android.widget.Toast

object ToastUtil {
    @JvmField
    var toast: Toast? = null
}
