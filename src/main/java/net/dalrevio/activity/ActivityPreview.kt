/*
 * Preview screen for one video, whose path arrives through the `start` intent extra. The video
 * loops in an ExoPlayer at the saved volume. The seek bar and switch edit the volume and tap
 * settings kept in VideoPrefs. Setting the wallpaper saves the path, waits 2 seconds behind a
 * progress layout, shows an interstitial ad, then starts VideoWallpaperService and finishes. The
 * player pauses, resumes and is released along with the activity lifecycle.
 */
package net.dalrevio.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.gun0912.tedpermission.provider.TedPermissionProvider
import net.dalrevio.ads.AdsUtils
import net.dalrevio.base.BaseActivity
import net.dalrevio.databinding.ActivityPreviewBinding
import net.dalrevio.services.VideoWallpaperService
import net.dalrevio.utils.VideoPrefs

class ActivityPreview : BaseActivity<ActivityPreviewBinding>() {

    companion object {
        fun start(context: Context, videoPath: String) {
            val intent = Intent(context, ActivityPreview::class.java)
            intent.putExtra(VIDEO_PATH, videoPath)
            context.startActivity(intent)
        }

        /**
         * Extra key that onCreate requires: a missing extra makes the `!!` there throw.
         */
        const val VIDEO_PATH = "VIDEO_PATH"
    }

    private var player: ExoPlayer? = null
    private lateinit var videoPath: String
    lateinit var videoPrefs: VideoPrefs
    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread, so
     * the posted callback can touch views.
     */
    private val handler = Handler(Looper.myLooper()!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoPath = intent.getStringExtra(VIDEO_PATH)!!
        videoPrefs = VideoPrefs(applicationContext)
        setupView()
        setupPlayer()
        setupButton()
    }

    private fun setupView() {
        // Volume is stored as a 0–1 float and the seek bar runs 0–100. For example, a stored 0.35
        // becomes progress 35.
        binding.seekBarVol.progress = (videoPrefs.videoVolume * 100).toInt()
        binding.switchView.isChecked = videoPrefs.videoTap
    }

    private fun callWallpaperService() {
        binding.layoutProgress.visibility = View.VISIBLE
        // The path is saved before the delay and ad, so it is already stored when the service
        // starts.
        videoPrefs.videoPath = videoPath
        // The 2000 ms delayed task is removed in onDestroy, so it cannot run after the activity is
        // gone.
        handler.postDelayed({
            AdsUtils.showInterstitial(this) {
                binding.layoutProgress.visibility = View.GONE
                VideoWallpaperService.start(this@ActivityPreview)
                finish()
            }
        }, 2000)

    }

    private fun setupButton() {
        binding.buttonSetWallpaper.setOnClickListener {
            callWallpaperService()
        }
        binding.buttonBack.setOnClickListener {
            onBackPressed()
        }
        binding.seekBarVol.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                player?.let {
                    // Dragging changes only the live player volume, for example progress 35 →
                    // 0.35. The value is saved just once, when the drag ends.
                    it.volume = progress.toFloat() / 100
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                videoPrefs.videoVolume = seekBar!!.progress.toFloat() / 100
            }

        })

        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            videoPrefs.videoTap = isChecked
        }
    }

    private fun setupPlayer() {
        player = ExoPlayer.Builder(TedPermissionProvider.context).build()
        binding.videoView.player = player
        binding.videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        val mediaItem: MediaItem = MediaItem.fromUri(videoPath)
        player?.let {
            // REPEAT_MODE_ONE loops the single media item endlessly.
            it.repeatMode = Player.REPEAT_MODE_ONE
            it.volume = videoPrefs.videoVolume
            it.setMediaItem(mediaItem)
            it.prepare()
            it.play()
        }
    }

    override fun onDestroy() {
        // Drops any pending wallpaper callback before the player is torn down.
        handler.removeCallbacksAndMessages(null)
        player?.let {
            it.stop()
            it.release()
        }
        super.onDestroy()
    }

    override fun onPause() {
        player?.let {
            it.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        player?.let {
            it.play()
        }
        super.onResume()
    }

}
