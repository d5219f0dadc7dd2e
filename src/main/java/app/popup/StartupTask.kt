/*
 * Base class for startup steps. Each subclass implements run(), and every instance records when it
 * was created.
 */
package app.popup

abstract class StartupTask {
    val createdAtMillis = System.currentTimeMillis()

    abstract fun run()
}
