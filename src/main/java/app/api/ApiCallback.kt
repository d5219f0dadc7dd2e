/*
 * Adapts a Retrofit callback into one onResult(result, error) call. A response with a body goes
 * straight to onResult. A missing body becomes an HttpException whose error body is parsed into an
 * ApiError and sent through onFailure, which unwraps an ExceptionWrapper before it logs and
 * reports the error.
 */
package app.api

import com.kakao.sdk.common.util.SdkLog as AppLogger
import com.kakao.sdk.common.util.KakaoJson as Json
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse
import com.kakao.sdk.network.ExceptionWrapper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

abstract class ApiCallback<T> : Callback<T> {
    abstract fun onResult(result: T?, error: Throwable?)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val result = response.body()
        if (result != null) {
            AppLogger.logD(result)
            onResult(result, null)
            return
        }

        val exception = HttpException(response)
        // If reading or parsing the error body throws, for example a null body failing at !!, that
        // exception is passed to onFailure instead.
        onFailure(call, runCatching {
            val errorBody = exception.response()?.errorBody()?.string()
            val errorResponse =
                Json.fromJson(errorBody!!, ApiErrorResponse::class.java)
            val errorCause =
                Json.fromJson("${errorResponse.code}", ApiErrorCause::class.java)
                    ?: ApiErrorCause.Unknown
            ApiError(exception.code(), errorCause, errorResponse)
        }.getOrElse { it })
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        val cause = t.let {
            if (it is ExceptionWrapper) {
                return@let it.e
            }

            it
        }

        AppLogger.logError(cause)
        onResult(null, cause)
    }
}
