package app.ads

/**
 * A native ad load; CallbackDispatcher is built with one (kind 26) and serves as its callback.
 */
interface AdLoadListener {
    interface AdLoadCallback
}
