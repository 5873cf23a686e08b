/*
 * setItems swaps in the whole list and redraws every row. onBindViewHolder sets a click lambda
 * that captures the item at the bound position, so a click reports that row's item as of its last
 * bind. The listener can be replaced at any time, because each click reads the current field.
 */
package app.nav

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemSettingBinding
import com.lormevio.solrodor.ui.screen.settinglist.SettingItemId

/**
 * The rows of the settings list: one title per item, and a click hands the item to the listener.
 */
class SettingListAdapter : RecyclerView.Adapter<SettingListAdapter.ViewHolder>() {

    data class Item(val id: SettingItemId, @StringRes val textRes: Int)

    class ViewHolder(val binding: ItemSettingBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<Item> = emptyList()
    /**
     * The default does nothing, so clicks made before a listener is set are dropped.
     */
    private var onItemClickListener: (Item) -> Unit = {}

    fun setItems(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Item) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.titleView.setText(item.textRes)
        holder.itemView.setOnClickListener { onItemClickListener(item) }
    }

    override fun getItemCount(): Int = items.size
}
