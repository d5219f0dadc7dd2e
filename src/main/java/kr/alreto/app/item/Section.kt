/*
 * Holds one category's id, name and Y/N flag strings, exposes the flags as booleans and writes all
 * six strings to a Parcel in one fixed order. Equality and hash depend only on sectionId, so
 * contains and indexOf match sections by id alone.
 */
package kr.alreto.app.item

import android.os.Parcel
import android.os.Parcelable

/**
 * 카테고리 정보.
 */
data class Section(
    var sectionId: String? = null,
    var name: String? = null,
    var newYn: String? = null,
    var fixYn: String? = null,
    var useYn: String? = null,
    var mainYn: String? = null
) : Parcelable {
    /**
     * Each flag is true only when its string upper-cases to "Y"; null or any other value gives
     * false.
     */
    val fixed: Boolean
        get() = fixYn?.toUpperCase() == "Y"
    
    val new: Boolean
        get() = newYn?.toUpperCase() == "Y"

    val usable: Boolean
        get() = useYn?.toUpperCase() == "Y"

    val isMain: Boolean
        get() = mainYn?.toUpperCase() == "Y"

    /**
     * 모든 값을 복사한 새 객체를 만든다.
     */
    fun copy(): Section {
        // Builds a new instance and sets every field on it, so reassigning a field on one object
        // does not change the other.
        return Section().also {
            it.sectionId = sectionId
            it.name = name
            it.newYn = newYn
            it.fixYn = fixYn
            it.useYn = useYn
            it.mainYn = mainYn
        }
    }

    override fun equals(other: Any?): Boolean {
        // Sections with the same sectionId are equal, two null ids included; a non-Section falls
        // back to the identity check.
        return (other as? Section)?.let { it.sectionId == sectionId } ?: super.equals(other)
    }

    override fun hashCode(): Int {
        return sectionId?.hashCode() ?: 0
    }

    /**
     * 사용자가 설정한 여부만 변경된다.
     */
    fun merge(section: Section): Section {
        // Only useYn is taken from the argument; the receiver itself is changed and returned.
        return apply {
            useYn = section.useYn
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel.
        out.writeString(sectionId)
        out.writeString(name)
        out.writeString(newYn)
        out.writeString(fixYn)
        out.writeString(useYn)
        out.writeString(mainYn)
    }

    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            return Section(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }
}
