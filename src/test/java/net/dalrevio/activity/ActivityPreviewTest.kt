/*
 * Checks ActivityPreview under Robolectric. preview() goes from the launcher to ActivityMain and
 * starts the preview for a WAV file in the test data. The tests check that the saved volume and
 * tap settings drive the player and controls, and that changes are saved. They also check that
 * setting the wallpaper ends in the live wallpaper chooser.
 */
package net.dalrevio.activity

import android.app.WallpaperManager
import android.content.ComponentName
import android.os.Looper
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import net.dalrevio.StandIn
import net.dalrevio.closeLatestDialog
import net.dalrevio.launchMain
import net.dalrevio.services.VideoWallpaperService
import net.dalrevio.startNext
import net.dalrevio.tap
import net.dalrevio.utils.VideoPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivityPreviewTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = VideoPrefs(app)
    private val path = File("src/test/data/clip.wav").absolutePath

    @Before
    fun serveTheData() = StandIn.serve()

    private fun preview(): ActivityPreview {
        val main = launchMain()
        ActivityPreview.start(main, path)
        return startNext(main) as ActivityPreview
    }

    @Test
    fun previewPlaysAtTheSavedSettingsAndSetsTheWallpaper() {
        // Saved before the preview starts, so the asserts below show it reads VideoPrefs when
        // created.
        prefs.videoVolume = 0.35f
        prefs.videoTap = true
        val preview = preview()
        val player = preview.binding.videoView.player as ExoPlayer
        assertEquals(path, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, preview.binding.videoView.resizeMode)
        assertEquals(0.35f, player.volume)
        assertTrue(player.playWhenReady)
        // Volume maps to progress in hundredths: 0.35 shows as 35.
        assertEquals(35, preview.binding.seekBarVol.progress)
        assertTrue(preview.binding.switchView.isChecked)

        val seekBar = preview.binding.seekBarVol
        // Moving the bar sets the player's volume at once, 70 to 0.7, but the saved value changes
        // only when tracking stops.
        seekBar.progress = 70
        assertEquals(0.7f, player.volume)
        assertEquals(0.35f, prefs.videoVolume)
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals(0.7f, prefs.videoVolume)
        preview.binding.switchView.isChecked = false
        assertFalse(prefs.videoTap)

        tap(preview.binding.buttonSetWallpaper)
        assertEquals(View.VISIBLE, preview.binding.layoutProgress.visibility)
        assertEquals(path, prefs.videoPath)
        // Two seconds of main-looper time pass, then the latest dialog is closed before the
        // chooser intent is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        closeLatestDialog()
        val chooser = shadowOf(preview).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(ComponentName(app, VideoWallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        assertTrue(preview.isFinishing)
    }

    @Test
    fun aVolumeNeverSavedShowsFullAndBackCloses() {
        val preview = preview()
        // With no volume in VideoPrefs the bar starts at 100, full volume.
        assertEquals(100, preview.binding.seekBarVol.progress)
        tap(preview.binding.buttonBack)
        assertTrue(preview.isFinishing)
    }
}
