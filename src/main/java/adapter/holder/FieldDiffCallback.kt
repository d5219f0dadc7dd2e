package adapter.holder

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffCallback class for use in [DiffUtil]. It compares items (a.k.a. [Pair.second]s) by the
 * values of their annotated fields.
 *
 * @param before a list of type [Pair] with an [Int] referenced to its type and a [Any] as data for that list of items.
 * @param after another list of type [Pair] with an [Int] referenced to its type and a [Any] as data for that list of items.
 */
class FieldDiffCallback(
    private val before: ArrayList<Pair<Int, Any>>,
    private val after: ArrayList<Pair<Int, Any>>
) : DiffUtil.Callback() {

    /**
     * Compares the old item at [oldItemPosition] with the new item at [newItemPosition]
     * by their [ViewFieldMarker] fields in strict mode.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return annotationMatches(oldItemPosition, newItemPosition, ViewFieldMarker::class.java, true)
    }

    /**
     * Compares the old item at [oldItemPosition] with the new item at [newItemPosition]
     * by their [TouchFieldMarker] fields.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return annotationMatches(oldItemPosition, newItemPosition, TouchFieldMarker::class.java)
    }

    /**
     * Get the names of the fields marked with [ViewFieldMarker] whose values differ, or null
     * if none differ or the items are of different classes.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldPair = before[oldItemPosition]
        val newPair = after[newItemPosition]

        // Items of different classes give no payload.
        return if (oldPair.second.javaClass.name == newPair.second.javaClass.name) {
            val fieldNames = arrayListOf<String>()
            // declaredFields holds only the item class's own fields; inherited fields are not
            // compared.
            val fields = oldPair.second.javaClass.declaredFields.filter {
                it.isAnnotationPresent(ViewFieldMarker::class.java)
            }
            for (field in fields) {
                // Access is enabled so private fields can be read, then reset after each field.
                field.isAccessible = true
                // Values are compared with equals.
                if(field.get(oldPair.second) != field.get(newPair.second)) {
                    fieldNames.add(field.name)
                }
                field.isAccessible = false
            }
            if (fieldNames.size > 0) {
                // The changed field names reach ItemHolder.bindItem through its payloads.
                fieldNames
            } else null
        } else null
    }

    /**
     * Get the size of the [after] list.
     */
    override fun getNewListSize(): Int {
        return after.size
    }

    /**
     * Get the size of the [before] list.
     */
    override fun getOldListSize(): Int {
        return before.size
    }

    /**
     * Compares the items of [before] and [after] with the same class and view type by their fields
     * marked with [annotation]. Any differing field gives false. The items only match when
     * [strict] is false, no field is marked and the pairs themselves are equal.
     */
    private fun annotationMatches(oldItemPosition: Int, newItemPosition: Int, annotation: Class<out Annotation>, strict: Boolean = false): Boolean {
        val oldPair = before[oldItemPosition]
        val newPair = after[newItemPosition]

        // Items of different classes or view types never match.
        return if (oldPair.second.javaClass.name == newPair.second.javaClass.name && oldPair.first == newPair.first) {
            val fields = oldPair.second.javaClass.declaredFields.filter {
                it.isAnnotationPresent(annotation)
            }
            var matched = strict
            for (field in fields) {
                field.isAccessible = true
                val oldValue = field.get(oldPair.second)
                val newValue = field.get(newPair.second)
                // Access is reset before comparing, so the early return below leaves no field
                // accessible.
                field.isAccessible = false
                if (oldValue != newValue) return false
                matched = true
            }
            !matched && oldPair == newPair
        } else false
    }

}
