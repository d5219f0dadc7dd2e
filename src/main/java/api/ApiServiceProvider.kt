/*
 * Hands out one lazily built ApiService and refreshes a shared map of client parameters on every
 * call. The map is exposed through getParams, and the provider itself is given to
 * HeaderInterceptor, so the client that is built once can still reach values refreshed by later
 * calls.
 */
package api

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import app.binding.html.AppUtils
import app.util.getPrefString
import base.ProviderBase
import com.google.gson.Gson
import kr.alreto.app.BuildConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceProvider : ProviderBase(1) {
	private val params = ArrayMap<String, String>()

	override fun getParams(): ArrayMap<String, String> = params

	/**
	 * api 서비스 생성
	 *
	 * @return api 서비스
	 */
	fun getApiService(context: Context): ApiService {
		// 파라메터값 저장
		params.apply {
			// Written before the service check, so every getApiService call refreshes these values
			// for requests made afterwards.
			put("userId", AppUtils.getSingleton(context).userId)
			put("kakaoId", AppUtils.getSingleton(context).context.getPrefString("id_kakao"))
			put("pushToken", AppUtils.getSingleton(context).getPushToken())
			put("appVersion", "2.0.5")
			put("platform", "android")
			put("deviceModel", Build.MODEL)
			put("osVersion", Build.VERSION.RELEASE)
			// A lookup that throws is swallowed, which leaves deviceId at its earlier value or
			// absent.
			runCatching {
				put("deviceId", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
			}
		}

		// api 서비스 생성
		if( service == null ) {
			// Built only on the first call; later calls only refresh params, so the client and
			// base URL stay fixed after that.
			val retrofit = Retrofit.Builder()
				.baseUrl(getBaseUrl())
				.apply {
					converterFactories().add(GsonConverterFactory.create(Gson()))
					// Callbacks run on the main thread, as Retrofit does on a device.
					callbackExecutor(ContextCompat.getMainExecutor(context))
					client(OkHttpClient.Builder().apply {
						addInterceptor(HeaderInterceptor(this@ApiServiceProvider))
					}.build())
				}
				.build()
			service = retrofit.create(ApiService::class.java)
		}

		// api 제공
		return service!! as ApiService
	}

	/**
	 * BASE URL 반환
	 */
	private fun getBaseUrl(): String = when(BuildConfig.BUILD_TYPE) {
		"debug" -> System.getProperty("api.base.url", "http://127.0.0.1:8100") // debug: set by the backend stand-in
		else -> "https://api.example" // release
	}
}
