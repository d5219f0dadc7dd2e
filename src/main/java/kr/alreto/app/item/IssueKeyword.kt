/*
 * Represents a ranked issue keyword and its rank change diff, deriving up, down or unchanged flags
 * and a display number. It is Parcelable: writeToParcel writes the five constructor fields in
 * order and CREATOR reads them back in that same order.
 */
package kr.alreto.app.item

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.abs

data class IssueKeyword(
    var rank: String? = null,
    var groupMainKeyword: String? = null,
    var pullNumber: String? = null,
    var groupKeywordNumber: String? = null,
    var diff: Int = 0
) : Parcelable {

    /**
     * Declared outside the constructor, so it is not parceled and not part of equals, hashCode or
     * copy; after unparceling it is false.
     */
    var isNew: Boolean = false

    //0 또는 new라면 보이지 않음.
    val diffText: String
        get() = if (diff == 0 || isNew) "" else abs(diff).toString()

    /**
     * When isNew is true, isDown, isNone and isUp are all false; otherwise exactly one holds, e.g.
     * diff -3 gives isDown with diffText 3.
     */
    val isDown: Boolean
        get() = !isNew && diff < 0

    val isNone: Boolean
        get() = !isNew && diff == 0

    val isUp: Boolean
        get() = !isNew && diff > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rank)
        parcel.writeString(groupMainKeyword)
        parcel.writeString(pullNumber)
        parcel.writeString(groupKeywordNumber)
        parcel.writeInt(diff)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IssueKeyword> = object : Parcelable.Creator<IssueKeyword> {
            override fun createFromParcel(parcel: Parcel): IssueKeyword {
                return IssueKeyword(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<IssueKeyword?> {
                return arrayOfNulls(size)
            }
        }
    }
}
