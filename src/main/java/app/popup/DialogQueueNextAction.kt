/*
 * This callback shows the next queued dialog by calling DialogQueue.run().
 */
package app.popup

object DialogQueueNextAction : () -> Unit {
    override fun invoke() = DialogQueue.run()
}
