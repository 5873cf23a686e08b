/*
 * Shows smart folders as swipeable RecyclerView rows, all drawn with the same smart-notebook icon,
 * using the shared folder item layout. Each row's id is the folder's local id and is handed to the
 * swipe controller. A tap on the content area goes to onItemClick. The two buttons revealed by
 * swiping first animate the row closed and then report FirstAction (more menu) or SecondAction
 * (delete) to onMenuAction, along with the pressed button as an anchor view.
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
import com.lormevio.solrodor.model.ISmartFolder
import com.lormevio.solrodor.ui.AppResources
import ui.swipe.FolderSwipeAction
import ui.swipe.SwipeController
import javax.inject.Inject

class SmartFolderAdapter @Inject constructor(private val swipeController: SwipeController) :
    RecyclerView.Adapter<SmartFolderAdapter.ViewHolder>(), ItemListHolder<ISmartFolder> {

    override var items: List<ISmartFolder> by AdapterPropertyDelegate(emptyList<ISmartFolder>())

    /**
     * No-op defaults let rows be bound and clicked before the owner installs handlers.
     */
    var onItemClick: (ISmartFolder) -> Unit = {}
    var onMenuAction: (View, FolderSwipeAction, ISmartFolder) -> Unit = { _, _, _ -> }

    init {
        // Must be set before observers attach; ids come from uniId.localId, so local ids must be
        // unique within items.
        setHasStableIds(true)
    }

    inner class ViewHolder(val binding: ItemFolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(folder: ISmartFolder, itemId: Long): View = with(binding) {
            itemView.apply {
                // Keyed by the stable local id, so swipe state follows the folder rather than the
                // adapter position.
                swipeController.bind(swipeLayout, itemId)

                titleTextView.text = folder.title
                // Every smart folder gets the same icon, regardless of its fields.
                iconImageView.setImageResource(AppResources.DrawableResources.smartnotebook)

                contentLayout.setOnClickListener {
                    onItemClick(folder)
                }

                showMoreMenuButton.setOnClickListener { anchor ->
                    binding.swipeLayout.animateReset()
                    onMenuAction(anchor, FolderSwipeAction.FirstAction(), folder)
                }

                deleteButton.setOnClickListener { anchor ->
                    binding.swipeLayout.animateReset()
                    // A new SecondAction instance is created on each click, so handlers must
                    // compare by type rather than identity.
                    onMenuAction(anchor, FolderSwipeAction.SecondAction(), folder)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Uses the folder's local id rather than its position, which keeps ids valid when items are
     * reordered.
     */
    override fun getItemId(position: Int): Long = items[position].uniId.localId

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], getItemId(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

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
