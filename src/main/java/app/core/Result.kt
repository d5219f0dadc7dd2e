/*
 * Holds the Failure wrapper for a thrown exception. exceptionOrNull returns the exception when
 * given a Failure, and null for any other value, including null.
 */
package app.core

import java.io.Serializable

class Result<T> : Serializable {
    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            (value as? Result.Failure)?.exception
    }

    /**
     * A failure state.
     */
    class Failure(@JvmField val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
