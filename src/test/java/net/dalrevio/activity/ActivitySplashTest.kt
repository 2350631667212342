package net.dalrevio.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import net.dalrevio.R
import net.dalrevio.StandIn
import net.dalrevio.ads.AdsUtils
import net.dalrevio.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ActivitySplashTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun serveTheData() {
        StandIn.server.dataDir = File("stubs/server/data")
    }

    /** Launches the activity that the manifest names as the launcher, as Android does. */
    private fun launch(): ActivitySplash {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(ActivitySplash::class.java, intent).setup().get()
    }

    private fun startedActivity(splash: ActivitySplash): Intent? = shadowOf(splash).peekNextStartedActivity()

    @Test
    fun splashFetchesSettingsAndUpdateThenOpensMain() {
        val splash = launch()
        idleUntil("ActivityMain") { startedActivity(splash) != null }
        assertEquals(ActivityMain::class.java.name, startedActivity(splash)!!.component!!.className)
        assertEquals("stand-in-admob-banner", AdsUtils.modelSetting.adsonlineconfig.admobBanner)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withoutNetworkTheNoConnectionDialogShowsAndReconnectFetchesAgain() {
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setActiveNetworkInfo(null)
        val splash = launch()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.no_connection_title), shadowOf(dialog).title)
        assertEquals(app.getString(R.string.no_connection_message), shadowOf(dialog).message)
        assertFalse(shadowOf(dialog).isCancelable)

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil("ActivityMain") { startedActivity(splash) != null }
        assertEquals(ActivityMain::class.java.name, startedActivity(splash)!!.component!!.className)
    }

    @Test
    fun aFailedRequestShowsTheNoConnectionDialog() {
        StandIn.server.dataDir = File("target/no-data")
        launch()
        idleUntil("the dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(app.getString(R.string.no_connection_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }
}
