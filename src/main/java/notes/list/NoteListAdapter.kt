/*
 * Shows notes in a RecyclerView, filling each row of the inflated item layout with the note's
 * title, description, date, sync state and favorite flag. The item list, sort order and selection
 * mode are held through AdapterPropertyDelegate, and bind reads them on every row bind: the sort
 * criteria picks which date is shown, and the selection mode decides what a tap does. A tap either
 * opens the note through onItemClickListener or toggles its id in the selection set, while a long
 * press starts a selection holding only that note. Every selection change is passed to
 * onSelectionChanged, and each swipe button calls onNoteMenuClick with its NoteSwipeAction.
 */
package notes.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.ConfigurationCompat
import app.databinding2.ItemNoteBinding
import app.ui.extension.AdapterPropertyDelegate
import ui.swipe.SwipeController
import ui.swipe.NoteSwipeAction
import com.lormevio.solrodor.model.INote
import com.lormevio.solrodor.model.SortCriteria
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.SyncStatus
import com.lormevio.solrodor.ui.R
import app.model.resource.ItemClickable
import app.model.resource.ItemListHolder
import app.model.resource.SelectionState
import app.model.resource.Register
import app.model.resource.SelectionHolder
import com.lormevio.solrodor.ui.widget.syncstate.SyncStateWidget
import java.text.DateFormat
import javax.inject.Inject

