/*
 * Shows user folders as RecyclerView rows built from the shared folder item layout. The icon
 * depends on the folder class: StickyNote folders get the notebook icon and every other class gets
 * the task list icon. Each row's id is the folder's local id and is passed to the swipe
 * controller. The nullable onMenuAction controls whether rows can be swiped at all. When it is
 * set, the more-menu and delete buttons close the row and report FirstAction or SecondAction;
 * content taps always go to onItemClick with the tapped view.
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
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.IUserFolder
import com.lormevio.solrodor.ui.AppResources
import ui.swipe.FolderSwipeAction
import ui.swipe.SwipeController
import javax.inject.Inject

class UserFolderAdapter @Inject constructor(private val swipeController: SwipeController) :
    RecyclerView.Adapter<UserFolderAdapter.ViewHolder>(), ItemListHolder<IUserFolder> {

    override var items: List<IUserFolder> by AdapterPropertyDelegate(emptyList<IUserFolder>())

    /**
     * Null means no menu: bind then disables swiping, and the button clicks become no-ops through
     * the safe call.
     */
    var onMenuAction: ((View, FolderSwipeAction, IUserFolder) -> Unit)? = null
    var onItemClick: (View, IUserFolder) -> Unit = { _, _ -> }

    init {
        // Must be called before observers register; each folder's uniId.localId has to be unique
        // across items.
        setHasStableIds(true)
    }

    inner class ViewHolder(val binding: ItemFolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(folder: IUserFolder, itemId: Long): View = with(binding) {

            itemView.apply {
                swipeController.bind(swipeLayout, itemId)

                // Swiping is enabled only when a menu action handler is set
                swipeLayout.isSwipeEnabled = onMenuAction != null
                // The check runs on each bind, so a handler assigned later only takes effect for
                // rows that are bound afterwards.
                titleTextView.text = folder.title

                // For example, a StickyNote folder gets the notebook drawable and a folder of any
                // other class gets tasklist. Both branches set an image, so a recycled view never
                // keeps the previous row's icon.
                if (folder.folderClass == FolderClass.StickyNote)
                    iconImageView.setImageResource(AppResources.DrawableResources.notebook)
                else
                    iconImageView.setImageResource(AppResources.DrawableResources.tasklist)

                contentLayout.setOnClickListener { anchor ->
                    onItemClick(anchor, folder)
                }

                showMoreMenuButton.setOnClickListener { anchor ->
                    binding.swipeLayout.animateReset()
                    onMenuAction?.invoke(anchor, FolderSwipeAction.FirstAction(), folder)
                }

                deleteButton.setOnClickListener { anchor ->
                    binding.swipeLayout.animateReset()
                    // The anchor is the delete button itself, so a popup can be positioned next to
                    // it.
                    onMenuAction?.invoke(anchor, FolderSwipeAction.SecondAction(), folder)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].uniId.localId

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Passes the same id getItemId returns, keeping the swipe controller's key in step with
        // RecyclerView's stable id.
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
