/*
 * Shows the sort orders from items as radio-button rows, with the label text supplied by the
 * subclass's getSortLabel. The row equal to sortOrder is checked. Tapping a row stores its order,
 * rebinds every row, and then reports the choice through sortListener.
 */
package app.sort

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemSortOptionBinding
import app.model.resource.ItemListHolder
import com.lormevio.solrodor.model.SortCriteria
import com.lormevio.solrodor.model.SortDirection
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.ui.R

/**
 * Adapter for the RecyclerView listing the sort options.
 */
abstract class SortOrderAdapter : RecyclerView.Adapter<SortOrderAdapter.SortOptionViewHolder>(), ItemListHolder<SortOrder> {

    var sortListener: (SortOrder) -> Unit = {}

    /**
     * The default selection is edit date, descending, until a tap or a caller changes it.
     */
    var sortOrder: SortOrder = SortOrder(SortCriteria.SORT_BY_EDIT_DATE, SortDirection.SORT_DESC)

    init {
        setHasStableIds(true)
    }

    abstract fun getSortLabel(context: Context, sortOrder: SortOrder): String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortOptionViewHolder {
        val binding = DataBindingUtil.inflate<ItemSortOptionBinding>(
            LayoutInflater.from(parent.context), R.layout.item_sort_option, parent, false
        )
        return SortOptionViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SortOptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class SortOptionViewHolder(private val binding: ItemSortOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(sortOrder: SortOrder): ItemSortOptionBinding {
            // The check mark depends on how SortOrder defines equality between the row's order and
            // the adapter's current one.
            binding.titleRadioButton.isChecked = sortOrder == this@SortOrderAdapter.sortOrder
            binding.titleRadioButton.text = getSortLabel(binding.root.context, sortOrder)
            binding.itemLayout.setOnClickListener {
                this@SortOrderAdapter.sortOrder = sortOrder
                // The full refresh clears the previous check. The listener runs after the field is
                // updated, so it already sees the new sortOrder.
                notifyDataSetChanged()
                sortListener(sortOrder)
            }
            return binding
        }
    }
}
