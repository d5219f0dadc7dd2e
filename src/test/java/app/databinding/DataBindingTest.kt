/*
 * Tests the generated data-binding code for the birth reward popup layout. Binding an inflated
 * view yields a BirthRewardPopupBinding whose item variable fills its message text. The mapper
 * rejects a root whose tag names a different layout.
 */
package app.databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kr.alreto.app.BR
import kr.alreto.app.DataBinderMapperImpl
import kr.alreto.app.R
import kr.alreto.app.response.BirthCheckResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun bindsTheBirthRewardLayoutAndShowsTheMessageSetOnTheBinding() {
        val root = inflater.inflate(R.layout.inflate_birth_point_konfetti, null, false)

        // bind creates the binding for this root, which was inflated without the binding utilities
        // and has none yet.
        val binding = DataBindingUtil.bind<ViewDataBinding>(root)!!
        assertTrue(binding is BirthRewardPopupBinding)
        binding.setVariable(BR.item, BirthCheckResponse.BirthReward(afterPopupMessage = "생일 포인트가 지급되었어요"))
        // Bindings are normally applied on the next frame, so they are flushed here before the
        // text is read.
        binding.executePendingBindings()

        assertEquals("생일 포인트가 지급되었어요", (binding as BirthRewardPopupBinding).mboundView1.text.toString())
        // The root keeps its binding, so binding the same view again hands back the same object.
        assertSame(binding, DataBindingUtil.bind<ViewDataBinding>(root))
    }

    @Test
    fun aViewTaggedForAnotherLayoutIsRejectedWithTheTagItCarried() {
        val root = inflater.inflate(R.layout.inflate_birth_point_konfetti, null, false)
        // Generated binding code checks the root's tag against the layout it is asked for; another
        // layout's tag makes getDataBinder throw.
        root.tag = "layout/holder_point_rank_0"

        try {
            // Calling the mapper directly with the layout id exercises the tag check without going
            // through DataBindingUtil.
            DataBinderMapperImpl().getDataBinder(null, root, R.layout.inflate_birth_point_konfetti)
            fail("a mismatched tag must be rejected")
        } catch (e: IllegalArgumentException) {
            assertEquals("The tag for inflate_birth_point_konfetti is invalid. Received: layout/holder_point_rank_0", e.message)
        }
    }
}
