/*
 * Shows tasks in a RecyclerView and keeps a selection that a long press starts and that taps then
 * toggle. Each row is bound to the swipe controller by its item id. Status icon taps, menu actions
 * and drag starts go to callbacks that the host sets. moveItem reorders items as a drag proceeds.
 */
package tasklist

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemTaskBinding
import app.ui.extension.AdapterPropertyDelegate
import ui.swipe.SwipeController
import ui.swipe.TaskSwipeAction
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.ITask
import com.lormevio.solrodor.model.SyncStatus
import com.lormevio.solrodor.model.TaskState
import com.lormevio.solrodor.model.withSameId
import com.lormevio.solrodor.ui.AppResources
import app.model.resource.ItemClickable
import app.model.resource.ItemListHolder
import app.model.resource.SelectionState
import app.model.resource.SelectionHolder
import app.model.resource.Toggleable
import javax.inject.Inject

class TaskAdapter @Inject constructor(
    private val swipeController: SwipeController,
) : RecyclerView.Adapter<TaskAdapter.TaskViewHolder>(),
    ItemListHolder<ITask>,
    ItemClickable<ITask>,
    SelectionHolder<ITask>,
    Toggleable {
    override var onItemClickListener: ItemClickable.OnItemClickListener<ITask>? = null
    override var selectionMode: SelectionState<ITask> by AdapterPropertyDelegate(SelectionState.Empty())
    override var onSelectionChanged: (SelectionState<ITask>) -> Unit = {}

    init {
        // RecyclerView needs each stable id to be unique and fixed for the same task; getItemId
        // supplies localId.
        setHasStableIds(true)
    }

    override var items: List<ITask> by AdapterPropertyDelegate(emptyList())
    override var isEnabled: Boolean by AdapterPropertyDelegate(false)

    var onItemClick: (task: ITask) -> Unit = {}
    var onItemMenu: (view: View, action: TaskSwipeAction, task: ITask) -> Unit = { _, _, _ -> }
    var onDragStart: (viewHolder: TaskViewHolder) -> Unit = {}

    /**
     * Removes the task at from and inserts it at to, assigning a new list once; e.g. [A,B,C] with
     * from 0 and to 2 gives [B,C,A]. An out-of-range index throws.
     */
    fun moveItem(from: Int, to: Int) {
        val item = items[from]
        items = items.toMutableList().apply { removeAt(from); add(to, item) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TaskViewHolder {
        val binding: ItemTaskBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), AppResources.layout.item_task,
            parent, false
        )

        return TaskViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].localId

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.bind(items[position], getItemId(position))
    }


    inner class TaskViewHolder(val binding: ItemTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Resets every listener and visibility on each bind, since views are reused for other
         * tasks.
         */
        fun bind(item: ITask, itemId: Long): View = with(binding) {
            swipeController.bind(swipeLayout, itemId)

            // Tasks that are being synced cannot be toggled
            val isEnabled = item.syncStatus !in listOf(
                SyncStatus.SYNCING_TO_EXCHANGE,
                SyncStatus.SYNCING_FROM_EXCHANGE
            )
            // The click handler below branches on this value as it was when the row was bound.
            val selectionMode = selectionMode
            titleText.text = item.title
            // The completion icon shows only when nothing is selected.
            completedStatusImageView.isVisible = selectionMode is SelectionState.Empty
            completedStatusImageView.isActivated = item.state == TaskState.Completed
            // Taps on the status icon do nothing while the task is syncing.
            completedStatusImageView.setOnClickListener { if (isEnabled) onItemClick(item) }
            // Hidden only when the task has no start date, no due date and hasReminder is false.
            timeStatusImageView.isVisible =
                !(item.startDate == null && item.dueDate == null && item.hasReminder == false)
            // Resets the swipe position before handing the tapped view to the menu callback.
            moreButton.setOnClickListener { view ->
                swipeLayout.animateReset()
                onItemMenu(view, TaskSwipeAction.Move(), item)
            }
            // Only tasks whose folderClass is Task get a delete button.
            deleteButton.isVisible = item.folderClass == FolderClass.Task
            deleteButton.setOnClickListener { view ->
                swipeLayout.animateReset()
                onItemMenu(view, TaskSwipeAction.Delete(), item)
            }
            selectionImageView.isVisible = selectionMode is SelectionState.Selected
            // Matching uses withSameId rather than equality. It is false whenever the state is not
            // Selected.
            selectionImageView.isActivated =
                (selectionMode as? SelectionState.Selected)?.selected?.any {
                    item.withSameId(it)
                } == true
            dragHandlerView.isVisible = isEnabled
            // Returning true consumes every touch on the handle. Only ACTION_DOWN calls
            // onDragStart, which pairs with long-press dragging being off in SwipeCallback.
            dragHandlerView.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    onDragStart(this@TaskViewHolder)
                }
                true
            }

            // A long press works only when nothing is selected yet.
            rootLayout.isLongClickable = selectionMode is SelectionState.Empty
            rootLayout.setOnLongClickListener {
                // Replaces the state with a selection holding just this task, then notifies the
                // host.
                this@TaskAdapter.selectionMode = SelectionState.Selected(setOf(item))
                onSelectionChanged(this@TaskAdapter.selectionMode)
                true
            }
            rootLayout.setOnClickListener {
                when (val state = selectionMode) {
                    is SelectionState.Empty -> {
                        onItemClickListener?.onItemClick(item)
                    }

                    is SelectionState.Selected -> {
                        // Toggles this task by id; e.g. with {A,B} selected, tapping A gives {B}
                        // and tapping C gives {A,B,C}. Removing the last task leaves an empty
                        // Selected rather than Empty.
                        val items = state.selected.run {
                            if (any { item.withSameId(it) }) {
                                this.filterNot { item.withSameId(it) }.toSet()
                            } else {
                                this + item
                            }
                        }
                        this@TaskAdapter.selectionMode = SelectionState.Selected(items)
                        onSelectionChanged(this@TaskAdapter.selectionMode)
                    }

                }
            }
            // bind returns the row's root view.
            itemView
        }
    }
}
