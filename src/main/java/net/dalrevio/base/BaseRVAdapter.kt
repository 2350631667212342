package net.dalrevio.base

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter over a list of T: subclasses build the holder in viewHolder and fill its
 * binding in convert. context is the parent's, set when the first holder is made.
 */
abstract class BaseRVAdapter<T, V : ViewBinding> : RecyclerView.Adapter<BaseViewHolder<V>>() {

    private val items = ArrayList<T>()

    /**
     * Reading this before the first holder is made throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    abstract fun viewHolder(parent: ViewGroup): BaseViewHolder<V>

    abstract fun convert(binding: V, item: T, position: Int)

    /**
     * Copies the elements, so later changes to list do not reach the adapter. Every row is
     * redrawn, because no diff is made.
     */
    fun setupData(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<V> {
        context = parent.context
        return viewHolder(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<V>, position: Int) {
        convert(holder.binding, items[position], position)
    }

    override fun getItemCount(): Int = items.size
}
