// Stand-in for the Kakao SDK's network exception wrapper (not served by any registry here): it
// carries an SDK error through OkHttp, which only passes IOExceptions on.
package com.kakao.sdk.network

import java.io.IOException

class ExceptionWrapper(val e: Throwable) : IOException(e)
