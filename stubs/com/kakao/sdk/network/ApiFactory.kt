// Stand-in for the Kakao SDK's Retrofit factory (not served by any registry here).
package com.kakao.sdk.network

import com.kakao.sdk.common.util.KakaoJson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {
    /** A Retrofit for [url] that reads and writes Kakao's JSON. */
    fun withClient(url: String, clientBuilder: OkHttpClient.Builder): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create(KakaoJson.gson))
        .client(clientBuilder.build())
        .build()
}
