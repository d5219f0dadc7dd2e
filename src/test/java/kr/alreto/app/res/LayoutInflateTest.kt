/*
 * Inflates two layouts through an AppTheme-themed inflater and checks how each hands out its
 * views: one through a generated binding class built over the inflated root, the other through
 * Kotlin synthetic properties on the inflated view.
 */
package kr.alreto.app.res

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.databinding.ImageItemBinding
import kotlinx.android.synthetic.main.dialog_newspic_prize_recent_user_item.view.*
import kr.alreto.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutInflateTest {

    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun bindingLayoutCarriesItsRootTagAndMapsTheImageById() {
        val root = inflater.inflate(R.layout.holder_wheel_view_item, null, false)
        // DataBinderMapperImpl finds the binding class from this tag
        assertEquals("layout/holder_wheel_view_item_0", root.tag)

        // Building the binding over the inflated root is what stores it under the root's
        // R.id.dataBinding tag, so it can be found again from the view alone.
        val binding = ImageItemBinding(null, root)

        assertSame(root.findViewById<ImageView>(R.id.iv_image), binding.data)
        assertSame(binding, root.getTag(R.id.dataBinding))
    }

    @Test
    fun syntheticLayoutGivesItsTextViews() {
        val item = inflater.inflate(R.layout.dialog_newspic_prize_recent_user_item, null, false)

        // Each synthetic property finds its view by id on item, so text written through tv_status
        // reads back as "당첨" through findViewById.
        item.tv_status.text = "당첨"
        item.tv_date.text = "1일 전"

        assertEquals("당첨", item.findViewById<TextView>(R.id.tv_status).text.toString())
        assertEquals("1일 전", item.findViewById<TextView>(R.id.tv_date).text.toString())
    }
}
