/*
 * Keeps at most one loaded AdMob interstitial and one rewarded ad in shared fields, loads both on
 * init and reloads them after they are shown or fail to show. Callers check the ready methods
 * before calling the show methods. Each show method clears its field once the ad appears, so a
 * spent ad is not reported ready. Ad unit ids are read from AdsUtils.modelSetting, so that must be
 * assigned before any load. Banners are not cached: each call builds a new view and passes control
 * to a fallback callback if loading fails.
 */
package net.dalrevio.ads

import android.app.Activity
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import net.dalrevio.App

object AdmobUtils {

	/**
	 * Null until a load succeeds, and null again once the ad has shown or a load failed;
	 * isInterstitialReady reads only this.
	 */
	private var mInterstitialAd: InterstitialAd? = null

	private var mRewardedAd: RewardedAd? = null

	/**
	 * One request is built once and reused for every rewarded and interstitial load.
	 */
	private val request = AdRequest.Builder().build()

	fun init(activity: Activity) {
		loadRewardAds(activity)
		loadInterstitial(activity)
	}

	/**
	 * The banner replaces the container's children only after it loads. On failure the callback
	 * runs instead, which AdsUtils uses to try Unity.
	 */
	fun loadBanner(activity: Activity, view: ViewGroup, callback: () -> Unit) {
		val adView = AdView(activity).apply {
			adUnitId = AdsUtils.modelSetting.adsonlineconfig.admobBanner
			adSize = adSize(activity, view)
		}
		val request = AdRequest.Builder().build()
		adView.adListener = object : AdListener() {
			override fun onAdLoaded() {
				view.removeAllViews()
				view.addView(adView, 0)
			}

			override fun onAdFailedToLoad(adError: LoadAdError) {
				App.log("admob banner failed to load")
				App.log(adError)
				callback()
			}

			override fun onAdOpened() {

			}

			override fun onAdClicked() {
			}

			override fun onAdClosed() {
			}
		}
		adView.loadAd(request)
	}

	fun loadRewardAds(activity: Activity) {
		RewardedAd.load(activity,
			AdsUtils.modelSetting.adsonlineconfig.admobReward,
			request,
			object : RewardedAdLoadCallback() {
				// A failed rewarded load starts an interstitial load, so a later reward request
				// can still fall back to an interstitial; the rewarded load is not retried here.
				override fun onAdFailedToLoad(adError: LoadAdError) {
					loadInterstitial(activity)
					mRewardedAd = null
					adError.message.run { App.log(this) }
				}

				override fun onAdLoaded(rewardedAd: RewardedAd) {
					mRewardedAd = rewardedAd
				}
			})
	}

	fun isRewardReady(): Boolean = mRewardedAd != null

	fun showRewardAds(activity: Activity, callback: () -> Unit) {
		// Local to this call, so every show starts with no reward earned until the listener below
		// sets it.
		var rewardSuccess = false
		if (mRewardedAd != null) {
			mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
				// On a failed show the callback runs whether or not a reward was earned, and a new
				// rewarded ad is loaded.
				override fun onAdFailedToShowFullScreenContent(adError: AdError) {
					callback.invoke()
					loadRewardAds(activity)
				}

				override fun onAdShowedFullScreenContent() {
					// Cleared as soon as the ad shows, so a spent ad is never reported ready.
					mRewardedAd = null
				}

				override fun onAdDismissedFullScreenContent() {
					// The callback only runs when the user actually earned the reward
					if (rewardSuccess) {
						callback.invoke()
					}
					loadRewardAds(activity)
				}
			}
			mRewardedAd?.show(activity, OnUserEarnedRewardListener { rewardSuccess = true })
		} else {
			// With no ad loaded the callback runs at once, as if rewarded, and a load is started
			// for next time.
			callback.invoke()
			loadRewardAds(activity)
		}
	}

	fun loadInterstitial(activity: Activity) {
		InterstitialAd.load(activity,
			AdsUtils.modelSetting.adsonlineconfig.admobInterstitial,
			request,
			object : InterstitialAdLoadCallback() {
				override fun onAdLoaded(interstitialAd: InterstitialAd) {
					mInterstitialAd = interstitialAd
				}

				override fun onAdFailedToLoad(adError: LoadAdError) {
					mInterstitialAd = null
				}
			})
	}

	fun isInterstitialReady(): Boolean = mInterstitialAd != null

	fun showInterstitial(activity: Activity, callback: () -> Unit) {
		if (mInterstitialAd != null) {
			mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
				// Dismissal and a failed show both run the callback and load the next
				// interstitial.
				override fun onAdDismissedFullScreenContent() {
					callback.invoke()
					loadInterstitial(activity)
				}

				override fun onAdFailedToShowFullScreenContent(adError: AdError) {
					callback.invoke()
					loadInterstitial(activity)
				}

				override fun onAdShowedFullScreenContent() {
					mInterstitialAd = null
				}
			}
			mInterstitialAd?.show(activity)
		} else {
			// Unlike showRewardAds, nothing is loaded here when no ad is ready.
			callback.invoke()
		}
	}

	/**
	 * Width in dp is the width in pixels divided by density; for example 1080 px at density 2.75
	 * gives 392.7, truncated to 392 by toInt.
	 */
	private fun adSize(activity: Activity, view: ViewGroup): AdSize {
		val windowManager = activity.windowManager
		val display = windowManager.defaultDisplay
		val outMetrics = DisplayMetrics()
		display.getMetrics(outMetrics)

		val density = outMetrics.density

		// Falls back to the screen width when the container is not laid out yet
		var adWidthPixels = view.width.toFloat()
		if (adWidthPixels == 0f) {
			adWidthPixels = outMetrics.widthPixels.toFloat()
		}

		val adWidth = (adWidthPixels / density).toInt()
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
	}
}
