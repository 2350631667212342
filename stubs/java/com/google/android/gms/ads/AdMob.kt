// Stand-in for the AdMob SDK (com.google.android.gms.ads), an ad service that is not rebuilt here:
// the classes the app calls. A load succeeds unless its ad unit id is empty, then it fails with a
// message; a banner is a plain placeholder view; a full-screen ad is a placeholder dialog that
// reports shown when it opens and dismissed when it is closed.
package com.google.android.gms.ads

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

/** The error of a load for adUnitId, or null when the load succeeds. */
internal fun loadError(adUnitId: String): LoadAdError? =
    if (adUnitId.isEmpty()) LoadAdError(1, "Invalid request: the ad unit id is empty", "com.google.android.gms.ads") else null

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /**
         * The height is fixed at 50 here; the SDK works it out from the width and the device.
         */
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

/**
 * A TextView here, whereas the SDK's AdView is a ViewGroup.
 */
class AdView(context: Context) : TextView(context) {
    var adUnitId = ""
    var adSize = AdSize(320, 50)
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        val error = loadError(adUnitId)
        if (error != null) {
            adListener?.onAdFailedToLoad(error)
            return
        }
        text = "AdMob banner"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.rgb(255, 213, 79))
        minHeight = (adSize.height * resources.displayMetrics.density).toInt()
        adListener?.onAdLoaded()
    }
}

abstract class FullScreenContentCallback {
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward()
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}

    internal fun load(adUnitId: String, ad: () -> T) {
        val error = loadError(adUnitId)
        if (error != null) onAdFailedToLoad(error) else onAdLoaded(ad())
    }
}

/** What the interstitial, rewarded and app-open ads share: a dialog stands for the ad. */
abstract class FullScreenAd internal constructor(private val kind: String, val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    internal fun present(activity: Activity, onShown: () -> Unit = {}) {
        AlertDialog.Builder(activity)
            .setTitle("AdMob $kind")
            .setMessage(adUnitId)
            .setPositiveButton("Close", null)
            .setOnDismissListener { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
            .show()
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        onShown()
    }
}
