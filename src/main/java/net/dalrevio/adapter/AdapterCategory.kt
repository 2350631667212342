/*
 * Binds each category to a row with its name and an image loaded by Glide. Tapping the row opens
 * the Play Store listing for the item's packagename.
 */
package net.dalrevio.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide

import net.dalrevio.base.BaseRVAdapter
import net.dalrevio.base.BaseViewHolder
import net.dalrevio.databinding.ItemCategoryBinding
import net.dalrevio.model.ModelCategory

class AdapterCategory : BaseRVAdapter<ModelCategory.Data, ItemCategoryBinding>() {

	override fun viewHolder(parent: ViewGroup): BaseViewHolder<ItemCategoryBinding> {

		return BaseViewHolder(
			ItemCategoryBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)
	}

	override fun convert(binding: ItemCategoryBinding, item: ModelCategory.Data, position: Int) {

		binding.title.text = item.categoryName

		Glide.with(binding.image)
			.load(item.categoryImage)
			.into(binding.image)

		binding.root.setOnClickListener {
			// Any exception from building or starting the intent is swallowed, such as when no app
			// can open the link. In that case the tap has no effect.
			try {
				val uri = Uri.parse("https://play.google.com/store/apps/details?id=${item.packagename}")
				val intent = Intent(Intent.ACTION_VIEW, uri)
				context.startActivity(intent)
			} catch (ignored: Exception) {
			}
		}
	}
}
