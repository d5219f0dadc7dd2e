/*
 * Listener contract receiving one possibly null item through onItemReady.
 */
package adapter.holder

interface ItemCallback {
    fun onItemReady(item: Any?)
}
