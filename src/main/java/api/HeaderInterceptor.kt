package api

import base.ProviderBase
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the provider's parameter map (userId, kakaoId, pushToken, appVersion, platform,
 * deviceModel, osVersion, deviceId) to each request as headers. Entries without a value are left out.
 */
class HeaderInterceptor(private val provider: ProviderBase) : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request().newBuilder()
		for ((name, value) in provider.getParams()) {
			if (value != null) request.header(name, value)
		}
		return chain.proceed(request.build())
	}
}
