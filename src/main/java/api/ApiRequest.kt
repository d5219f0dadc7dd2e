package api

import android.content.Context
import app.util.showToast
import app.util.isActivityAlive
import kr.alreto.app.R
import kr.alreto.app.response.BaseResponse
import retrofit2.Call

/**
 * Paged request. requestId is the next page id passed to request(); proceedId is the id last sent.
 * When the two are equal after a response, no further page was scheduled.
 */
abstract class ApiRequest<T>(
	val context: Context,
	private val errorToast: Boolean = true,
) {
	var requestId = 0
	var proceedId = -1
	var done = false

	fun clear() {
		requestId = 0
		proceedId = -1
		done = false
	}


	/**
	 * 최초 요청
	 *
	 */
	fun execute() {
		refresh()
	}


	/**
	 * request 호출
	 *
	 * @receiver api 서비스
	 * @param requestId 요청 id
	 * @return call 객체
	 */
	abstract fun ApiService.request(requestId: Int): Call<T>


	/**
	 * 응답 성공시 호출
	 *
	 * @param value 응답 객체
	 * @param requestId 요청 id
	 * @return completed 또는 pending 상태
	 */
	abstract fun success(value: T, requestId: Int): Boolean


	/**
	 * 응답 에러시 호출. 성공시에도 errorCode가 오는 경우 호출
	 *
	 * @param value 응답 객체
	 * @param requestId 요청 id
	 */
	open fun error(value: T?, requestId: Int) {
		if (errorToast) {
			val message = (value as? BaseResponse)?.message
			if (!message.isNullOrEmpty()) {
				context.showToast(message)
			} else {
				context.showToast(R.string.default_network_error)
			}
		}
	}


	/**
	 * 응답 끝났을때 호출
	 *
	 * @param success 성공여부
	 * @param requestId 요청 id
	 */
	open fun complete(success: Boolean, requestId: Int) {}


	/**
	 * 다음 요청 id 생성
	 *
	 * @param prev 이전 요청 id (-1인 경우 refresh)
	 * @return 요청 id
	 */
	open fun onCreateRequestId(prev: Int): Int = if (prev == -1) 0 else prev + 20


	/**
	 * 페이지 refresh 요청
	 *
	 */
	fun refresh() {
		// Default ids run 0, 20, 40, …; -1 asks for the first page.
		requestId = onCreateRequestId(-1)
		proceedId = requestId
		done = false
		enqueue(ApiServiceProvider.getApiService(context).request(requestId))
	}


	/**
	 * 페이지 next 요청
	 *
	 */
	fun next() {
		// Equal ids mean the last success did not advance requestId, so no call is made and
		// complete(true) is reported at once.
		if (requestId == proceedId) {
			complete(true, requestId)
		} else {
			proceedId = requestId
			enqueue(ApiServiceProvider.getApiService(context).request(requestId))
		}
	}


	/**
	 * run request
	 *
	 */
	private fun enqueue(call: Call<T>) {
		// Responses that arrive after the activity is gone are dropped with no callback.
		call.enqueue(ResponseHandler<T> { res, err ->
			// context 체크
			if (context.isActivityAlive().not()) return@ResponseHandler

			// BaseResponse의 경우 성공여부 체크
			val successful = (res as? BaseResponse)?.isSuccessful ?: true

			// 성공/실패 판별
			if (err != null || res == null || successful.not()) {
				// Example: a failure on page 20 sets proceedId -1, so next() resends page 20. If
				// page 0 fails, next() resends page 0.
				proceedId = -1
				// 에러 출력
				error(res, requestId)
				// 완료
				complete(false, requestId)
			} else {
				// 성공
				val pending = success(res, requestId)
				// 페이지 요청
				if (pending) {
					// Advances only when success returns true. Otherwise requestId stays equal to
					// proceedId and the next call to next() ends paging.
					requestId = onCreateRequestId(requestId)
				}
				// 완료
				complete(true, requestId)
			}
		})
	}

}
