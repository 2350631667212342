/*
 * Robolectric tests of ActivitySplash. Before each test, StandIn.serve() sets up the default data.
 * Each test may then serve other data, such as a version notice or changed settings, or switch the
 * shadow network off, and only after that calls launchSplash. It then idles until the splash
 * starts ActivityMain or shows a dialog, and checks the started intent, the dialog's text and
 * buttons, or the settings that were fetched. The dialog helper finds a dialog by its title.
 * launchShowsAd closes any dialog it meets, so one test can run several launches in a row and
 * record which ones showed an interstitial.
 */
package net.dalrevio.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import net.dalrevio.R
import net.dalrevio.StandIn
import net.dalrevio.ads.AdsUtils
import net.dalrevio.closeLatestDialog
import net.dalrevio.idleUntil
import net.dalrevio.tap
import net.dalrevio.launchSplash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ActivitySplashTest {

    /**
     * The Robolectric application, used to resolve string resources and to reach the connectivity
     * service.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each test starts from the default served data even if it calls
     * serve again with its own entries.
     */
    @Before
    fun serveTheData() = StandIn.serve()

    /**
     * Peeking leaves the intent queued, so a test can check it in an idleUntil condition and then
     * read it again in an assertion; it gives null while the splash has started nothing.
     */
    private fun startedActivity(splash: ActivitySplash): Intent? = shadowOf(splash).peekNextStartedActivity()

    @Test
    fun splashFetchesSettingsAndUpdateThenOpensMain() {
        val splash = launchSplash()
        idleUntil("ActivityMain") { startedActivity(splash) != null }
        assertEquals(ActivityMain::class.java.name, startedActivity(splash)!!.component!!.className)
        // The banner id in AdsUtils.modelSetting shows that the settings fetched during the splash
        // reached the ad code.
        assertEquals("stand-in-admob-banner", AdsUtils.modelSetting.adsonlineconfig.admobBanner)
        // The splash finishes itself once it has handed over to ActivityMain.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withoutNetworkTheNoConnectionDialogShowsAndReconnectFetchesAgain() {
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A null active network means there is no connection; this is set before launch, so the
        // splash starts offline.
        connectivity.setActiveNetworkInfo(null)
        val splash = launchSplash()
        val dialog = dialog(R.string.no_connection_title)
        assertEquals(app.getString(R.string.no_connection_message), shadowOf(dialog).message)
        // The dialog cannot be cancelled, so only its buttons lead on.
        assertFalse(shadowOf(dialog).isCancelable)

        // Wi-Fi is reconnected before the positive button is tapped, so the fetch that the tap
        // starts again can succeed.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        idleUntil("ActivityMain") { startedActivity(splash) != null }
        assertEquals(ActivityMain::class.java.name, startedActivity(splash)!!.component!!.className)
    }

    @Test
    fun aFailedRequestShowsTheNoConnectionDialog() {
        // Pointing the server at a directory named no-data makes the request fail, and the test
        // expects the same no-connection dialog as when offline.
        StandIn.server.dataDir = File("no-data")
        launchSplash()
        assertEquals(app.getString(R.string.no_connection_message), shadowOf(dialog(R.string.no_connection_title)).message)
    }

    /**
     * Builds the "vnotif" entry for StandIn.serve: a notice with checkUpdate true, the given
     * updateDialogType and versionName (default "2.0"), for the package com.example.newer.
     */
    private fun notice(type: Int, version: String = "2.0") = "vnotif" to
        """{"appPackageName":"com.example.newer","checkUpdate":true,"updateDialogType":$type,"versionName":"$version"}"""

    private fun dialog(title: Int): AlertDialog {
        // The helper matches on the title as well as the dialog, so it waits until the wanted
        // dialog is the latest one and not merely some dialog.
        idleUntil("the dialog") { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).title } == app.getString(title) }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun aNewerVersionShowsTheUpdateDialogWhoseButtonOpensTheStoreAndCloses() {
        StandIn.serve(notice(1))
        val splash = launchSplash()
        val dialog = dialog(R.string.update_title)
        // With type 1 the negative button is a plain cancel; type 0 in the next test labels it
        // update_button_02 and lets the user go on.
        assertEquals(app.getString(android.R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        // The store link is built from the notice's appPackageName, com.example.newer.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newer", startedActivity(splash)!!.dataString)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun updateDialogTypeZeroLetsTheUserGoOnIntoTheApp() {
        StandIn.serve(notice(0))
        val splash = launchSplash()
        val dialog = dialog(R.string.update_title)
        assertEquals(app.getString(R.string.update_button_02), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE))
        idleUntil("ActivityMain") { startedActivity(splash) != null }
        assertEquals(ActivityMain::class.java.name, startedActivity(splash)!!.component!!.className)
    }

    @Test
    fun aCheckedUpdateOfThisVersionGoesOnToMain() {
        // With versionName "1.01", which the test treats as the installed version, no dialog is
        // expected and the splash goes straight to main.
        StandIn.serve(notice(1, "1.01"))
        val splash = launchSplash()
        idleUntil("ActivityMain") { startedActivity(splash) != null }
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    /** Launches the app and goes on to the main screen, closing any ad; says whether one showed. */
    private fun launchShowsAd(): Boolean {
        val splash = launchSplash()
        // Each poll closes any dialog that is showing, so the splash can carry on past an
        // interstitial; nextStartedActivity then takes the intent off the queue.
        var ad = false
        idleUntil("ActivityMain") {
            if (ShadowDialog.getLatestDialog()?.isShowing == true) {
                ad = true
                closeLatestDialog()
            }
            shadowOf(splash).nextStartedActivity != null
        }
        return ad
    }

    @Test
    fun theSplashInterstitialShowsOnEveryThirdLaunchAfterTheFirst() {
        // The launch count carries over between launches within one test. Of six launches, the 3rd
        // and 6th show the ad, and launches 1, 2, 4 and 5 do not.
        assertEquals(listOf(false, false, true, false, false, true), List(6) { launchShowsAd() })
    }

    @Test
    fun withTheSplashInterstitialOffNoneShows() {
        // Setting values are JSON text, so OFF is written with its quotes.
        StandIn.serve(StandIn.settings("INTER_AFTER_SPLASHSCREEN" to "\"OFF\""))
        assertEquals(List(3) { false }, List(3) { launchShowsAd() })
    }
}
