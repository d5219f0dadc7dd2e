/*
 * Computes a value on first read and caches it, using double-checked locking on the instance
 * itself.
 */
package app.core

import java.io.Serializable

class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var cachedValue: Any? = UninitializedValue

    private val lock = this

    override val value: T
        get() {
            // The fast path reads the volatile field without locking. The second check inside the
            // lock stops a thread that lost the race from running the initializer again.
            val _v1 = cachedValue
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = cachedValue
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    cachedValue = typedValue
                    // Dropped after use so that the lambda and anything it captured can be
                    // garbage-collected.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = cachedValue !== UninitializedValue

    /**
     * Serializes as an InitializedLazy holding the value, which forces initialization first.
     */
    private fun writeReplace(): Any = InitializedLazy(value)

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
