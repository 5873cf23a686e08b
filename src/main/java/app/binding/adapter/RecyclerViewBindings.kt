/*
 * Binding adapters that drive a RecyclerView by casting its adapter to the capability interface
 * behind each attribute: item lists, reordering, selection mode, sort order, the selected value,
 * item clicks, and lists for the children of a CompositeAdapter. An attribute can only be bound
 * when the attached adapter implements the matching interface; otherwise the cast throws
 * ClassCastException. selectionMode and selectedItem are two-way, each built from a setter, an
 * inverse getter and a change-listener adapter that together let the binding push values in and
 * read user changes back. The adapter must be attached before binding runs.
 */
package app.binding.adapter

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.RecyclerView
import app.model.resource.CompositeAdapter
import app.model.resource.ItemClickable
import app.model.resource.ItemListHolder
import app.model.resource.SelectionHolder
import app.model.resource.Toggleable
import app.model.resource.SelectionState
import app.model.resource.ValueHolder
import app.model.resource.Register

object RecyclerViewBindings {

    /**
     * A null list is replaced by an empty one, so the holder always receives a non-null list.
     */
    @BindingAdapter("items")
    @JvmStatic
    fun <T> setItems(recyclerView: RecyclerView, items: List<T>?) {
        (recyclerView.adapter as ItemListHolder<T>).items = items ?: emptyList()
    }

    @BindingAdapter("isReordable")
    @JvmStatic
    fun setReordable(recyclerView: RecyclerView, isReordable: Boolean) {
        val toggleable = recyclerView.adapter as Toggleable
        // The value is written only when it differs, so a rebind with the same flag does not
        // reassign the adapter's state.
        if (toggleable.isEnabled != isReordable) {
            toggleable.isEnabled = isReordable
        }
    }

    @BindingAdapter("selectionMode")
    @JvmStatic
    fun <T> setSelectionMode(recyclerView: RecyclerView, selectionState: SelectionState<T>) {
        val selectable = recyclerView.adapter as SelectionHolder<T>
        // Guarding on equality keeps a binding write from re-triggering onSelectionChanged and
        // looping through the inverse binding.
        if (selectable.selectionMode != selectionState) {
            selectable.selectionMode = selectionState
        }
    }

    /**
     * The binding calls this after onChange to read the adapter's current selection state back
     * into the bound property.
     */
    @InverseBindingAdapter(attribute = "selectionMode")
    @JvmStatic
    fun <T> getSelectionMode(recyclerView: RecyclerView): SelectionState<T> {
        return (recyclerView.adapter as SelectionHolder<T>).selectionMode
    }

    @BindingAdapter("selectionModeAttrChanged")
    @JvmStatic
    fun <T> setSelectionModeListener(
        recyclerView: RecyclerView,
        listener: InverseBindingListener
    ) {
        (recyclerView.adapter as SelectionHolder<T>).onSelectionChanged = {
            listener.onChange()
        }
    }

    /**
     * A null sort order is ignored, so the register keeps whatever value was last written.
     */
    @BindingAdapter("sortOrder")
    @JvmStatic
    fun <T> setSortOrder(recyclerView: RecyclerView, sortOrder: T?) {
        val register = recyclerView.adapter as Register<T>
        sortOrder?.let { register.write(it) }
    }

    @BindingAdapter("selectedItem")
    @JvmStatic
    fun <T> setSelectedItem(recyclerView: RecyclerView, selectedItem: T) {
        val valueHolder = recyclerView.adapter as ValueHolder<T>
        valueHolder.setValue(selectedItem)
    }

    @InverseBindingAdapter(attribute = "selectedItem")
    @JvmStatic
    fun <T> getSelectedItem(recyclerView: RecyclerView): T {
        val valueHolder = recyclerView.adapter as ValueHolder<T>
        // The cast is unchecked because of erasure; a stored value of another type only fails
        // where the caller uses it as T.
        return valueHolder.getValue() as T
    }

    @BindingAdapter("selectedItemAttrChanged")
    @JvmStatic
    fun <T> setSelectedItemListener(
        recyclerView: RecyclerView,
        listener: InverseBindingListener
    ) {
        val valueHolder = recyclerView.adapter as ValueHolder<T>
        // Any user-driven value change is reported to the binding, which then reads the value
        // through getSelectedItem.
        valueHolder.setValueChangeListener {
            listener.onChange()
        }
    }

    @BindingAdapter("onItemClick")
    @JvmStatic
    fun <T> setOnItemClickListener(
        recyclerView: RecyclerView,
        listener: ItemClickable.OnItemClickListener<T>
    ) {
        val clickable = recyclerView.adapter as ItemClickable<T>
        // The adapter keeps only one click listener, so each bind replaces the previous one.
        clickable.onItemClickListener = listener
    }

    @BindingAdapter("dividerPaddingStart")
    @JvmStatic
    fun setDividerPaddingStart(recyclerView: RecyclerView, paddingStart: Float) {
        // The float padding is truncated to whole pixels as the divider's start margin, for
        // example 16.7 becomes 16, with no end margin.
        recyclerView.addItemDecoration(
            com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(recyclerView.context)
                .margin(paddingStart.toInt(), 0)
                .build()
        )
    }

    /**
     * compositeItemsN fills child adapter N-1 of the CompositeAdapter, so the composite needs at
     * least N children, each an ItemListHolder.
     */
    @BindingAdapter("compositeItems1")
    @JvmStatic
    fun <T> setCompositeItems1(recyclerView: RecyclerView, items: List<T>?) {
        // Each compositeItemsN adapter maps a null list to an empty one, just as the plain items
        // attribute does.
        val itemHolder = (recyclerView.adapter as CompositeAdapter).adapters[0] as ItemListHolder<T>
        itemHolder.items = items ?: emptyList()
    }

    @BindingAdapter("compositeItems2")
    @JvmStatic
    fun <T> setCompositeItems2(recyclerView: RecyclerView, items: List<T>?) {
        val itemHolder = (recyclerView.adapter as CompositeAdapter).adapters[1] as ItemListHolder<T>
        itemHolder.items = items ?: emptyList()
    }

    @BindingAdapter("compositeItems3")
    @JvmStatic
    fun <T> setCompositeItems3(recyclerView: RecyclerView, items: List<T>?) {
        val itemHolder = (recyclerView.adapter as CompositeAdapter).adapters[2] as ItemListHolder<T>
        itemHolder.items = items ?: emptyList()
    }

    @BindingAdapter("compositeItems4")
    @JvmStatic
    fun <T> setCompositeItems4(recyclerView: RecyclerView, items: List<T>?) {
        val itemHolder = (recyclerView.adapter as CompositeAdapter).adapters[3] as ItemListHolder<T>
        itemHolder.items = items ?: emptyList()
    }
}
