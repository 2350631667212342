/*
 * Shows the device's external-storage videos in a three-column grid, with a banner ad below and a
 * back button that calls onBackPressed. The list is queried through MediaFacer synchronously
 * during onCreate and handed to AdapterVideo once.
 */
package net.dalrevio.activity

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.CodeBoy.MediaFacer.MediaFacer
import com.CodeBoy.MediaFacer.VideoGet

import net.dalrevio.adapter.AdapterVideo
import net.dalrevio.ads.AdsUtils
import net.dalrevio.base.BaseActivity
import net.dalrevio.databinding.ActivityVideoListBinding

class ActivityVideoList : BaseActivity<ActivityVideoListBinding>() {

	private val adapterVideo = AdapterVideo()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setupButton()
		setupVideoData()
		AdsUtils.loadBanner(this, binding.adsView)
	}

	private fun setupButton() {
		binding.buttonBack.setOnClickListener {
			onBackPressed()
		}
	}

	private fun setupVideoData() {

		binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
		binding.recyclerView.adapter = adapterVideo

		val videos = MediaFacer.withVideoContex(this)
			.getAllVideoContent(VideoGet.externalContentUri)

		// Reverses the list in place, so the grid shows the query's results in opposite order.
		videos.reverse()

		adapterVideo.setupData(videos)
	}
}
