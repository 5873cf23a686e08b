/*
 * Shows filter folders as RecyclerView rows built from the shared folder item layout, each filled
 * with the folder's title and its own icon. The items list goes through AdapterPropertyDelegate,
 * and each row's id is taken from its folder type. onBindViewHolder passes that same id to the
 * swipe controller. Swiping is switched off on every row, so the only interaction is a tap on the
 * content area, which is forwarded to onFolderClick.
 */
package ui.folders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemFolderBinding
import app.model.resource.ItemListHolder
import app.ui.extension.AdapterPropertyDelegate
import com.lormevio.solrodor.model.FilterFolder
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.ui.AppResources
import ui.swipe.SwipeController
import javax.inject.Inject

class FilterFolderAdapter @Inject constructor(private val swipeController: SwipeController) :
    RecyclerView.Adapter<FilterFolderAdapter.ViewHolder>(), ItemListHolder<FilterFolder> {

    override var items: List<FilterFolder> by AdapterPropertyDelegate(emptyList<FilterFolder>())

    /**
     * The default does nothing, so taps before a handler is assigned are ignored; the View passed
     * is the tapped content layout.
     */
    var onFolderClick: (View, IFolder) -> Unit = { _, _ -> }

    init {
        // Set in init because RecyclerView refuses to change this once observers are registered.
        // From then on, getItemId must give each row a distinct, lasting id, so each folder type
        // may appear at most once in items.
        setHasStableIds(true)
    }

    inner class ViewHolder(val binding: ItemFolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(folder: FilterFolder, itemId: Long) = with(binding) {

            root.apply {
                // The row is registered under its folder-type id before swiping is disabled below,
                // so the controller still sees the layout.
                swipeController.bind(swipeLayout, itemId)

                titleTextView.text = folder.title
                iconImageView.setImageResource(folder.iconId)
                // Reset on every bind because recycled views are reused, which keeps swiping off
                // for all filter rows.
                swipeLayout.isSwipeEnabled = false

                contentLayout.setOnClickListener {
                    onFolderClick(it, folder)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    // The folder type serves as the stable id
    override fun getItemId(position: Int): Long = items[position].uniId.folderType.ordinal.toLong()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reuses getItemId so the id the swipe controller gets matches the id RecyclerView tracks
        // for this row.
        holder.bind(items[position], getItemId(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because RecyclerView attaches the row itself; parent only provides
        // the layout params.
        return ViewHolder(
            DataBindingUtil.inflate<ItemFolderBinding>(
                inflater,
                AppResources.layout.item_folder,
                parent,
                false
            )
        )
    }
}
