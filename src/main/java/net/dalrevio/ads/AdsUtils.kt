/*
 * Routes ad requests to AdMob or Unity according to two provider strings in modelSetting, which
 * must be assigned before any call. init starts both configured providers. Banner, interstitial
 * and reward calls look only at adsNo1 and fall back to the other provider when the preferred one
 * has nothing ready. A reward request with no rewarded ad ready falls through to an interstitial.
 */
package net.dalrevio.ads

import android.app.Activity
import android.view.ViewGroup
import net.dalrevio.model.ModelSetting

object AdsUtils {
	lateinit var modelSetting: ModelSetting

	fun init(activity: Activity, callback: () -> Unit) {
		// If both slots name the same provider its init runs twice; a string matching neither name
		// is ignored.
		modelSetting.adsonlineconfig.adsNo1.run { getAdsProvider(activity, this) }
		modelSetting.adsonlineconfig.adsNo2.run { getAdsProvider(activity, this) }
		// Runs as soon as the loads are started, not when they finish.
		callback()
	}

	private fun getAdsProvider(activity: Activity, provider: String) {
		when (provider) {
			AdsType.ADMOB.name -> AdmobUtils.init(activity)
			AdsType.UNITY.name -> UnityUtils.init(activity)
		}
	}

	fun loadBanner(activity: Activity, view: ViewGroup) {
		val adsNo1 = modelSetting.adsonlineconfig.adsNo1
		if (adsNo1 == AdsType.ADMOB.name) {
			AdmobUtils.loadBanner(activity, view) { UnityUtils.loadBanner(activity, view) }
		} else if (adsNo1 == AdsType.UNITY.name) {
			UnityUtils.loadBanner(activity, view)
		}
	}

	/**
	 * When adsNo1 matches neither name, no branch runs and the callback is not invoked.
	 */
	fun showInterstitial(activity: Activity, callback: () -> Unit) {
		val adsNo1 = modelSetting.adsonlineconfig.adsNo1
		if (adsNo1 == AdsType.ADMOB.name) {
			if (AdmobUtils.isInterstitialReady()) {
				AdmobUtils.showInterstitial(activity, callback)
			} else if (UnityUtils.isInterstitialReady()) {
				UnityUtils.showInterstitial(activity, callback)
			} else callback.invoke()
		} else if (adsNo1 == AdsType.UNITY.name) {
			if (UnityUtils.isInterstitialReady())
				UnityUtils.showInterstitial(activity, callback)
			else callback.invoke()
		}
	}

	fun showReward(activity: Activity, callback: () -> Unit) {
		val adsNo1 = modelSetting.adsonlineconfig.adsNo1
		if (adsNo1 == AdsType.ADMOB.name) {
			if (AdmobUtils.isRewardReady()) {
				AdmobUtils.showRewardAds(activity, callback)
			} else if (UnityUtils.isRewardReady()) {
				UnityUtils.showRewardAds(activity, callback)
			} else showInterstitial(activity, callback)
		} else if (adsNo1 == AdsType.UNITY.name) {
			if (UnityUtils.isRewardReady()) {
				UnityUtils.showRewardAds(activity, callback)
			} else showInterstitial(activity, callback)
		}
	}
}
