/*
 * Holds four optional no-argument callbacks as mutable state in a process-wide object; each one
 * starts as null.
 */
package app.launch

object LoginCallbacks {
    var loginCallback: (() -> Unit)? = null
    var loginAccountCallback: (() -> Unit)? = null
    var logoutCallback: (() -> Unit)? = null
    var unlinkCallback: (() -> Unit)? = null
}
