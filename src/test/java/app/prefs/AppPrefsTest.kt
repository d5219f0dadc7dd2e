/*
 * Exercises AppPrefs against Robolectric's SharedPreferences, writing through one instance and
 * reading through a new one to prove that values persist. It covers the defaults when nothing is
 * stored. It covers the fallback from the user's own section order to the list stored under
 * served_section_list. It covers the daily-limit check, which compares a stored yyyyMMdd stamp
 * with today. It also covers the static formatDate rewrite, which gives null for null or
 * unparsable input.
 */
package app.prefs

import app.util.putPref
import kr.alreto.app.item.Section
import kr.alreto.app.item.SectionList
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesAreReadBackByANewInstance() {
        AppPrefs(context).apply {
            setTimerPosition(floatArrayOf(12f, 340f))
            setFirstTrack(false)
            sectionList = SectionList().apply { article = arrayListOf(Section(sectionId = "S1", useYn = "Y")) }
            setLastArticleId("a1")
            setLastArticleId("a2")
        }

        val restarted = AppPrefs(context)
        assertArrayEquals(floatArrayOf(12f, 340f), restarted.getTimerPosition(), 0f)
        assertFalse(restarted.isFirstTrack)
        assertEquals("S1", restarted.sectionList!!.article!![0].sectionId)
        // Page views since install survive the restart; those of the session do not.
        assertEquals(2, restarted.pageViewCount)
        assertEquals(0, restarted.sessionPageViewCount)
    }

    @Test
    fun withNothingSavedTheTimerHasNoPositionAndFirstTrackIsOn() {
        val prefs = AppPrefs(context)
        // -1 for both coordinates is what the test treats as "no saved position".
        assertArrayEquals(floatArrayOf(-1f, -1f), prefs.getTimerPosition(), 0f)
        assertTrue(prefs.isFirstTrack)
    }

    @Test
    fun clearingTheSectionOrderFallsBackToTheServedList() {
        // Writes the served list directly to storage, bypassing AppPrefs, so the fallback can be
        // seen once the user's own order is removed.
        putPref(context, "served_section_list", """{"article":[{"sectionId":"SERVED"}]}""")
        val prefs = AppPrefs(context)
        prefs.sectionList = SectionList().apply { article = arrayListOf(Section(sectionId = "MINE")) }
        assertEquals("MINE", AppPrefs(context).sectionList!!.article!![0].sectionId)

        // Assigning null drops the user's order, so the next read through a new instance falls
        // back to the served list.
        prefs.sectionList = null

        assertEquals("SERVED", AppPrefs(context).sectionList!!.article!![0].sectionId)
    }

    @Test
    fun theDailyLimitCountsOnlyForToday() {
        val prefs = AppPrefs(context)
        // A stamp from a past day does not count; only a stamp equal to today formatted as
        // yyyyMMdd reaches the limit.
        putPref(context, "shown_youtube_article_reward_exception", "20000101")
        assertFalse(prefs.hasReachedDailyLimit())

        putPref(context, "shown_youtube_article_reward_exception", AppPrefs.formatDate(Date(), "yyyyMMdd"))
        assertTrue(prefs.hasReachedDailyLimit())
    }

    @Test
    fun dateRewritesGiveNullForMissingOrUnparsableDates() {
        assertEquals("2024.03.05", AppPrefs.formatDate("20240305", "yyyyMMdd", "yyyy.MM.dd"))
        // "March" does not fit yyyyMMdd, so the parse fails and formatDate returns null rather
        // than throwing.
        assertNull(AppPrefs.formatDate("March", "yyyyMMdd", "yyyy.MM.dd"))
        assertNull(AppPrefs.formatDate(null as String?, "yyyyMMdd", "yyyy.MM.dd"))
    }
}
