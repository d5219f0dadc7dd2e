package p7

/** A function that takes 3 arguments. */
interface Function3<in P1, in P2, in P3, out R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
