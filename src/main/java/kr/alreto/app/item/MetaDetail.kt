/*
 * Holds app version metadata and turns its Y/N flag strings into booleans.
 */
package kr.alreto.app.item

class MetaDetail{
    var recentAppVersion: String? = null

    var selectUpdateYn: String? = null
    var updateYn: String? = null
    var checkYn: String? = null

    /**
     * Case-insensitive: "y" or "Y" gives true; null or any other value gives false.
     */
    val selectUpdate:Boolean
        get() = selectUpdateYn?.uppercase() == "Y"
    val update:Boolean
        get() = updateYn?.uppercase() == "Y"
    val check:Boolean
        get() = checkYn?.uppercase() == "Y"
}
