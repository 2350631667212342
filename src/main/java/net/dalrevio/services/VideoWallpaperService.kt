/*
 * Plays a video file, whose path comes from shared preferences, as a looping live wallpaper
 * through ExoPlayer, cropped to fill the screen. Each engine reads its settings once when it is
 * built, creates a player whenever the surface is created, and starts or pauses it as visibility
 * changes. Playback runs through playerState: the first visible call prepares, the listener marks
 * READY and plays, and a double tap sets PAUSE, which visibility changes then leave alone. The
 * companion start opens the system live wallpaper picker for this service.
 */
package net.dalrevio.services

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.service.wallpaper.WallpaperService
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.io.IOException

class VideoWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine {
        return VideoLiveWallpaperEngine()
    }

    /**
     * NONE means not yet prepared; PAUSE marks a pause made by double tap, and playOrPausePlayer
     * returns early while in it.
     */
    enum class PlayerState {
        NONE, PREPARING, READY, PLAYING, PAUSE
    }

    inner class VideoLiveWallpaperEngine : Engine() {
        /**
         * Written by the engine, the player listener and the double-tap handler, so all three must
         * keep the same state transitions.
         */
        var playerState = PlayerState.NONE

        private var exoMediaPlayer: ExoPlayer? = null
        private var gestureDetector: GestureDetector? = null
        private var videoVolume = 0F
        private var videoTap = false
        private var videoPath = ""

        init {
            val packageName = baseContext.packageName
            // This is the same preferences file that VideoPrefs writes, but the volume fallback
            // here is 0F while VideoPrefs falls back to 1F.
            val preferences = this@VideoWallpaperService.getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
            videoVolume = preferences.getFloat("KEY_VIDEO_VOLUME", 0F)
            videoTap = preferences.getBoolean("KEY_VIDEO_TAP", false)
            videoPath = preferences.getString("KEY_VIDEO_PATH","")!!
            gestureDetector = GestureDetector(applicationContext, GestureListener())
            // Without this, onTouchEvent gets no events and the double tap never reaches the
            // gesture detector.
            setTouchEventsEnabled(true)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            initExoMediaPlayer(holder)
        }

        private fun initExoMediaPlayer(holder: SurfaceHolder) {
            // A recreated surface gets a new player, so the old one is released first.
            exoMediaPlayer?.release()
            playerState = PlayerState.NONE
            val playerListener: Player.Listener = object : Player.Listener{
                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // Only the first change after prepare marks the player READY and starts
                    // playback, so later changes leave a pause or a hidden wallpaper alone.
                    if (playerState == PlayerState.PREPARING) {
                        playerState = PlayerState.READY
                        playOrPausePlayer(true)
                    }
                }
            }
            val mediaItem = MediaItem.fromUri(videoPath)
            // The player is built and given its media here but not prepared; preparing is left to
            // the first playOrPausePlayer(true).
            exoMediaPlayer = ExoPlayer.Builder(this@VideoWallpaperService).build().also {
                it.repeatMode = Player.REPEAT_MODE_ONE
                it.volume = videoVolume
                it.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                it.addListener(playerListener)
                it.setVideoSurface(holder.surface)
                it.setMediaItem(mediaItem)
            }
        }

        fun playOrPausePlayer(value: Boolean) {
            exoMediaPlayer?.apply{
                // For example, a visible call while already playing does nothing, and while in
                // PAUSE neither showing nor hiding the wallpaper changes playback.
                if (value == isPlaying || playerState == PlayerState.PAUSE) {
                    return
                }
                if (value) {
                    if (isPlaying) {
                        return
                    } else {
                        if (playerState == PlayerState.READY) {
                            play()
                            playerState = PlayerState.PLAYING
                        } else if (playerState == PlayerState.NONE) {
                            prepare()
                            playerState = PlayerState.PREPARING
                        }
                    }
                } else {
                    pause()
                    // Going back to READY rather than NONE lets the next visible call resume with
                    // play() without preparing again.
                    playerState = PlayerState.READY
                }
            }
        }

        override fun onDestroy() {
            super.onDestroy()
            // release ExoPlayer when done with it
            exoMediaPlayer?.apply {
                release()
                exoMediaPlayer = null
                playerState = PlayerState.NONE
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            exoMediaPlayer?.apply {
                playOrPausePlayer(visible)
                // A hidden wallpaper is also muted, and its saved volume comes back when it is
                // shown again.
                volume = if(visible){ videoVolume } else { 0F }
            }
        }

        override fun onTouchEvent(event: MotionEvent) {
            gestureDetector?.onTouchEvent(event)
        }

        inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                exoMediaPlayer?.apply {
                    // This toggles on the player's actual isPlaying state rather than on
                    // playerState, and a resume sets PLAYING so that visibility calls act again.
                    playerState = if (isPlaying) {
                        pause()
                        PlayerState.PAUSE
                    } else {
                        play()
                        PlayerState.PLAYING
                    }
                }
                return super.onDoubleTap(e)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            // The extra preselects this service in the system picker, so the user only has to
            // confirm it.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(context, VideoWallpaperService::class.java)
            )
            context.startActivity(intent)
            try {
                // Clearing resets the current wallpaper; an IOException is only printed, and start
                // still returns normally.
                WallpaperManager.getInstance(context).clear()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
