/*
 * Checks ApiRequest's paging against a reply thread. The test posts one parent reply and 21 child
 * replies, then drives a loader through execute and two next calls, recording each requestId and
 * the texts it received. success returns true only for a full page of 20, and that is what lets a
 * further page be requested.
 */
package api

import kr.alreto.app.response.ReplyListResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import testing.awaitMain
import testing.signInNewMember
import testing.signOut

/** ApiRequest's paging, which the app's list loaders rest on, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {
	private val context = RuntimeEnvironment.getApplication()

	@After
	fun out() = signOut()

	@Test
	fun pagesFollowTheRequestIdsUntilAShortPage() {
		signInNewMember()
		val service = ApiServiceProvider.getApiService(context)
		// nanoTime keeps the parent's text unique, so the lookup below finds this run's reply and
		// not one left over from an earlier test.
		val parent = "top ${System.nanoTime()}"
		service.addCysaBex("q2", null, parent).execute()
		val parentId = service.getPollReplies("q2", "recent").execute().body()!!.replyList!!.first { it.text == parent }.replyId
		// 21 replies make one full page of 20 and a short page of 1.
		repeat(21) { service.addCysaBex("q2", parentId, "답글 $it").execute() }

		val pages = ArrayList<Int>()
		val texts = ArrayList<String?>()
		var completed = 0
		val loader = object : ApiRequest<ReplyListResponse>(context, false) {
			override fun ApiService.request(requestId: Int): Call<ReplyListResponse> =
				getPollReplies("q2", "past", replyId = parentId, pageStartIndex = requestId)
			override fun success(value: ReplyListResponse, requestId: Int): Boolean {
				pages += requestId
				value.replyList!!.mapTo(texts) { it.text }
				// With 21 replies, page 0 holds 20 and returns true, while page 20 holds 1 and
				// returns false.
				return value.replyList!!.size == 20
			}
			override fun complete(success: Boolean, requestId: Int) { completed++ }
		}
		loader.execute(); awaitMain { completed == 1 }
		loader.next(); awaitMain { completed == 2 }
		// The short page scheduled no further page, so this completes without a request.
		loader.next(); awaitMain { completed == 3 }

		assertEquals(listOf(0, 20), pages)
		assertEquals((0 until 21).map { "답글 $it" }, texts)
	}
}
