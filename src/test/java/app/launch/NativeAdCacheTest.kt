/*
 * Drives NativeAdCache.loadAds while Robolectric holds the main looper paused, so the moment the
 * callback runs can be observed. When no ad arrives, the callback is deferred until the looper
 * runs and then fires once. A second call made while a load is in flight has its callback run
 * before returning. The @Before step resets the cache's shared static fields so that each test
 * starts with no load in progress.
 */
package app.launch

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's native ad slots against the stand-in ads SDK, which serves no ad. */
@RunWith(RobolectricTestRunner::class)
class NativeAdCacheTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun emptyCache() {
        // NativeAdCache's fields outlive a single test, so a loading flag left true by one test
        // would make the next test's first call return at once.
        NativeAdCache.ads.clear()
        NativeAdCache.loading = false
        NativeAdCache.lastLoadTime = 0L
    }

    @Test
    fun withNoAdServedTheSlotGetsItsNoAdPathOnce() {
        var calls = 0
        NativeAdCache.loadAds(context, 3) { calls++ }
        assertEquals(0, calls)

        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, calls)
        assertFalse(NativeAdCache.loading)
        assertNull(NativeAdCache.pollAd())
    }

    @Test
    fun aCallWhileLoadingReturnsAtOnceAndIsNotQueued() {
        var first = 0
        var second = 0
        NativeAdCache.loadAds(context, 2) { first++ }
        NativeAdCache.loadAds(context, 2) { second++ }
        // The first call left loading true, so this callback has already run before any idle().
        assertEquals(1, second)

        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, first)
        assertEquals(1, second)
    }
}
