// Stand-ins for Google Mobile Ads' load listener and errors (the ads SDK is not served here).
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

open class AdError(val code: Int, val message: String, val domain: String, val cause: AdError?) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}

/** Which ad network answered a request; null when none did. */
class ResponseInfo(val responseId: String?)

class LoadAdError(code: Int, message: String, domain: String, cause: AdError?, val responseInfo: ResponseInfo?) :
    AdError(code, message, domain, cause)
