package net.dalrevio

import android.app.Activity
import android.os.Looper
import android.view.View
import net.dalrevio.activity.ActivityMain
import net.dalrevio.activity.ActivitySplash
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import java.io.File
import java.time.Duration

/**
 * The stand-in of the app's server, started once and named to Config before Config is first read.
 */
object StandIn {
    private val data = File("stubs/server/data")

    /**
     * The property is set when StandIn is first used. This is why launcher() touches server before
     * anything reads Config.
     */
    val server = AppServer().also { System.setProperty("net.dalrevio.api", it.baseUrl) }

    /** The stand-in's settings with the given keys set to the given JSON values, to serve. */
    fun settings(vararg changes: Pair<String, String>) = "vsetting" to changes.fold(File(data, "YOUR_APP_ID/vsetting.json").readText()) {
        // Replaces the value up to the next comma or line end, so only one-line values can be
        // changed. For example, key to "5" turns "key": 1, into "key": 5,.
        json, (key, value) -> json.replace(Regex("\"$key\": [^,\n]*"), "\"$key\": $value")
    }

    /** Serves the stand-in's data, with the given files of YOUR_APP_ID replaced by the given JSON. */
    fun serve(vararg replaced: Pair<String, String>) {
        // With nothing replaced, the stub data is served as it is. Otherwise a copy is edited, so
        // stubs/server/data never changes.
        val dir = if (replaced.isEmpty()) data else File.createTempFile("data", "").also {
            // createTempFile makes a file. Deleting it frees the unique name, so copyRecursively
            // can create a directory there.
            it.delete()
            data.copyRecursively(it)
            replaced.forEach { (name, json) -> File(it, "YOUR_APP_ID/$name.json").writeText(json) }
        }
        server.dataDir = dir
    }
}

/**
 * Runs the main looper, 10 ms of the clock a round, until condition holds: the app's requests
 * answer on other threads and hand their results to the main looper.
 */
fun idleUntil(what: String, condition: () -> Boolean) {
    repeat(1000) {
        // idleFor also moves the clock, so postDelayed work falling due within each 10 ms runs.
        // 1000 rounds allow 10 s of clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        if (condition()) return
        // Real time for the request threads to answer and post back.
        Thread.sleep(5)
    }
    throw AssertionError("timed out waiting for $what")
}

/** Clicks view and runs what the click posted, as a dialog's buttons post their clicks. */
fun tap(view: View) {
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Closes the dialog shown last, such as an ad stand-in, and runs what its closing posted. */
fun closeLatestDialog() {
    ShadowDialog.getLatestDialog().dismiss()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Launches the activity that the manifest names as the launcher, as Android does. Android creates
 * the manifest's content providers when the process starts; Robolectric only when first asked.
 */
fun launcher(): ActivityController<ActivitySplash> {
    StandIn.server
    val app = RuntimeEnvironment.getApplication()
    // Opening and closing a client is enough to make Robolectric create the provider.
    app.contentResolver.acquireContentProviderClient("${app.packageName}.tedpermissionprovider")!!.close()
    // !! fails the test if the manifest names no launcher activity.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(ActivitySplash::class.java, intent).setup()
}

fun launchSplash(): ActivitySplash = launcher().get()

/** Builds the activity that activity started last, from the intent it started. */
fun startNext(activity: Activity): Activity {
    // nextStartedActivity removes the intent it returns, so a later call sees the next one.
    val intent = shadowOf(activity).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Starts the app from its launcher and goes on with it to the main screen. */
fun launchMain(): ActivityMain {
    val splash = launchSplash()
    // The splash starts the main screen only after its own requests have answered.
    idleUntil("ActivityMain") { shadowOf(splash).peekNextStartedActivity() != null }
    return startNext(splash) as ActivityMain
}
