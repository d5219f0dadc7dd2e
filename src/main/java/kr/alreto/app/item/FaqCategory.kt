/*
 * FAQ category entry with a selection flag that starts false.
 */
package kr.alreto.app.item

class FaqCategory {
    var categoryId: String? = null
    var title: String? = null
    var isSelected: Boolean = false
}
