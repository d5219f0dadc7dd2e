/*
 * Tests ContextHolder's user cache timestamps and its persisted login ids, each time with a fresh
 * holder built on the Robolectric application.
 */
package app.context

import kr.alreto.app.item.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContextHolderTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aRefreshMarksTheCachedUserStale() {
        val store = ContextHolder(context)
        store.user = User().apply { userId = "u1" }
        // Freshly stored, the user may be served from memory.
        assertTrue(store.userUpdateTime <= store.userCacheTime)
        val shownAt = store.refreshTime

        store.refresh()

        // UserViewModel.userDetail asks the server again once the update time passes the cache time.
        assertTrue(store.userUpdateTime > store.userCacheTime)
        assertTrue(store.refreshTime > shownAt)
    }

    @Test
    fun theLoginIdsOutliveTheStoreAndAreClearedWithNull() {
        ContextHolder(context).apply {
            user = null
            kakaoId = "k42"
            userId = "u42"
        }
        // A new ContextHolder on the same context still sees both ids, so they are kept outside
        // the instance rather than only in its fields.
        val restarted = ContextHolder(context)
        assertEquals("k42", restarted.kakaoId)
        assertEquals("u42", restarted.userId)

        // Setting null clears the stored id, as a third new holder then shows.
        restarted.kakaoId = null
        assertNull(ContextHolder(context).kakaoId)
    }
}
