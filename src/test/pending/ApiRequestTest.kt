package api

import android.os.Looper
import app.binding.html.AppUtils
import kr.alreto.app.response.ReplyListResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import server.Backend
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Requests travel through ApiServiceProvider (base URL setting, HeaderInterceptor, Gson) and
 * ApiRequest to the backend stand-in (stubs/server), which keeps what they write.
 */
@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {
	private val context = RuntimeEnvironment.getApplication()

	@Before
	fun startBackend() {
		Backend.start()
	}

	private class Reply<T>(val success: Boolean, val value: T?)

	/** Waits for a reply, which arrives on the main looper (Android) or on OkHttp's thread (JVM). */
	private fun await(done: CountDownLatch) {
		val end = System.currentTimeMillis() + 10_000
		while (!done.await(10, TimeUnit.MILLISECONDS)) {
			shadowOf(Looper.getMainLooper()).idle()
			check(System.currentTimeMillis() < end) { "no reply from the backend stand-in" }
		}
	}

	/** Sends one request the way the app's loaders do: success() or error(), then complete(). */
	private fun <T> send(call: ApiService.() -> Call<T>): Reply<T> {
		val done = CountDownLatch(1)
		var value: T? = null
		var success = false
		object : ApiRequest<T>(context, false) {
			override fun request(apiService: ApiService, requestId: Int) = apiService.call()
			override fun success(response: T, requestId: Int): Boolean { value = response; return false }
			override fun error(response: T?, requestId: Int) { value = response }
			override fun complete(ok: Boolean, requestId: Int) { success = ok; done.countDown() }
		}.execute()
		await(done)
		return Reply(success, value)
	}

	private fun signUp(nickname: String, invitationCode: String = ""): String {
		val kakaoId = "kakao-${System.nanoTime()}"
		assertTrue(send { registerUser("kakao", kakaoId, invitationCode, nickname, "19900105", "male", "Y") }.success)
		return kakaoId
	}

	/** Logs in and keeps the member in the app's singleton, as UserViewModel.login does. */
	private fun logIn(kakaoId: String) {
		val user = send { login(kakaoId) }.value!!.user!!
		AppUtils.getSingleton(context).user = user
		AppUtils.getSingleton(context).kakaoId = kakaoId
	}

	@Test
	fun pointsEarnedByTheLoggedInMemberAreReadBack() {
		val inviter = signUp("초대자")
		logIn(inviter)
		val code = send { getUserDetail() }.value!!.user!!.invitationCode!!
		logIn(signUp("친구", code))
		val before = send { getPointStatus() }.value!!.pointStatus!!.usablePoint

		assertTrue(send { checkAttendance() }.success)
		val again = send { checkAttendance() }
		assertFalse(again.success)
		assertEquals("오늘은 이미 출석했어요", again.value!!.message)
		assertEquals(before + 10, send { getPointStatus() }.value!!.pointStatus!!.usablePoint)

		logIn(inviter)
		assertEquals(listOf("친구"), send { getInvitation() }.value!!.list)
	}

	@Test
	fun pagesFollowTheRequestIdsUntilAShortPage() {
		logIn(signUp("독자"))
		repeat(21) { assertTrue(send { addCysaBex("q2", null, "댓글 $it") }.success) }
		val pages = ArrayList<Int>()
		val texts = ArrayList<String?>()
		var done = CountDownLatch(1)
		val loader = object : ApiRequest<ReplyListResponse>(context, false) {
			override fun request(apiService: ApiService, requestId: Int) = apiService.getPollReplies("q2", "past", pageStartIndex = requestId)
			override fun success(value: ReplyListResponse, requestId: Int): Boolean {
				pages += requestId
				value.replyList!!.mapTo(texts) { it.text }
				return value.replyList!!.size == 20
			}
			override fun complete(success: Boolean, requestId: Int) { done.countDown() }
		}
		loader.execute(); await(done)
		done = CountDownLatch(1); loader.next(); await(done)
		// The short page scheduled no further page, so this completes without a request.
		done = CountDownLatch(1); loader.next(); await(done)

		assertEquals(listOf(0, 20), pages)
		assertEquals((0 until 21).map { "댓글 $it" }, texts)
	}
}
