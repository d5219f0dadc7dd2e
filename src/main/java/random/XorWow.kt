/*
 * Implements an xorwow generator from five shifting 32-bit words plus an additive counter, mixing
 * both into each nextInt result.
 */
package random

internal class XorWow(x: Int, y: Int) : Random2(), java.io.Serializable {
    private var x: Int = x
    private var y: Int = y
    private var z: Int = 0
    private var w: Int = 0
    private var v: Int = x.inv()
    private var addend: Int = (x shl 10) xor (y ushr 4)

    init {
        require(x or y or z or w or v != 0) { "Initial state must have at least one non-zero element." }

        // Discards 64 outputs so the first returned values are not simple mixes of the seed.
        repeat(64) {
            nextInt()
        }
    }

    override fun nextBits(bitCount: Int): Int {
        return (nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
    }

    override fun nextInt(): Int {
        var t = x
        t = t xor (t ushr 2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        t = (t xor (t shl 1)) xor v0 xor (v0 shl 4)
        v = t
        // The counter advances by a fixed step on every call and is added to the output.
        addend += 362437
        return t + addend
    }

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
