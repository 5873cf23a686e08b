/*
 * Binds a list of date-filter choices to radio-button rows and tracks which one is selected. Items
 * and selectedItem are held through AdapterPropertyDelegate. The ValueHolder methods map the value
 * onto selectedItem and the change listener onto onItemClick. A row click stores its item as
 * selectedItem and then passes it to onItemClick.
 */
package app.di.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.TextViewBindings
import app.databinding2.ItemFilterDateBinding
import app.model.resource.ItemListHolder
import app.model.resource.ValueHolder
import app.ui.extension.AdapterPropertyDelegate
import com.lormevio.solrodor.model.FilterDate
import com.lanrilor.notebook.R
import javax.inject.Inject

/** Adapter that displays the combo of all dates available for a chosen filter*/
class FilterDateAdapter @Inject constructor() :
    RecyclerView.Adapter<FilterDateAdapter.FilterDateViewHolder>(), ItemListHolder<FilterDateSelectionItem>,
    ValueHolder<FilterDateSelectionItem> {

    /**
     * Matched by FilterDateSelectionItem.equals, so any NONE item counts as the selected NONE row
     * whatever its range.
     */
    var selectedItem: FilterDateSelectionItem? by AdapterPropertyDelegate<FilterDateSelectionItem?>(null)

    override var items: List<FilterDateSelectionItem> by AdapterPropertyDelegate<List<FilterDateSelectionItem>>(emptyList())

    var onItemClick: (FilterDateSelectionItem) -> Unit = {}

    override fun setValue(value: FilterDateSelectionItem?) {
        selectedItem = value
    }

    override fun getValue(): FilterDateSelectionItem? = selectedItem

    override fun setValueChangeListener(valueChangeListener: (FilterDateSelectionItem) -> Unit) {
        onItemClick = valueChangeListener
    }

    override fun getValueChangeListener(): (FilterDateSelectionItem) -> Unit = onItemClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterDateViewHolder {
        val binding = DataBindingUtil.inflate<ItemFilterDateBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_filter_date,
            parent,
            false
        )
        return FilterDateViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FilterDateViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class FilterDateViewHolder internal constructor(val binding: ItemFilterDateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FilterDateSelectionItem) {
            // A DUE_DATE or START_DATE item must carry a dateRange, since the !! throws on null;
            // NONE shows a fixed label instead.
            when (item.filterDate) {
                FilterDate.NONE -> binding.radioButton.setText(R.string.none)
                FilterDate.DUE_DATE, FilterDate.START_DATE ->
                    TextViewBindings.setDateRange(binding.radioButton, item.dateRange!!)
            }

            // Set on every bind because a recycled view keeps the checked state of the row it
            // showed before.
            binding.radioButton.isChecked = selectedItem == item

            binding.root.setOnClickListener {
                // Stored before the callback so a listener that calls getValue already sees the
                // clicked item.
                selectedItem = item

                onItemClick(item)
            }
        }
    }
}
