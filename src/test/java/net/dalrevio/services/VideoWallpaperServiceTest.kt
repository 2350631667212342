/*
 * Tests the live wallpaper engine against a real ExoPlayer under Robolectric. Each test first
 * saves VideoPrefs, builds the engine as Android does, and reads its private exoMediaPlayer field
 * by reflection. It then drives visibility changes, seeks and touch events, idling until the
 * player reaches the expected state. The checks cover looping and cropping, the volume when shown
 * and when hidden, a double-tap pause that survives hiding and showing, and release on destroy.
 */
package net.dalrevio.services

import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import net.dalrevio.idleUntil
import net.dalrevio.services.VideoWallpaperService.PlayerState
import net.dalrevio.utils.VideoPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoWallpaperServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A short audio file from the test data serves as the media; the relative path resolves from
     * the module directory.
     */
    private val path = File("src/test/data/clip.wav").absolutePath

    /** The engine as Android makes it: the service's onCreateEngine, then a surface. */
    private fun engine(): VideoWallpaperService.VideoLiveWallpaperEngine {
        // The service is created first, then the engine, then its surface, the same order Android
        // uses.
        val engine = Robolectric.setupService(VideoWallpaperService::class.java).onCreateEngine()
            as VideoWallpaperService.VideoLiveWallpaperEngine
        engine.onSurfaceCreated(SurfaceView(app).holder)
        return engine
    }

    /**
     * The player field is private, so it is read by reflection; it is null after onDestroy.
     */
    private fun player(engine: VideoWallpaperService.VideoLiveWallpaperEngine) =
        engine.javaClass.getDeclaredField("exoMediaPlayer").apply { isAccessible = true }.get(engine) as ExoPlayer?

    private fun shown(engine: VideoWallpaperService.VideoLiveWallpaperEngine, visible: Boolean) {
        engine.onVisibilityChanged(visible)
        // Waits until playback matches what should happen: playing only when visible and not
        // paused by the user. For example, visible with PAUSE means not playing.
        idleUntil("the player to follow") { player(engine)!!.isPlaying == (visible && engine.playerState != PlayerState.PAUSE) }
    }

    /** Seeks to the start, which takes the player through buffering back to ready. */
    private fun rebuffer(engine: VideoWallpaperService.VideoLiveWallpaperEngine) {
        // A seek takes the player through buffering back to ready, which lets the tests check that
        // reaching ready neither starts playback nor clears PAUSE.
        player(engine)!!.seekTo(0)
        idleUntil("the seek") { player(engine)!!.playbackState == Player.STATE_READY }
    }

    private fun doubleTap(engine: VideoWallpaperService.VideoLiveWallpaperEngine) {
        val start = SystemClock.uptimeMillis()
        // Two taps at the same point, each 50 ms long, with the second press 150 ms after the
        // first.
        listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)
            .forEach { (time, action) -> engine.onTouchEvent(MotionEvent.obtain(start, start + time, action, 100f, 100f, 0)) }
    }

    @Test
    fun theEnginePlaysTheSavedVideoLoopedAndCroppedOnceShownAndReleasesItOnDestroy() {
        VideoPrefs(app).apply { videoVolume = 0.35f; videoPath = path }
        val engine = engine()
        val player = player(engine)!!
        assertEquals(path, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        assertEquals(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING, player.videoScalingMode)
        // Nothing has been shown yet, so the player is still idle.
        assertEquals(Player.STATE_IDLE, player.playbackState)

        shown(engine, true)
        // The saved volume applies once the engine is shown.
        assertEquals(0.35f, player.volume)
        engine.onDestroy()
        // onDestroy releases the player and clears the field, and the state returns to NONE.
        assertNull(player(engine))
        assertEquals(PlayerState.NONE, engine.playerState)
    }

    @Test
    fun hidingPausesAndMutesAndShowingPlaysAgainAtTheSavedVolume() {
        VideoPrefs(app).apply { videoVolume = 0.35f; videoPath = path }
        val engine = engine()
        shown(engine, true)
        shown(engine, false)
        // Hiding leaves the state at READY and sets the volume to 0.
        assertEquals(PlayerState.READY, engine.playerState)
        assertEquals(0f, player(engine)!!.volume)
        rebuffer(engine)
        // Reaching ready again while hidden does not restart playback.
        assertFalse(player(engine)!!.isPlaying)
        shown(engine, true)
        assertEquals(PlayerState.PLAYING, engine.playerState)
        assertEquals(0.35f, player(engine)!!.volume)
    }

    @Test
    fun aDoubleTapPausesThroughHideAndShowUntilTheNextDoubleTap() {
        VideoPrefs(app).apply { videoTap = true; videoPath = path }
        val engine = engine()
        shown(engine, true)
        doubleTap(engine)
        assertEquals(PlayerState.PAUSE, engine.playerState)
        rebuffer(engine)
        // The user's pause survives the player going back through ready.
        assertEquals(PlayerState.PAUSE, engine.playerState)
        shown(engine, false)
        shown(engine, true)
        // Even when visible, a paused player stays stopped.
        assertFalse(player(engine)!!.isPlaying)
        doubleTap(engine)
        shown(engine, true)
        // The second double tap clears the pause, and the next show plays again.
        assertEquals(PlayerState.PLAYING, engine.playerState)
    }

    @Test
    fun aVolumeNeverSavedPlaysMuted() {
        // Only the path is saved and no volume, so playback is muted.
        VideoPrefs(app).videoPath = path
        val engine = engine()
        shown(engine, true)
        assertEquals(0f, player(engine)!!.volume)
    }
}
