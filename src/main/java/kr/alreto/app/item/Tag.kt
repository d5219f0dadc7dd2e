/*
 * Label whose parent and position are transient, skipped by field serialization.
 */
package kr.alreto.app.item

class Tag {
    var label: String? = null

    @kotlin.jvm.Transient
    var parentBlock: Block? = null

    @kotlin.jvm.Transient
    var position: Int = 0
}
