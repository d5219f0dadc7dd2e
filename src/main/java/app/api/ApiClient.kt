/*
 * Builds one lazily created Retrofit instance for the kapi host. The first access to retrofit runs
 * RetrofitProvider, which builds an OkHttp client with two AuthInterceptors and the shared logging
 * interceptor and passes it to createRetrofit. The logging interceptor is also lazy, so it is
 * first created while that Retrofit is being built.
 */
package app.api

import kakao.KakaoSdkConfig
import com.kakao.sdk.common.util.KakaoJson as Json
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    val retrofit: Retrofit by lazy(RetrofitProvider)
    val loggingInterceptor: HttpLoggingInterceptor by lazy(LoggingInterceptorProvider)

    fun createRetrofit(
        client: ApiClient,
        url: String,
        clientBuilder: OkHttpClient.Builder,
        callAdapterFactory: CallAdapter.Factory? = null
    ): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(url)
            // Retrofit asks converter factories in the order they were added, so this one is
            // consulted first for query and path values.
            addConverterFactory(QueryConverterFactory())
            addConverterFactory(GsonConverterFactory.create(Json.gson))
            callAdapterFactory?.let { addCallAdapterFactory(it) }
            client(clientBuilder.build())
        }.build()
    }

    private object RetrofitProvider : () -> Retrofit {
        override fun invoke(): Retrofit {
            val client = ApiClient
            val url = "https://" + KakaoSdkConfig.serverHosts.kapi
            val clientBuilder = OkHttpClient.Builder().apply {
                addInterceptor(AuthInterceptor(KakaoSdkConfig.applicationContextInfo))
                addInterceptor(AuthInterceptor(KakaoSdkConfig.applicationContextInfo.kaHeader))
                addInterceptor(client.loggingInterceptor)
            }

            return createRetrofit(client, url, clientBuilder)
        }
    }

    private object LoggingInterceptorProvider : () -> HttpLoggingInterceptor {
        /**
         * HEADERS level logs request and response headers but not bodies, through LogcatLogger.
         */
        override fun invoke(): HttpLoggingInterceptor = HttpLoggingInterceptor(LogcatLogger()).apply {
            level = HttpLoggingInterceptor.Level.HEADERS
        }
    }
}
