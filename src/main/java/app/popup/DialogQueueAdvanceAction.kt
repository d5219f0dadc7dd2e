/*
 * This callback shows the next queued dialog by calling DialogQueue.run().
 */
package app.popup

object DialogQueueAdvanceAction : () -> Unit {
    override fun invoke() = DialogQueue.run()
}
