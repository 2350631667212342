/*
 * Opens the video list from the main screen and checks what it shows. Media answers MediaStore
 * queries with three fixed paths, and the read permission is granted. The main screen's
 * set-wallpaper button then opens ActivityVideoList. The test checks the grid, the AdMob banner,
 * and that a tap first shows an interstitial and opens ActivityPreview with the tapped path only
 * after the ad closes. Back finishes the list.
 */
package net.dalrevio.activity

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.AdView
import net.dalrevio.StandIn
import net.dalrevio.closeLatestDialog
import net.dalrevio.launchMain
import net.dalrevio.startNext
import net.dalrevio.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityVideoListTest {

    /** The device's part: MediaStore's provider, listing three videos in the order they were added. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.Video.Media.DATA)).apply { VIDEOS.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun theListShowsTheDevicesVideosReversedAndATapOpensThePreviewAfterTheAd() {
        StandIn.serve()
        // Registered before launchMain, so the list reads these three rows.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        // READ_MEDIA_VIDEO is granted up front, so the list can query without asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        val main = launchMain()
        tap(main.binding.buttonSetWallpaper)
        val list = startNext(main) as ActivityVideoList
        val grid = list.binding.recyclerView
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(3, grid.adapter!!.itemCount)
        assertTrue(list.binding.adsView.getChildAt(0) is AdView)

        // The list shows the provider's order reversed: a, b, c becomes c, b, a. So child 0 is
        // c.mp4, which is VIDEOS.last().
        tap(grid.getChildAt(0))
        // Nothing has started yet: the interstitial is showing, and the preview waits until it
        // closes.
        assertNull(shadowOf(list).peekNextStartedActivity())
        closeLatestDialog()
        assertEquals(VIDEOS.last(), shadowOf(list).nextStartedActivity.getStringExtra(ActivityPreview.VIDEO_PATH))

        tap(list.binding.buttonBack)
        assertTrue(list.isFinishing)
    }

    companion object {
        /**
         * The provider returns the paths in this order.
         */
        val VIDEOS = listOf("/sdcard/Movies/a.mp4", "/sdcard/Movies/b.mp4", "/sdcard/Movies/c.mp4")
    }
}
