package app.binding.adapter

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.RecyclerView
import com.lormevio.solrodor.ui.core.list.CompositeAdapter
import com.lormevio.solrodor.ui.core.list.ItemClickableAdapter
import com.lormevio.solrodor.ui.core.list.ItemsAdapter
import com.lormevio.solrodor.ui.core.list.MultiplySelectableAdapter
import com.lormevio.solrodor.ui.core.list.ReordableAdapter
import app.model.resource.SelectionState
import com.lormevio.solrodor.ui.core.list.SingleSelectableAdapter
import com.lormevio.solrodor.ui.core.list.SortableAdapter

/**
 * Every adapter here casts recyclerView.adapter to one capability type, so the adapter must be set
 * before binding and implement it, or the cast throws.
 */
object RecyclerViewBindings {

    @BindingAdapter("items")
    @JvmStatic
    fun <T> setItems(recyclerView: RecyclerView, items: List<T>?) {
        (recyclerView.adapter as ItemsAdapter<T>).setItems(items ?: emptyList())
    }

    @BindingAdapter("isReordable")
    @JvmStatic
    fun setReordable(recyclerView: RecyclerView, isReordable: Boolean) {
        val toggleable = recyclerView.adapter as ReordableAdapter
        // Only a changed value is assigned, so repeated binding passes leave the adapter
        // untouched.
        if (toggleable.isEnabled != isReordable) {
            toggleable.isEnabled = isReordable
        }
    }

    @BindingAdapter("selectionMode")
    @JvmStatic
    fun <T> setSelectionMode(recyclerView: RecyclerView, selectionState: SelectionState<T>) {
        val selectable = recyclerView.adapter as MultiplySelectableAdapter<T>
        // Skipping an equal state keeps a value just read back through getSelectionMode from being
        // written again.
        if (selectable.selectionState != selectionState) {
            selectable.selectionState = selectionState
        }
    }

    @InverseBindingAdapter(attribute = "selectionMode")
    @JvmStatic
    fun <T> getSelectionMode(recyclerView: RecyclerView): SelectionState<T> {
        return (recyclerView.adapter as MultiplySelectableAdapter<T>).selectionState
    }

    /**
     * Replaces any earlier onSelectionChanged callback; the adapter holds only one.
     */
    @BindingAdapter("selectionModeAttrChanged")
    @JvmStatic
    fun <T> setSelectionModeListener(
        recyclerView: RecyclerView,
        listener: InverseBindingListener
    ) {
        (recyclerView.adapter as MultiplySelectableAdapter<T>).onSelectionChanged = {
            listener.onChange()
        }
    }

    @BindingAdapter("sortOrder")
    @JvmStatic
    fun <T> setSortOrder(recyclerView: RecyclerView, sortOrder: T?) {
        val register = recyclerView.adapter as SortableAdapter<T>
        // A null sort order is ignored, so the adapter keeps its previous order.
        sortOrder?.let { register.write(it) }
    }

    @BindingAdapter("selectedItem")
    @JvmStatic
    fun <T> setSelectedItem(recyclerView: RecyclerView, selectedItem: T) {
        val valueHolder = recyclerView.adapter as SingleSelectableAdapter<T>
        valueHolder.value = selectedItem
    }

    @InverseBindingAdapter(attribute = "selectedItem")
    @JvmStatic
    fun <T> getSelectedItem(recyclerView: RecyclerView): T {
        val valueHolder = recyclerView.adapter as SingleSelectableAdapter<T>
        return valueHolder.value as T
    }

    @BindingAdapter("selectedItemAttrChanged")
    @JvmStatic
    fun <T> setSelectedItemListener(
        recyclerView: RecyclerView,
        listener: InverseBindingListener
    ) {
        val valueHolder = recyclerView.adapter as SingleSelectableAdapter<T>
        // Replaces any earlier onValueChange callback; only the binding's listener is notified.
        valueHolder.onValueChange = {
            listener.onChange()
        }
    }

    @BindingAdapter("onItemClick")
    @JvmStatic
    fun <T> setOnItemClickListener(
        recyclerView: RecyclerView,
        listener: ItemClickableAdapter.OnItemClickListener<T>
    ) {
        val clickable = recyclerView.adapter as ItemClickableAdapter<T>
        clickable.onItemClickListener = listener
    }

    @BindingAdapter("dividerPaddingStart")
    @JvmStatic
    fun setDividerPaddingStart(recyclerView: RecyclerView, paddingStart: Float) {
        // Every call adds another decoration instead of replacing one; the Float dimension is
        // truncated to whole pixels, so 12.7 becomes 12.
        recyclerView.addItemDecoration(
            com.yqritc.recyclerviewflexibledivider.a_2.a_3(recyclerView.context)
                .A(paddingStart.toInt(), 0)
                .y()
        )
    }

    /**
     * compositeItemsN fills child adapter N-1 of the CompositeAdapter, so the composite needs at
     * least N children, each an ItemsAdapter.
     */
    @BindingAdapter("compositeItems1")
    @JvmStatic
    fun <T> setCompositeItems1(recyclerView: RecyclerView, items: List<T>?) {
        val itemHolder = (recyclerView.adapter as CompositeAdapter).adapters[0] as ItemsAdapter<T>
        itemHolder.setItems(items ?: emptyList())
    }

    @BindingAdapter("compositeItems2")
    @JvmStatic
    fun <T> setCompositeItems2(recyclerView: RecyclerView, items: List<T>?) {
        val itemHolder = (recyclerView.adapter as CompositeAdapter).adapters[1] as ItemsAdapter<T>
        itemHolder.setItems(items ?: emptyList())
    }

    @BindingAdapter("compositeItems3")
    @JvmStatic
    fun <T> setCompositeItems3(recyclerView: RecyclerView, items: List<T>?) {
        val itemHolder = (recyclerView.adapter as CompositeAdapter).adapters[2] as ItemsAdapter<T>
        itemHolder.setItems(items ?: emptyList())
    }

    @BindingAdapter("compositeItems4")
    @JvmStatic
    fun <T> setCompositeItems4(recyclerView: RecyclerView, items: List<T>?) {
        val itemHolder = (recyclerView.adapter as CompositeAdapter).adapters[3] as ItemsAdapter<T>
        itemHolder.setItems(items ?: emptyList())
    }
}
