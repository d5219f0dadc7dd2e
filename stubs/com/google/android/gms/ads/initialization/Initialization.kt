// Stand-ins for Google Mobile Ads' initialisation callback types (the ads SDK is not served here).
package com.google.android.gms.ads.initialization

/** The outcome of MobileAds.initialize; the stand-in has no mediation adapters to report on. */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
