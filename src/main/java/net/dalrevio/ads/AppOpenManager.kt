package net.dalrevio.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import net.dalrevio.App

/**
 * Loads an app-open ad for adUnitId and shows it each time the app comes back to the foreground,
 * then loads the next one.
 */
class AppOpenManager(private val application: Application, private val adUnitId: String) :
    Application.ActivityLifecycleCallbacks {

    private var appOpenAd: AppOpenAd? = null
    private var isShowingAd = false

    /**
     * Activities of this app that are started; built by the splash while it is on screen, so one.
     * The app comes back to the foreground when this goes from 0 to 1.
     */
    private var startedActivities = 1

    init {
        application.registerActivityLifecycleCallbacks(this)
        fetchAd()
    }

    private fun fetchAd() {
        // Returns while an ad is held, so a loaded ad is not replaced before it has been shown.
        if (appOpenAd != null) return
        AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    App.log(loadAdError.message)
                }
            })
    }

    private fun showAdIfAvailable(activity: Activity) {
        val ad = appOpenAd
        // With no ad ready, this return to the foreground shows nothing and only starts a load for
        // the next one. While an ad is on screen, no second one is stacked on it.
        if (isShowingAd || ad == null) {
            fetchAd()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }

            override fun onAdDismissedFullScreenContent() {
                // An app-open ad is shown once and then dropped, so the next return needs a fresh
                // load.
                appOpenAd = null
                isShowingAd = false
                fetchAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                fetchAd()
            }
        }
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // The post-increment tests the count as it was before this start. Only a return from zero
        // started activities asks for an ad.
        if (startedActivities++ == 0) showAdIfAvailable(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Within the app, the next activity starts before the previous one stops, so the count
        // stays above 0 and no ad shows.
        startedActivities--
    }

    /**
     * The interface requires the remaining callbacks; this class acts on none of them.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