class NoteListAdapter @Inject constructor(
        private val swipeController: SwipeController
) : RecyclerView.Adapter<NoteListAdapter.NoteViewHolder>(),
        ItemListHolder<INote>,
        ItemClickable<INote>,
        Register<SortOrder>,
        SelectionHolder<Long> {

    override var onItemClickListener: ItemClickable.OnItemClickListener<INote>? = null

    override var selectionMode: SelectionState<Long> by AdapterPropertyDelegate(SelectionState.Empty())
    override var onSelectionChanged: ((SelectionState<Long>) -> Unit) = { }

    override var items: List<INote> by AdapterPropertyDelegate(emptyList())
    var sortOrder: SortOrder by AdapterPropertyDelegate(SortOrder.natural)

    /**
     * Register access to the sort order goes through the same delegated property as a direct
     * assignment.
     */
    override fun write(value: SortOrder) {
        sortOrder = value
    }

    override fun read(): SortOrder = sortOrder

    init {
        // Run in init so it happens before any RecyclerView observes the adapter, which
        // setHasStableIds requires.
        setHasStableIds(true)
    }

    var onNoteClick: (INote.() -> Unit) = { }

    var onNoteMenuClick: ((View, NoteSwipeAction, INote) -> Unit)  = { _,_,_ -> }

    override fun getItemCount() = items.size

    /**
     * The note's localId serves as row id, swipe key and selection key alike, so these ids should
     * not repeat within items.
     */
    override fun getItemId(position: Int): Long {
        return items[position].localId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val holder = DataBindingUtil.inflate<ItemNoteBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_note,
                parent,
                false)
        return NoteViewHolder(holder)
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        holder.bind(items[position], getItemId(position))
    }

    inner class NoteViewHolder(val binding: ItemNoteBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(note: INote, itemId: Long): View {
            val configuration = itemView.resources.configuration
            val locales = ConfigurationCompat.getLocales(configuration)
            // Dates use the SHORT style of the configuration's first locale.
            val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, locales[0])

            // The swipe layout is registered with the controller under this note's id.
            swipeController.bind(binding.swipeLayout, itemId)

            binding.moveIntoNotebookButton.visibility = if (note.isInTrash) View.GONE else View.VISIBLE
            binding.openInButton.visibility = if (note.isInTrash) View.GONE else View.VISIBLE
            binding.emailNoteButton.visibility = if (note.isInTrash) View.GONE else View.VISIBLE

            // Notes that are being synced with Exchange cannot be opened
            val isEnabled = !listOf(SyncStatus.SYNCING_TO_EXCHANGE, SyncStatus.SYNCING_FROM_EXCHANGE).contains(note.syncStatus)
            // While the sync widget is visible, the description is cut to one line to leave room.
            val isCompactMode = SyncStateWidget.isVisible(note.syncStatus)
            // Click listeners below keep this snapshot, so a row must be rebound after
            // selectionMode changes before its taps follow the new mode.
            val selectionState = selectionMode

            binding.titleTextView.text = note.title
            binding.titleTextView.isActivated = isEnabled

            // A blank description, whether empty or only whitespace, falls back to the attachments
            // description.
            val description = if (!note.description.isBlank()) note.description else note.attachmentsDescription

            binding.contextTextView.text = description
            binding.contextTextView.isActivated = isEnabled
            binding.contextTextView.setLines(if (isCompactMode) 1 else 2)

            binding.selectionImageView.visibility =
                    if (selectionState is SelectionState.Selected) View.VISIBLE else View.GONE

            // The check mark is activated only in selection mode and only when this note's id is
            // in the set.
            binding.selectionImageView.isActivated =
                    selectionState is SelectionState.Selected &&
                            selectionState.selected.contains(note.localId)

            // SORT_BY_CREATED_DATE shows createdAt; every other criteria shows updatedAt.
            val date = when (sortOrder.criteria) {
                SortCriteria.SORT_BY_CREATED_DATE -> dateFormat.format(note.createdAt)
                else -> dateFormat.format(note.updatedAt)
            }

            binding.dateTextView.text = date
            binding.syncStateWidget.syncStatus = note.syncStatus

            binding.favoriteImageButton.visibility = if (note.isInTrash) View.GONE else View.VISIBLE
            binding.favoriteImageButton.isActivated = note.isFavorite
            binding.favoriteImageButton.setOnClickListener {
                if (isEnabled) {
                    // Runs onNoteClick with the note as receiver, and only when the note is not
                    // syncing.
                    note.apply(onNoteClick)
                }
            }

            binding.contentLayout.setOnClickListener {
                // Without a selection a tap opens the note if it is enabled; with one, the tap
                // toggles the note whatever its sync status.
                when (selectionState) {
                    is SelectionState.Empty -> {
                        if (isEnabled) {
                            onItemClickListener?.onItemClick(note)
                        }
                    }

                    is SelectionState.Selected<Long> -> {
                        val selectedItems = selectionState.selected
                        // With {3, 5} selected, tapping note 5 gives {3} and tapping note 7 gives
                        // {3, 5, 7}; removing the last id leaves Selected with an empty set, not
                        // Empty.
                        selectionMode =
                                SelectionState.Selected(
                                        if (selectedItems.contains(note.localId)) {
                                            selectedItems.minus(note.localId)
                                        } else {
                                            selectedItems.plus(note.localId)
                                        }
                                )
                        onSelectionChanged.invoke(selectionMode)
                    }
                }
            }

            // Long press only works outside selection mode.
            binding.contentLayout.isLongClickable = selectionState is SelectionState.Empty

            binding.contentLayout.setOnLongClickListener {
                // Replaces any current selection with this note alone; returning true consumes the
                // long press.
                selectionMode = SelectionState.Selected(setOf(note.localId))
                onSelectionChanged.invoke(selectionMode)
                true
            }

            // Each swipe button first animates the row back to rest, then reports its action with
            // the clicked view.
            binding.openInButton.setOnClickListener { v ->
                binding.swipeLayout.animateReset()
                onNoteMenuClick(v, NoteSwipeAction.OpenIn(), note)
            }

            binding.emailNoteButton.setOnClickListener { v ->
                binding.swipeLayout.animateReset()
                onNoteMenuClick(v, NoteSwipeAction.Email(), note)
            }

            binding.moveIntoNotebookButton.setOnClickListener { v ->
                binding.swipeLayout.animateReset()
                onNoteMenuClick(v, NoteSwipeAction.Locate(), note)
            }

            binding.deleteButton.setOnClickListener { v ->
                binding.swipeLayout.animateReset()
                // The delete button reports a Select action.
                onNoteMenuClick(v, NoteSwipeAction.Select(), note)
            }

            return itemView
        }
    }
}
