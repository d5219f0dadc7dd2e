/*
 * Represents a reply that may carry its second-depth replies, and makes it Parcelable by hand. The
 * parcel holds no field names, so writeToParcel and CREATOR.createFromParcel must visit the fields
 * in exactly the same order. Nested replies are written and read by recursion into those same two
 * methods. Counts and flags arrive as strings, and the derived getters parse them, falling back to
 * a default instead of throwing.
 */
package kr.alreto.app.item

import android.os.Parcel
import android.os.Parcelable

data class Reply(
    var replyId: String? = null,
    var nickname: String? = null,
    var profileImageUrl: String? = null,
    var userPickList: ArrayList<Int>? = null,
    var text: String? = null,
    var replyDatetime: String? = null,
    var likeCount: String? = null,
    var reportYn: String? = null,
    var delYn: String? = null,
    var ownerYn: String? = null,
    var likeYn: String? = null,
    var reply2DepthList: ArrayList<Reply>? = null,
    var replyOrder: String? = null,
    var reply2DepthCount: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(replyId)
        parcel.writeString(nickname)
        parcel.writeString(profileImageUrl)
        // A null list is written as flag 0 alone; a non-null list is written as flag 1, then its
        // size, then its items, so the reader can tell null from empty.
        if (userPickList != null) {
            parcel.writeInt(1)
            parcel.writeInt(userPickList!!.size)
            for (pick in userPickList!!) {
                parcel.writeInt(pick)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(text)
        parcel.writeString(replyDatetime)
        parcel.writeString(likeCount)
        parcel.writeString(reportYn)
        parcel.writeString(delYn)
        parcel.writeString(ownerYn)
        parcel.writeString(likeYn)
        if (reply2DepthList != null) {
            parcel.writeInt(1)
            parcel.writeInt(reply2DepthList!!.size)
            for (item in reply2DepthList!!) {
                // Nested replies are written inline rather than through writeParcelable, so no
                // class name precedes them and the reader calls createFromParcel directly.
                item.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(replyOrder)
        parcel.writeString(reply2DepthCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parses likeCount and regroups its digits, so "12000" reads as "12,000"; a null or
     * non-numeric value makes the parse throw, and the raw likeCount, possibly null, is returned.
     */
    var likeCountText: String? = null
        get() {
            return try {
                String.format("%,d", likeCount!!.toInt())
            } catch (ignored: Throwable) {
                likeCount
            }
        }

    val replyCount: Int
        get() {
            var ret = 0
            // Any parse failure, null included, yields 0; "3" gives 3 and "x" gives 0.
            ret = try {
                reply2DepthCount!!.toInt()
            } catch (ignored: Throwable) {
                0
            }
            return ret
        }
    val deletable: Boolean
        get() = owner && !del && !report
    val usable: Boolean
        get() = !report && !del
    /**
     * Flags match "Y" ignoring case; null or any other value is false.
     */
    val owner: Boolean
        get() = "Y".equals(ownerYn, ignoreCase = true)
    val del: Boolean
        get() = "Y".equals(delYn, ignoreCase = true)
    val report: Boolean
        get() = "Y".equals(reportYn, ignoreCase = true)
    val like: Boolean
        get() = "Y".equals(likeYn, ignoreCase = true)

    /**
     * A companion named CREATOR becomes the static CREATOR field that Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<Reply> {
        // Lists are written as a presence flag, then the size, then the items
        override fun createFromParcel(parcel: Parcel): Reply {
            return Reply(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt().let { size ->
                    ArrayList<Int>(size).apply {
                        repeat(size) {
                            add(parcel.readInt())
                        }
                    }
                } else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt().let { size ->
                    ArrayList<Reply>(size).apply {
                        repeat(size) {
                            // Each call consumes one whole nested reply, including its own nested
                            // list.
                            add(createFromParcel(parcel))
                        }
                    }
                } else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Reply?> {
            return arrayOfNulls(size)
        }
    }

}
