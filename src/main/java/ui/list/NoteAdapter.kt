/*
 * Shows notes in a RecyclerView. Each row inflates item_template through data binding, and the
 * holder fills the title and description from an INote. The items list drives the count and the
 * lookup by position. Each note's localId serves as the row's stable ID. A row click forwards its
 * note to onItemClickListener when one is set.
 */
package ui.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding2.TemplateItemBinding
import app.model.resource.ItemClickable
import app.model.resource.ItemListHolder
import app.ui.extension.AdapterPropertyDelegate

import com.lormevio.solrodor.model.INote
import com.lormevio.solrodor.ui.R

import javax.inject.Inject

class NoteAdapter @Inject constructor() : RecyclerView.Adapter<NoteAdapter.NoteViewHolder>(),
                                           ItemListHolder<INote>,
                                           ItemClickable<INote> {

    override var items: List<INote> by AdapterPropertyDelegate<List<INote>>(emptyList())
    override var onItemClickListener: ItemClickable.OnItemClickListener<INote>? = null

    init {
        // Stable IDs come from getItemId, so each note's localId must be unique within items.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<TemplateItemBinding>(
          inflater,
          R.layout.item_template,
          parent,
          false)
        return NoteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].localId
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Inner so the holder can read the adapter's onItemClickListener.
     */
    inner class NoteViewHolder(val binding: TemplateItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: INote) = itemView.apply {
            isActivated = true
            binding.titleTextView.text = item.title
            binding.contextTextView.text = item.description
            // The listener is read when the click happens, so it may be assigned after binding;
            // while it is null, clicks do nothing.
            setOnClickListener { onItemClickListener?.onItemClick(item) }
        }
    }
}
