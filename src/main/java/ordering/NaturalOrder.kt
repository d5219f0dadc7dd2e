/*
 * Compares Comparable values by their own order, and reversed returns the singleton
 * ReverseNaturalOrder.
 */
package ordering

object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrder
}
