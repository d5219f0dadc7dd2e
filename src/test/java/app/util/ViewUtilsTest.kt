/*
 * Checks ViewUtils' two visibility helpers on a bare View. setVisibleIfNotEmpty shows the view for
 * non-empty text and uses GONE for empty or null, and hideIfNotEmpty does the reverse. Each test
 * reuses one view, so every call must overwrite the previous visibility in either direction.
 */
package app.util

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {
    private val view = View(RuntimeEnvironment.getApplication())

    @Test
    fun aViewBoundToTextIsShownOnlyWhileTheTextIsNotEmpty() {
        ViewUtils.setVisibleIfNotEmpty(view, "news")
        assertEquals(View.VISIBLE, view.visibility)

        ViewUtils.setVisibleIfNotEmpty(view, "")
        assertEquals(View.GONE, view.visibility)

        ViewUtils.setVisibleIfNotEmpty(view, "news")
        ViewUtils.setVisibleIfNotEmpty(view, null)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun theInverseBindingHidesTheViewWhileTheTextIsNotEmpty() {
        ViewUtils.hideIfNotEmpty(view, "https://img")
        assertEquals(View.GONE, view.visibility)

        ViewUtils.hideIfNotEmpty(view, null)
        assertEquals(View.VISIBLE, view.visibility)
    }
}
