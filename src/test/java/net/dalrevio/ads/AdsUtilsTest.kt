/*
 * Tests how AdsUtils chooses between AdMob and Unity from the served settings. Each test serves
 * the settings with some keys changed, launches main, and checks which banner view appears, which
 * full-screen ad shows, and whether the caller's callback ran. The AdMob classes here fail a load
 * when the unit id is empty and show each full-screen ad as a dialog whose message is that id.
 * adShown reads the id from the latest dialog, and shows closes that dialog before returning.
 */
package net.dalrevio.ads

import android.app.AlertDialog
import android.app.Dialog
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.unity3d.services.banners.BannerView
import net.dalrevio.StandIn
import net.dalrevio.activity.ActivityMain
import net.dalrevio.activity.ActivityVideoList
import net.dalrevio.closeLatestDialog
import net.dalrevio.launchMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsUtilsTest {

    /** Starts the app on the stand-in's settings with the given changes. */
    private fun main(vararg changes: Pair<String, String>): ActivityMain {
        StandIn.serve(StandIn.settings(*changes))
        // Clears the dialogs opened during launch, so adShown later sees only ads shown by the
        // test.
        return launchMain().also { ShadowDialog.reset() }
    }

    /**
     * Builds a fresh video list and returns the first child of its ads container, the banner view
     * that AdsUtils placed there.
     */
    private fun banner() = Robolectric.buildActivity(ActivityVideoList::class.java).setup().get().binding.adsView.getChildAt(0)

    /** The unit or placement id of the ad that shows. */
    private fun adShown(): String? = (ShadowDialog.getLatestDialog() as AlertDialog?)?.let { shadowOf(it).message.toString() }

    /** Runs show with a callback, closing the ad that shows; says which ad showed and whether show called back. */
    private fun shows(show: (() -> Unit) -> Unit): Pair<String?, Boolean> {
        var calledBack = false
        show { calledBack = true }
        val ad = adShown()
        if (ad != null) {
            // While the ad is still open, the callback must not have run yet.
            assertFalse(calledBack)
            closeLatestDialog()
        }
        // (null, true) means no ad showed and show called back at once.
        return ad to calledBack
    }

    @Test
    fun theSettingsStartBothProvidersAndAdMobServesFirst() {
        val main = main()
        // Both providers have loaded their interstitial and rewarded ads by the time main is up.
        assertTrue(AdmobUtils.isInterstitialReady() && AdmobUtils.isRewardReady())
        assertTrue(UnityUtils.isInterstitialReady() && UnityUtils.isRewardReady())
        assertTrue(banner() is AdView)
        // By default AdMob serves first, so its unit ids appear and the callback runs once the
        // dialog closes.
        assertEquals("stand-in-admob-interstitial" to true, shows { AdsUtils.showInterstitial(main, it) })
        assertEquals("stand-in-admob-reward" to true, shows { AdsUtils.showReward(main, it) })
    }

    @Test
    fun aShownRewardedAdIsNotReadyUntilItReloads() {
        val main = main()
        // Showing the rewarded ad uses it up, so it is not ready until it reloads; here it is
        // ready again after the dialog closes.
        AdmobUtils.showRewardAds(main) {}
        assertFalse(AdmobUtils.isRewardReady())
        closeLatestDialog()
        assertTrue(AdmobUtils.isRewardReady())
    }

    @Test
    fun unityServesWhenAdMobFails() {
        // Empty JSON strings make every AdMob load fail, so Unity supplies the banner and both
        // full-screen ads.
        val main = main("ADMOB_BANNER" to "\"\"", "ADMOB_INTERSTITIALS" to "\"\"", "ADMOB_REWARDS" to "\"\"")
        assertTrue(banner() is BannerView)
        assertEquals("stand-in-unity-interstitial" to true, shows { AdsUtils.showInterstitial(main, it) })
        assertEquals("stand-in-unity-reward" to true, shows { AdsUtils.showReward(main, it) })
    }

    @Test
    fun withUnityFirstOnlyUnityServes() {
        // With Unity first and its banner and reward ids empty, the banner container stays empty,
        // and the reward request is served by Unity's interstitial, not by AdMob.
        val main = main("ADS_NO_1" to "\"UNITY\"", "ADS_NO_2" to "\"ADMOB\"", "UNITY_BANNER" to "\"\"", "UNITY_REWARDS" to "\"\"")
        val container = FrameLayout(main)
        AdsUtils.loadBanner(main, container)
        assertEquals(0, container.childCount)
        assertEquals("stand-in-unity-interstitial" to true, shows { AdsUtils.showInterstitial(main, it) })
        assertEquals("stand-in-unity-interstitial" to true, shows { AdsUtils.showReward(main, it) })
    }

    @Test
    fun withNoAdReadyTheCallerGoesOnAtOnce() {
        val main = main("ADMOB_INTERSTITIALS" to "\"\"", "ADMOB_REWARDS" to "\"\"", "UNITY_INTERSTITIALS" to "\"\"", "UNITY_REWARDS" to "\"\"")
        // With all four full-screen ids empty, nothing shows and both calls go straight to the
        // callback.
        assertEquals(null to true, shows { AdsUtils.showInterstitial(main, it) })
        assertEquals(null to true, shows { AdsUtils.showReward(main, it) })
        assertNull(ShadowDialog.getLatestDialog())
    }
}
