package app.sequence

/**
 * Every iterator() call hands out the same receiver iterator, so elements are consumed once.
 */
fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val sequence: Sequence<T> = object : Sequence<T> {
        override fun iterator(): Iterator<T> = this@asSequence
    }
    // wrap so that the sequence can be iterated only once
    return sequence.constrainOnce()
}
