/*
 * Presents several child RecyclerView adapters as one list, with their positions laid end to end
 * in the order they were added. Each method maps a global position to a child by walking the
 * children and subtracting each child's item count until the remaining index falls inside one. The
 * owning child's index serves as the view type, so onCreateViewHolder can send creation to that
 * child. Any change reported by a child added through addAdapter causes a full refresh of the
 * whole list.
 */
package app.model.resource

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.extension.AdapterPropertyDelegate

class CompositeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var adapters by AdapterPropertyDelegate<List<RecyclerView.Adapter<RecyclerView.ViewHolder>>>(emptyList())

    init {
        // Stable ids make RecyclerView use getItemId below to keep track of items across the full
        // refreshes that child changes cause.
        setHasStableIds(true)
    }

    override fun getItemCount() = adapters.sumBy { it.itemCount }

    // The child adapter's index is folded into the id so ids stay unique across adapters
    override fun getItemId(index: Int): Long {
        var innerIndex = index
        adapters.forEachIndexed { outerIndex, adapter ->
            if (innerIndex < adapter.itemCount)
                // With 3 children, item id 5 in child 1 becomes 5 * 3 + 1 = 16.
                return adapter.getItemId(innerIndex) * adapters.size + outerIndex
            innerIndex -= adapter.itemCount
        }

        throw IllegalStateException("Can't find appropriate item id")
    }

    // The view type is the index of the child adapter that owns the position
    override fun getItemViewType(index: Int): Int {
        var innerIndex = index
        adapters.forEachIndexed { outerIndex, adapter ->
            val breakpoint = innerIndex < adapter.itemCount
            // With child counts [2, 3] and index 3, the first check fails and leaves 1, and 1 < 3
            // then returns type 1.
            innerIndex -= adapter.itemCount
            if (breakpoint)
                return outerIndex
        }

        // Reached only for an index at or past the total item count.
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        var innerIndex = index
        adapters.forEach { adapter ->
            val breakpoint = innerIndex < adapter.itemCount
            if (!breakpoint)
                innerIndex -= adapter.itemCount

            if (breakpoint) {
                // The holder was created by this same child, chosen by view type, so the child
                // binds it using its own local index.
                adapter.onBindViewHolder(holder, innerIndex)
                return
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    fun addAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        adapters += adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Every child notification is relayed to the parent as a full data set change.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // The child always receives view type 0, so its own view types are never used here.
        return adapters[type].onCreateViewHolder(parent, 0)
    }
}
