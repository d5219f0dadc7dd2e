/*
 * Compares Comparable values in descending order, and reversed returns the singleton NaturalOrder.
 */
package ordering

object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
