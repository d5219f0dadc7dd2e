/*
 * Loads native ads in batches into a shared in-memory list, tagging each ad with an increasing id
 * from requestCounter. loadAds fires adCount separate requests and counts every outcome. Only when
 * all have reported does it append the new ads, clear loading, stamp lastLoadTime and run the
 * callback. peekAd reads the head of the list, and pollAd returns it while rotating the list.
 * Apart from requestCounter, the fields are plain unsynchronized vars.
 */
package app.launch

import android.content.Context
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.ads.mediation.facebook.FacebookExtras
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import java.util.concurrent.atomic.AtomicInteger

/**
 * 네이티브 광고 로드 및 캐시
 */
object NativeAdCache {

    var ads = mutableListOf<Pair<Int, NativeAd>>()
    var loading = false
    var lastLoadTime = 0L

    val requestCounter = AtomicInteger(0)

    fun peekAd(): NativeAd? = ads.getOrNull(0)?.second

    /**
     * Moves the head to the tail only when fewer than 10 ads remain, otherwise the head is
     * dropped. For A,B,C it returns A and leaves B,C,A.
     */
    fun pollAd(): NativeAd? {
        val first = ads.getOrNull(0)
        if (first != null) {
            ads.remove(first)
            if (ads.size < 10) ads.add(first)
            val ids = ads.map { it.first }
            "ads: ${ads.size}, $ids."
        }
        return first?.second
    }


    fun loadAds(context: Context, adCount: Int, unit: () -> Unit) {

        // A non-positive count, or a batch that would exceed 30 cached ads (28 cached plus 3
        // requested, say), skips loading and just runs the callback.
        if (adCount <= 0) {
            unit()
        } else if (ads.size < 30 && ads.size + adCount <= 30) {

            val peek = peekAd()
            // A cached ad counts as fresh when no batch has finished yet or the last one finished
            // at most 10 seconds ago, and then no request is made.
            if (peek != null && (lastLoadTime <= 0 || System.currentTimeMillis() - lastLoadTime <= 10000)) {
                // 10초 이내면 성공
                unit()
                loading = false
            } else if (loading) {
                unit()
            } else {
                loading = true

                "load started. ${ads.size} ads."

                val loadAds = mutableListOf<Pair<Int, NativeAd>>()

                var loadCount = 0

                // Failures and loads both count toward completion, so the batch finishes once
                // adCount outcomes arrive. If any request never reports, loading stays true.
                fun checkComplete() {
                    loadCount++
                    if (adCount == loadCount) {
                        loading = false
                        lastLoadTime = System.currentTimeMillis()
                        if (loadAds.isNotEmpty()) ads.addAll(loadAds)
                        "load complete. ${ads.size} ads."
                        unit()
                    }
                }

                val extras = FacebookExtras()
                extras.setNativeBanner(true)
                val extrasBundle = extras.build()
                val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                val adRequest = AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter::class.java, extrasBundle).build()


                var requestCount = 0
                // All loaders share one request and options, and ads enter loadAds in arrival
                // order.
                do {
                    requestCount++
                    AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
                        .forNativeAd { nativeAd ->
                            loadAds.add(requestCounter.incrementAndGet() to nativeAd)
                        }.withNativeAdOptions(adOptions).withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                super.onAdFailedToLoad(adError)
                                val responseId = adError.responseInfo
                                val adErrorErr = adError.cause
                                "native failed. code: ${adError.code}, domain: ${adError.domain}, " + "message: ${adError.message}, responseInfo: $responseId, cause: $adErrorErr"
                                checkComplete()
                            }
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                checkComplete()
                            }
                        }).build().loadAd(adRequest)
                } while (requestCount < adCount)
            }
        } else {
            unit()
        }
    }
}
