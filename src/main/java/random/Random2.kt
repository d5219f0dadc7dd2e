/*
 * Builds the random API on top of nextBits and nextInt. Floats use 24 random bits. Bounded ints
 * and longs take bits directly for power-of-two spans, use rejection sampling to avoid modulo bias
 * for other spans, and redraw full values when the span is too wide for the type. The Default
 * companion forwards to a platform provider and serializes as a singleton.
 */
package random

import app.util.floorLog2
import app.util.randomRangeMessage
import app.random.ThreadLocalRandomProvider
import java.io.Serializable

abstract class Random2 {

    abstract fun nextBits(bitCount: Int): Int

    /**
     * 24 bits divided by 2^24 gives multiples of 1/16777216 in [0, 1).
     */
    open fun nextFloat(): Float = nextBits(24) / (1 shl 24).toFloat()

    public abstract fun nextInt(): Int

    public open fun nextInt(until: Int): Int = nextInt(0, until)

    public open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { randomRangeMessage(from, until) }

        val n = until - from

        // n goes negative when the span is wider than Int.MAX_VALUE; a span of exactly 2^31 wraps
        // to Int.MIN_VALUE and stays on the power-of-two path.
        return if (n > 0 || n == Int.MIN_VALUE) {
            if ((n and -n) == n) {
                val bitCount = n.floorLog2()
                val nextN = nextBits(bitCount)

                from + nextN
            } else {
                var bits: Int
                var value: Int
                do {
                    bits = nextInt().ushr(1)
                    value = bits % n
                } while (bits - value + (n - 1) < 0)

                from + value
            }
        } else {
            var rnd: Int
            do {
                rnd = nextInt()
            } while (rnd !in from until until)

            rnd
        }
    }

    public open fun nextLong(): Long = (nextInt().toLong() shl 32) + nextInt()

    public open fun nextLong(from: Long, until: Long): Long {
        require(until > from) { randomRangeMessage(from, until) }

        val n = until - from

        return if (n > 0) {
            var bits: Long
            var value: Long

            if ((n and -n) == n) {
                val nLow = n.toInt()
                val nHigh = (n ushr 32).toInt()

                value = when {
                    // n has one bit set: a low-word bit means a span below 2^32, nHigh == 1 means
                    // exactly 2^32, otherwise random high bits sit above a full low word.
                    nLow != 0 -> {
                        val low = nextBits(nLow.floorLog2()).toLong() and 0xFFFF_FFFFL
                        low
                    }
                    nHigh == 1 -> {
                        val low = nextInt().toLong() and 0xFFFF_FFFFL
                        low
                    }
                    else -> {
                        val high = nextBits(nHigh.floorLog2()).toLong() shl 32
                        val low = nextInt().toLong() and 0xFFFF_FFFFL
                        high + low
                    }
                }
            } else {
                do {
                    bits = nextLong().ushr(1)
                    value = bits % n
                } while (bits - value + (n - 1) < 0)
            }

            from + value
        } else {
            var rnd: Long
            do {
                rnd = nextLong()
            } while (rnd !in from until until)

            rnd
        }
    }

    public companion object Default : Random2(), Serializable {
        internal val platformDefault: Random2 = ThreadLocalRandomProvider()

        /**
         * The Serialized marker's readResolve returns the companion, so deserializing yields the
         * same Default instance.
         */
        private fun writeReplace(): Any = Serialized

        private object Serialized : Serializable {
            private const val serialVersionUID = 0L
            private fun readResolve(): Any = Random2
        }

        override fun nextBits(bitCount: Int): Int = platformDefault.nextBits(bitCount)

        override fun nextFloat(): Float = platformDefault.nextFloat()

        override fun nextInt(): Int = platformDefault.nextInt()

        override fun nextInt(until: Int): Int = platformDefault.nextInt(until)

        override fun nextInt(from: Int, until: Int): Int = platformDefault.nextInt(from, until)

        override fun nextLong(): Long = platformDefault.nextLong()

        override fun nextLong(from: Long, until: Long): Long = platformDefault.nextLong(from, until)
    }
}
