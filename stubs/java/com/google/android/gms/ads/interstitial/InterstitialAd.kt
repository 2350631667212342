// Part of the AdMob stand-in (see ../AdMob.kt).
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd

class InterstitialAd private constructor(adUnitId: String) : FullScreenAd("interstitial", adUnitId) {

    fun show(activity: Activity) = present(activity)

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // Calls back synchronously; AdMob's real load calls back asynchronously.
            callback.load(adUnitId) { InterstitialAd(adUnitId) }
        }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
