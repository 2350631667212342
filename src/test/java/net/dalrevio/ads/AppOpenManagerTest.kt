/*
 * Checks the app-open ad. The app launches through the splash into main, and no ad shows on that
 * first entry. Then, twice, main is stopped and restarted, as when the app leaves and comes back
 * to the foreground. Each time the AdMob app-open ad dialog must show, and it is closed before the
 * next round.
 */
package net.dalrevio.ads

import android.app.AlertDialog
import net.dalrevio.StandIn
import net.dalrevio.activity.ActivityMain
import net.dalrevio.closeLatestDialog
import net.dalrevio.idleUntil
import net.dalrevio.launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppOpenManagerTest {

    @Test
    fun theAppOpenAdShowsEachTimeTheAppComesBackToTheForeground() {
        StandIn.serve()
        val splash = launcher()
        // Waits until the splash has started main, then builds ActivityMain from that very intent.
        idleUntil("ActivityMain") { shadowOf(splash.get()).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(ActivityMain::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        // Android ends the splash that finished.
        splash.pause().stop().destroy()
        // Entering main from the splash shows no app-open ad.
        assertNull(ShadowDialog.getLatestDialog())
        repeat(2) {
            // Pause and stop followed by restart stand for leaving the app and coming back.
            main.pause().stop()
            main.restart()
            val ad = ShadowDialog.getLatestDialog() as AlertDialog
            // The dialog's message is the ad unit id, which identifies the app-open unit.
            assertEquals("stand-in-admob-app-open", shadowOf(ad).message)
            closeLatestDialog()
        }
    }
}
