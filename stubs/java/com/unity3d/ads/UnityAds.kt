// Stand-in for the Unity Ads SDK (com.unity3d.ads), an ad service that is not rebuilt here: the
// members the app calls. Initialising and loading succeed unless the game or placement id is
// empty, then they fail with a message; a shown ad is a placeholder dialog that reports its start
// when it opens and completion when it is closed.
package com.unity3d.ads

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

object UnityAds {

    enum class UnityAdsInitializationError { INVALID_ARGUMENT }

    enum class UnityAdsLoadError { INVALID_ARGUMENT }

    enum class UnityAdsShowError { INVALID_ARGUMENT }

    enum class UnityAdsShowCompletionState { COMPLETED }

    /**
     * The listener is called before initialize returns, unlike the Unity Ads SDK, which reports
     * initialisation later.
     */
    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        if (gameId.isEmpty()) {
            listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "The game id is empty")
        } else {
            listener.onInitializationComplete()
        }
    }

    /**
     * The listener is called before load returns, unlike the Unity Ads SDK, which reports loading
     * later.
     */
    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        if (placementId.isEmpty()) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "The placement id is empty")
        } else {
            listener.onUnityAdsAdLoaded(placementId)
        }
    }

    fun show(activity: Activity, placementId: String, options: UnityAdsShowOptions, listener: IUnityAdsShowListener) {
        if (placementId.isEmpty()) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.INVALID_ARGUMENT, "The placement id is empty")
            return
        }
        AlertDialog.Builder(activity)
            .setTitle("Unity ad")
            .setMessage(placementId)
            .setPositiveButton("Close", null)
            .setOnDismissListener {
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
            }
            .show()
        listener.onUnityAdsShowStart(placementId)
    }
}

class UnityAdsShowOptions

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String?)
    fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?)
    fun onUnityAdsShowStart(placementId: String?)
    fun onUnityAdsShowClick(placementId: String?)
    fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?)
}
