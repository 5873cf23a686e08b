/*
 * A RecyclerView adapter that lists folders as rows with one checkmark and lets the user pick
 * exactly one of them. The hosting code assigns `items` and `selectionMode`, both held through
 * `AdapterPropertyDelegate`. Each bind reads the current selection to set the row's checkmark. A
 * row click replaces the selection with that folder's id alone and passes the new state to
 * `onSelectionChanged`. Row ids come from each folder's `uniId.localId`.
 */
package app.inject.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemProjectSelectionBinding
import app.ui.extension.AdapterPropertyDelegate
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.R
import app.model.resource.ItemListHolder
import app.model.resource.SelectionState
import app.model.resource.SelectionHolder
import javax.inject.Inject

class ProjectSelectionAdapter @Inject constructor() : RecyclerView.Adapter<ProjectSelectionAdapter.ViewHolder>(),
    ItemListHolder<IFolder>, SelectionHolder<UniId> {
    override var items by AdapterPropertyDelegate<List<IFolder>>(emptyList())
    override var selectionMode by AdapterPropertyDelegate<SelectionState<UniId>>(SelectionState.Empty())
    override var onSelectionChanged: (SelectionState<UniId>) -> Unit = {}

    init {
        // RecyclerView throws if stable ids are switched on after an observer is registered, so
        // this runs in init, before any RecyclerView attaches.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Two folders with the same localId would get the same stable id.
        return items[position].uniId.localId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_project_selection, parent, false
        )
        // The layout must generate an `ItemProjectSelectionBinding`, or this cast throws
        // `ClassCastException`.
        return ViewHolder(binding as ItemProjectSelectionBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(val binding: ItemProjectSelectionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(project: IFolder): View {
            val adapter = this@ProjectSelectionAdapter
            // The check is on only for a Selected state whose set holds this folder's id; Empty or
            // any other state leaves every row unchecked.
            binding.checkImageView.isActivated =
                (adapter.selectionMode as? SelectionState.Selected)?.selected?.contains(project.uniId) == true
            binding.titleTextView.text = project.title
            itemView.setOnClickListener { view ->
                adapter.selectionMode = SelectionState.Selected(setOf(project.uniId))
                // The listener gets the state that was just assigned, not the previous one.
                adapter.onSelectionChanged.invoke(adapter.selectionMode)
            }
            return itemView
        }
    }

}
