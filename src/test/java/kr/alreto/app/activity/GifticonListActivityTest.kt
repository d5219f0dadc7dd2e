/*
 * Follows a bought gifticon from the member's gifticon list to its detail screen. A member buys g3
 * through the API, the list's first row of view type 1 is tapped, and the detail screen is built
 * from the captured intent. Its row of view type 0 holds a barcode container whose first child is
 * the barcode image and whose second is the number, which must equal the number the API returns.
 * Tapping that container copies the number to the clipboard and shows a toast.
 */
package kr.alreto.app.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import api.ApiServiceProvider
import kr.alreto.app.R
import kr.alreto.app.widget.recyclerview.AdvancedRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.awaitMain
import testing.signInNewMember
import testing.layOut

/** My gifticons (the point tab's storage button, a purchase) and one gifticon's barcode. */
@RunWith(RobolectricTestRunner::class)
class GifticonListActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val api get() = ApiServiceProvider.getApiService(context)

    /** The row holding the first item of [viewType], laid out on a tall screen. */
    private fun row(activity: Activity, viewType: Int): View? {
        val rv = activity.findViewById<AdvancedRecyclerView>(R.id.recycler_view)
        // The list is laid out before the lookup; null while the item is not loaded or its row is
        // not bound, which lets awaitMain poll on it.
        rv.layOut()
        val position = rv.adapter!!.items.indexOfFirst { it.first == viewType }
        return if (position < 0) null else rv.findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun aBoughtGifticonOpensWithItsBarcodeAndItsNumberCopies() {
        signInNewMember()
        // This is the new member's one purchase, so list index 0 below is it.
        api.enterPointMall("g3", null, null).execute()

        val list = Robolectric.buildActivity(GifticonListActivity::class.java).setup().get()
        awaitMain { row(list, 1) != null }
        row(list, 1)!!.performClick()
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(GifticonDetailActivity::class.java.name, opened.component!!.className)

        val detail = Robolectric.buildActivity(GifticonDetailActivity::class.java, opened).setup().get()
        awaitMain { row(detail, 0) != null }
        val barcode = row(detail, 0)!!.findViewById<ViewGroup>(R.id.container_coupon_number)
        val number = api.getGifticonUserList().execute().body()!!.list!![0].barcodeNumber
        assertEquals(number, (barcode.getChildAt(1) as TextView).text.toString())
        assertNotNull((barcode.getChildAt(0) as ImageView).drawable)

        barcode.performClick()
        // The copy's toast is posted to the main looper, so the looper is run before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("클립보드에 복사했어요", ShadowToast.getTextOfLatestToast())
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(number, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
