/*
 * Adapts a java.util.Random, supplied by subclasses, to the Random2 API by forwarding calls to it.
 */
package random

import java.util.Random

public abstract class AbstractPlatformRandom : Random2() {
    protected abstract val impl : Random

    override fun nextBits(bitCount: Int): Int {
        // Keeps the top bitCount bits, so 8 gives 0..255; the mask is 0 when bitCount is 0.
        return (impl.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
    }

    override fun nextInt(): Int = impl.nextInt()
    override fun nextInt(until: Int): Int = impl.nextInt(until)
    override fun nextLong(): Long = impl.nextLong()
    override fun nextFloat(): Float = impl.nextFloat()
}
