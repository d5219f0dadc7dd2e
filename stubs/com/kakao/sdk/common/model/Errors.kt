// Stand-ins for the Kakao SDK's error types (not served by any registry here): errors raised on
// the device (ClientError) and errors the Kakao API answers with (ApiError).
package com.kakao.sdk.common.model

/** Why a login or request failed before reaching Kakao. */
enum class ClientErrorCause { Cancelled, NotSupported, IllegalState }

class ClientError(val reason: ClientErrorCause, msg: String? = null) : Exception(msg ?: reason.name)

/** The error body the Kakao API sends with a failed request. */
class ApiErrorResponse(val code: Int, val msg: String?)

/** The kind of API error; codes the app does not tell apart read as Unknown. */
enum class ApiErrorCause { Unknown }

class ApiError(val statusCode: Int, val reason: ApiErrorCause, val response: ApiErrorResponse) :
    Exception(response.msg)
