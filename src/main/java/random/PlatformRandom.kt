/*
 * Supplies impl from a ThreadLocal, so each calling thread lazily creates and keeps its own
 * java.util.Random.
 */
package random

import java.util.Random

class PlatformRandom : AbstractPlatformRandom() {
    // one generator per thread
    val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val impl: Random
        get() = implStorage.get()
}
