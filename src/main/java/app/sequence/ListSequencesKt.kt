/*
 * Drains the sequence into an ArrayList and returns a copy made by toList.
 */
package app.sequence

fun <T> Sequence<T>.toList(): List<T> {
    val list = ArrayList<T>()
    for (item in this) {
        list.add(item)
    }
    return list.toList()
}
