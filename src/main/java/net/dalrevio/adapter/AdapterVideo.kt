/*
 * Fills grid cells with a preview loaded by Glide from each video's path, caching on disk with the
 * ALL strategy. Tapping a cell shows an interstitial and only then opens ActivityPreview with that
 * path.
 */
package net.dalrevio.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.CodeBoy.MediaFacer.mediaHolders.videoContent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import net.dalrevio.activity.ActivityPreview
import net.dalrevio.ads.AdsUtils
import net.dalrevio.base.BaseRVAdapter
import net.dalrevio.base.BaseViewHolder
import net.dalrevio.databinding.ItemVideoBinding

class AdapterVideo : BaseRVAdapter<videoContent, ItemVideoBinding>() {

	override fun viewHolder(parent: ViewGroup): BaseViewHolder<ItemVideoBinding> {

		return BaseViewHolder(
			ItemVideoBinding.inflate(LayoutInflater.from(parent.context),
				parent,
				false
			)
		)
	}

	override fun convert(binding: ItemVideoBinding, item: videoContent, position: Int) {

		Glide.with(binding.preview)
			.load(item.path)
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.into(binding.preview)

		binding.root.setOnClickListener {

			// The cast requires the adapter's context to be an Activity, otherwise it throws
			// ClassCastException when tapped.
			AdsUtils.showInterstitial(context as Activity) {
				ActivityPreview.start(context, item.path)
			}
		}
	}
}
