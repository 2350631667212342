/*
 * Holder that keeps a row's view binding so adapters fill it directly.
 */
package net.dalrevio.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseViewHolder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
