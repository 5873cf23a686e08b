/*
 * Lets list rows be dragged only up or down, with swiping turned off, and reports each position
 * change through onMoved and the end of each drag through onCleared. Long-press dragging is
 * disabled, so a drag begins only when one is started explicitly.
 */
package tasklist

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SwipeCallback : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
    0
) {
    var onMoved: (from: Int, to: Int) -> Unit = { _, _ -> }
    var onCleared: () -> Unit = {}

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        from: Int,
        target: RecyclerView.ViewHolder,
        to: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, from, target, to, x, y)
        onMoved.invoke(from, to)
    }

    override fun isLongPressDragEnabled() = false
    /**
     * Accepting every move makes ItemTouchHelper go on to call onMoved with the old and new
     * positions.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = true

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        onCleared()
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
