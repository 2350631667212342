/*
 * Wraps the Unity Ads SDK for one banner, one interstitial and one rewarded placement, taking
 * their ids from AdsUtils.modelSetting.adsonlineconfig. init starts the SDK and, once it succeeds,
 * preloads the interstitial and rewarded ads. Each load callback sets or clears a flag, and
 * isInterstitialReady and isRewardReady report that flag. The show methods clear the flag when an
 * ad starts. When the ad completes or fails to show, they run the caller's callback and request
 * the next load, so callers should check readiness before showing. Banners are not tracked: each
 * loadBanner call builds a new view and swaps it into the container once it loads.
 */
package net.dalrevio.ads

import android.app.Activity
import android.view.ViewGroup
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import net.dalrevio.App

object UnityUtils {

    /**
     * Set by load callbacks and cleared when an ad starts showing, so a shown placement is not
     * reported ready until it loads again.
     */
    private var isInterstitialLoaded = false
    /**
     * Follows the same set-on-load, clear-on-show cycle as isInterstitialLoaded, for the rewarded
     * placement.
     */
    private var isRewardLoaded = false

    fun init(activity: Activity) {
        // The boolean argument is the SDK's test-mode flag, passed as false.
        UnityAds.initialize(
            activity,
            AdsUtils.modelSetting.adsonlineconfig.unityGameId,
            false,
            object : IUnityAdsInitializationListener {
                override fun onInitializationComplete() {
                    // Loads are requested here only after a successful initialization, so if
                    // initialization fails this listener loads nothing and both ready flags stay
                    // false.
                    loadInterstitial()
                    loadReward()
                }

                override fun onInitializationFailed(
                    error: UnityAds.UnityAdsInitializationError?,
                    message: String?
                ) {
                    App.log(message!!)
                }
            }
        )
    }

    fun loadBanner(activity: Activity, view: ViewGroup) {

        // Every call creates a new BannerView, and whatever the container already holds stays in
        // place until this one reports loaded.
        val bannerView =
            BannerView(
                activity,
                AdsUtils.modelSetting.adsonlineconfig.unityBanner,
                UnityBannerSize.getDynamicSize(activity)
            )

        val listener = object : BannerView.IListener {
            override fun onBannerLoaded(banner: BannerView?) {
                // Clearing first leaves only the newest banner in the container, while a failed
                // load leaves the old contents untouched.
                view.removeAllViews()
                view.addView(bannerView)
            }

            override fun onBannerClick(banner: BannerView?) {
                App.log("onBannerClick")
            }

            override fun onBannerFailedToLoad(
                banner: BannerView?,
                errorInfo: BannerErrorInfo?
            ) {
                App.log("onBannerFailedToLoad")
                errorInfo?.let { App.log(it) }
            }

            override fun onBannerLeftApplication(banner: BannerView?) {
                App.log("onBannerLeftApplication")
            }
        }

        // The listener is attached before load() so that the loaded callback has a receiver.
        bannerView.listener = listener

        bannerView.load()
    }

    fun loadInterstitial() {
        UnityAds.load(
            AdsUtils.modelSetting.adsonlineconfig.unityInterstitial,
            object : IUnityAdsLoadListener {
                override fun onUnityAdsAdLoaded(placementId: String?) {
                    isInterstitialLoaded = true
                }

                override fun onUnityAdsFailedToLoad(
                    placementId: String?,
                    error: UnityAds.UnityAdsLoadError?,
                    message: String?
                ) {
                    App.log(message!!)
                    // Nothing here retries, so the interstitial stays unavailable until
                    // loadInterstitial is called again.
                    isInterstitialLoaded = false
                }
            }
        )
    }

    fun isInterstitialReady(): Boolean {
        return isInterstitialLoaded
    }

    /**
     * Shows without checking isInterstitialLoaded. The callback runs after the ad completes or
     * fails to show, so the caller's flow continues either way.
     */
    fun showInterstitial(activity: Activity, callback: () -> Unit) {
        UnityAds.show(
            activity,
            AdsUtils.modelSetting.adsonlineconfig.unityInterstitial,
            UnityAdsShowOptions(),
            object : IUnityAdsShowListener {
                override fun onUnityAdsShowFailure(
                    placementId: String?,
                    error: UnityAds.UnityAdsShowError?,
                    message: String?
                ) {
                    // A failure also invokes the callback, so the caller proceeds even when no ad
                    // appeared, and a fresh ad is then requested.
                    callback.invoke()
                    loadInterstitial()
                }

                override fun onUnityAdsShowStart(placementId: String?) {
                    isInterstitialLoaded = false
                }

                override fun onUnityAdsShowClick(placementId: String?) {

                }

                override fun onUnityAdsShowComplete(
                    placementId: String?,
                    state: UnityAds.UnityAdsShowCompletionState?
                ) {
                    // The completion state is not inspected, so skipped and finished ads are
                    // treated alike.
                    callback.invoke()
                    loadInterstitial()
                }
            }
        )
    }

    fun loadReward() {
        UnityAds.load(
            AdsUtils.modelSetting.adsonlineconfig.unityReward,
            object : IUnityAdsLoadListener {
                override fun onUnityAdsAdLoaded(placementId: String?) {
                    isRewardLoaded = true
                }

                override fun onUnityAdsFailedToLoad(
                    placementId: String?,
                    error: UnityAds.UnityAdsLoadError?,
                    message: String?
                ) {
                    App.log(message!!)
                    isRewardLoaded = false
                }
            }
        )
    }

    fun isRewardReady(): Boolean {
        return isRewardLoaded
    }

    /**
     * Works like showInterstitial for the rewarded placement, except that show failures are also
     * logged.
     */
    fun showRewardAds(activity: Activity, callback: () -> Unit) {
        UnityAds.show(
            activity,
            AdsUtils.modelSetting.adsonlineconfig.unityReward,
            UnityAdsShowOptions(),
            object : IUnityAdsShowListener {
                override fun onUnityAdsShowFailure(
                    placementId: String?,
                    error: UnityAds.UnityAdsShowError?,
                    message: String?
                ) {
                    App.log(message!!)
                    callback.invoke()
                    loadReward()
                }

                override fun onUnityAdsShowStart(placementId: String?) {
                    isRewardLoaded = false
                }

                override fun onUnityAdsShowClick(placementId: String?) {

                }

                override fun onUnityAdsShowComplete(
                    placementId: String?,
                    state: UnityAds.UnityAdsShowCompletionState?
                ) {
                    // The callback runs whatever the completion state is, so it fires for skipped
                    // ads as well as finished ones.
                    callback.invoke()
                    loadReward()
                }
            }
        )
    }

}
