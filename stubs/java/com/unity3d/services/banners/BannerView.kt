// Part of the Unity Ads stand-in (see com/unity3d/ads/UnityAds.kt): a banner is a plain
// placeholder view, and its load fails when the placement id is empty.
package com.unity3d.services.banners

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

/**
 * Here load reports synchronously to the listener set at that moment, so set it first; this stub
 * never fires the click or left-application callbacks.
 */
class BannerErrorInfo(val errorMessage: String) {
    override fun toString() = "BannerErrorInfo($errorMessage)"
}

class UnityBannerSize(val width: Int, val height: Int) {
    companion object {
        fun getDynamicSize(context: Context): UnityBannerSize {
            val metrics = context.resources.displayMetrics
            return UnityBannerSize((metrics.widthPixels / metrics.density).toInt(), 50)
        }
    }
}

class BannerView(activity: Activity, val placementId: String, val size: UnityBannerSize) : TextView(activity) {

    var listener: IListener? = null

    fun load() {
        if (placementId.isEmpty()) {
            listener?.onBannerFailedToLoad(this, BannerErrorInfo("The placement id is empty"))
            return
        }
        text = "Unity banner"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.rgb(33, 33, 33))
        minHeight = (size.height * resources.displayMetrics.density).toInt()
        listener?.onBannerLoaded(this)
    }

    interface IListener {
        fun onBannerLoaded(banner: BannerView?)
        fun onBannerClick(banner: BannerView?)
        fun onBannerFailedToLoad(banner: BannerView?, errorInfo: BannerErrorInfo?)
        fun onBannerLeftApplication(banner: BannerView?)
    }
}
