/*
 * This callback shows the next queued dialog by calling DialogQueue.run().
 */
package app.popup

object DialogQueueSkipAction : () -> Unit {
    override fun invoke() = DialogQueue.run()
}
