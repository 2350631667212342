package net.dalrevio

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import net.dalrevio.activity.ActivityMain
import net.dalrevio.databinding.ItemCategoryBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start, not a test: runs the app in its host here, Robolectric (mvn -q test -Dtest=Start).
 * Through the tests' helpers (launcher, startNext) it starts the stand-in of the app's server,
 * points Config at it, launches the manifest's launcher activity as Android does and runs the
 * main looper until the app has gone on to ActivityMain or shows a dialog. It prints each activity reached and any dialog's title and
 * message, and saves a PNG of each screen under target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    /**
     * Resolved against the working directory. The folder is made up front so save() can write into
     * it.
     */
    private val screens = File("target/start").apply { mkdirs() }

    @Test
    fun start() {
        var activity: Activity = launcher().get()
        while (true) {
            if (activity is ActivityMain) {
                val list = activity.binding.recyclerView
                // A lambda, so each call reads the rows laid out at that moment.
                val items = { (0 until list.childCount).map { ItemCategoryBinding.bind(list.getChildAt(it)) } }
                // Waits for rows with their images. run gives up silently, so after the wait the
                // screen is saved in whatever state it reached.
                run { items().isNotEmpty() && items().all { it.image.drawable != null } }
                save(activity.window.decorView, activity.javaClass.simpleName)
                println("Categories: " + items().joinToString { it.title.text })
                break
            }
            // Waits until this activity has started the next one or has opened a dialog.
            run { shadowOf(activity).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null }
            save(activity.window.decorView, activity.javaClass.simpleName)
            // A dialog ends the run, even if an activity was started as well.
            val dialog: Dialog? = ShadowDialog.getLatestDialog()
            if (dialog != null) {
                if (dialog is AlertDialog) {
                    println("Dialog: ${shadowOf(dialog).title} / ${shadowOf(dialog).message}")
                }
                save(dialog.window!!.decorView, "dialog")
                break
            }
            // Neither came in time, so stop rather than waiting on the same activity again.
            if (shadowOf(activity).peekNextStartedActivity() == null) break
            activity = startNext(activity)
        }
    }

    /** Runs the main looper until done() holds, or gives up after ten seconds. */
    private fun run(done: () -> Boolean) {
        // Sleeping gives the requests on other threads time to post their results before the next
        // idle.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun save(view: View, name: String) {
        // The view must be laid out first; a width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(screens, "$name.png")
        // PNG is lossless, so the quality value 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen reached: $name, saved to $file")
    }
}
