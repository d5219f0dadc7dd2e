package app.api

import com.kakao.sdk.common.model.ApplicationContextInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds one identifying header to every Kakao API request: the app key as "Authorization" when
 * built with the app's context info, or the agent header as "KA" when built with that header.
 */
class AuthInterceptor private constructor(private val name: String, private val value: String) : Interceptor {

    constructor(contextInfo: ApplicationContextInfo) : this("Authorization", "KakaoAK ${contextInfo.appKey}")

    constructor(kaHeader: String) : this("KA", kaHeader)

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(name, value).build())
}
