package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : r7.a_2() {
    override fun h(): Random {
        return ThreadLocalRandom.current()
    }

    /**
     * Upper bound is exclusive; from must be less than until or ThreadLocalRandom throws.
     */
    override fun e(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun g(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
