package api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 응답/에러를 unit으로 전달하는 콜백. 취소된 요청은 전달하지 않음
 *
 * @param T 응답 타입
 * @property unit 응답 객체와 에러를 받는 함수
 */
class ResponseHandler<T>(
	private val unit: (res: T?, err: Throwable?) -> Unit,
) : Callback<T> {

	override fun onResponse(call: Call<T>?, response: Response<T>?) {
		if (call?.isCanceled != true) {
			// For a non-2xx response, Retrofit's body() is null, so unit gets null plus an
			// Exception carrying the HTTP reason phrase.
			if (response?.isSuccessful == true) unit(response.body(), null)
			else unit(response?.body(), Exception(response?.raw()?.message()))
		}
	}

	override fun onFailure(call: Call<T>?, t: Throwable?) {
		if (call?.isCanceled != true) {
			unit(null, t)
		}
	}

}
