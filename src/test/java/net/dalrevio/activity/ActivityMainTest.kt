/*
 * Drives ActivityMain under Robolectric against StandIn's server. Each test launches the app,
 * through the splash or by building the activity directly, and then clicks buttons or presses
 * back. It checks the intents started, the dialogs and toasts shown and the categories listed. An
 * installed handler for an intent is faked by registering a ResolveInfo with the package manager.
 */
package net.dalrevio.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.gun0912.tedpermission.TedPermissionActivity
import net.dalrevio.Config
import net.dalrevio.R
import net.dalrevio.StandIn
import net.dalrevio.databinding.ItemCategoryBinding
import net.dalrevio.idleUntil
import net.dalrevio.tap
import net.dalrevio.launchMain
import net.dalrevio.startNext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {

    private val app = RuntimeEnvironment.getApplication()
    private val store = "https://play.google.com/store/apps/details?id=${app.packageName}"

    /**
     * Resets the server to its unaltered data before each test, undoing any data directory an
     * earlier test set.
     */
    @Before
    fun serveTheData() = StandIn.serve()

    /**
     * Binds only the rows the RecyclerView has laid out as children, not the adapter's whole list.
     */
    private fun items(list: RecyclerView) = (0 until list.childCount).map { ItemCategoryBinding.bind(list.getChildAt(it)) }

    /**
     * Robolectric removes the intent it returns from the queue, so each click is checked by one
     * call, and a second call without a new start gives null.
     */
    private fun started(activity: ActivityMain): Intent = shadowOf(activity).nextStartedActivity

    /** Lets Android find an activity for intent, as an installed app would. */
    private fun handle(intent: Intent) = shadowOf(app.packageManager).addResolveInfoForIntent(intent,
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example"; name = "Handler" } })

    /**
     * Null when no dialog has been shown since the last reset; the title is read from AppCompat's
     * alertTitle view.
     */
    private fun latestAlertTitle(): String? =
        (ShadowDialog.getLatestDialog() as AlertDialog?)?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    @Test
    fun categoriesShowTheServersListAndOpenTheirStorePages() {
        val main = launchMain()
        val list = main.binding.recyclerView
        idleUntil("the categories and their images") { items(list).size == 3 && items(list).all { it.image.drawable != null } }
        assertEquals(listOf("Nature videos", "City lights", "Ocean waves"), items(list).map { it.title.text.toString() })
        items(list)[1].root.performClick()
        // The second row, City lights, opens the store page for its own package name from the
        // data, not the app's.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.city_lights", started(main).dataString)
    }

    @Test
    fun whenTheCategoriesFailTheListStaysEmptyAndTheAppGoesOn() {
        // Points the server at the no-data directory so the categories request fails; ActivityMain
        // is built directly, without the splash.
        StandIn.server.dataDir = File("no-data")
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // The failure shows only as a log under the tag RIKO : , after which the adapter must
        // still be empty and the activity still open.
        idleUntil("the failed request") { ShadowLog.getLogsForTag("RIKO : ").isNotEmpty() }
        assertEquals(0, main.binding.recyclerView.adapter!!.itemCount)
        assertFalse(main.isFinishing)
    }

    @Test
    fun setWallpaperOpensTheVideoListOnlyWithTheStoragePermission() {
        val main = launchMain()
        main.binding.buttonSetWallpaper.performClick()
        // Without the permission the click starts TedPermission's activity from the application
        // context, and main itself starts nothing.
        assertEquals(TedPermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(main).nextStartedActivity)
        // Only READ_MEDIA_VIDEO is granted, the permission Tools checks from Android 13 on; the
        // second click then opens ActivityVideoList.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        main.binding.buttonSetWallpaper.performClick()
        assertEquals(ActivityVideoList::class.java.name, started(main).component!!.className)
    }

    @Test
    fun shareRateAndPrivacyOpenTheirScreens() {
        val main = launchMain()
        main.binding.buttonShare.performClick()
        val chooser = started(main)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("${app.getString(R.string.share_text)} $store", share.getStringExtra(Intent.EXTRA_TEXT))
        main.binding.buttonRate.performClick()
        assertEquals(store, started(main).dataString)
        main.binding.buttonPrivacy.performClick()
        assertEquals(ActivityPrivacy::class.java.name, started(main).component!!.className)
    }

    @Test
    fun emailOpensAMailAppOrSaysThereIsNone() {
        val main = launchMain()
        // From here startActivity fails for intents no activity handles, so the first click, with
        // no mail app registered, falls back to the toast.
        shadowOf(app).checkActivities(true)
        main.binding.buttonEmail.performClick()
        assertEquals(" Email apps not found", ShadowToast.getTextOfLatestToast())
        val mail = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:${Config.DEVELOPER_EMAIL}"))
        handle(mail)
        main.binding.buttonEmail.performClick()
        assertEquals(mail.data, started(main).data)
    }

    @Test
    fun theRatePromptShowsFromTheSecondLaunchAndAgainAfterThreeLaunchesAndThreeDays() {
        // Six launches in all: launchMain is the first and shows no prompt, the second build shows
        // it, three more after the reset show none, and after three days on Robolectric's clock
        // the sixth shows it again.
        launchMain()
        assertNull(latestAlertTitle())
        Robolectric.buildActivity(ActivityMain::class.java).setup()
        assertEquals("Rate this app", latestAlertTitle())
        ShadowDialog.reset()
        repeat(3) { Robolectric.buildActivity(ActivityMain::class.java).setup() }
        assertNull(latestAlertTitle())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofDays(3))
        Robolectric.buildActivity(ActivityMain::class.java).setup()
        assertEquals("Rate this app", latestAlertTitle())
    }

    @Test
    fun backAsksToRateOrExit() {
        val main = launchMain()
        // Clears any dialog left from launching, so the title read next comes from the dialog that
        // back opens.
        ShadowDialog.reset()
        main.onBackPressed()
        assertEquals("Like ${app.getString(R.string.app_name)}?", latestAlertTitle())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        tap(dialog.getButton(AlertDialog.BUTTON_NEUTRAL))
        assertTrue(main.isFinishing)
    }

    @Test
    fun yesOpensTheMarketOrElseTheStorePage() {
        val main = launchMain()
        shadowOf(app).checkActivities(true)
        // At first only the https store page resolves, so Yes opens it; once the market link is
        // registered too, the same button opens that instead.
        handle(Intent(Intent.ACTION_VIEW, Uri.parse(store)))
        main.onBackPressed()
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(store, started(main).dataString)
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))
        handle(market)
        main.onBackPressed()
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(market.data, started(main).data)
    }

    @Test
    fun privacyLoadsTheSettingsPolicyAndBackCloses() {
        val main = launchMain()
        main.binding.buttonPrivacy.performClick()
        val privacy = startNext(main) as ActivityPrivacy
        // The policy URL is the server's base URL followed by privacy.html, so it follows whatever
        // base StandIn sets.
        assertEquals("${StandIn.server.baseUrl}privacy.html", shadowOf(privacy.binding.privacy).lastLoadedUrl)
        privacy.binding.imageBack.performClick()
        assertTrue(privacy.isFinishing)
    }
}
