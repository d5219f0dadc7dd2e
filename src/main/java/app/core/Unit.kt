/*
 * Singleton whose string form matches Kotlin's Unit; it has no other members.
 */
package app.core

object Unit {

    override fun toString(): String = "kotlin.Unit"
}
