// Stand-in for the Kakao SDK's logged-in API client (not served by any registry here): a Retrofit
// for the Kakao API host that sends the stored access token, answered locally by the stand-in
// server (KakaoServer) since Kakao can't be reached from here.
package com.kakao.sdk.auth.network

import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.network.ApiFactory
import com.kakao.sdk.network.KakaoServer
import kakao.KakaoSdkConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit

val ApiFactory.kapiWithOAuth: Lazy<Retrofit>
    get() = kapiWithOAuthRetrofit

private val kapiWithOAuthRetrofit: Lazy<Retrofit> = lazy {
    ApiFactory.withClient("https://" + KakaoSdkConfig.serverHosts.kapi, OkHttpClient.Builder()
        .addInterceptor { chain ->
            val token = TokenManagerProvider.instance.tokenStore.token
            val request = chain.request().newBuilder()
            if (token != null) request.header("Authorization", "Bearer ${token.accessToken}")
            chain.proceed(request.build())
        }
        .addInterceptor(KakaoServer.api))
}
