package ui.swipe

import ru.rambler.libs.swipe_layout.SwipeLayout
import java.util.WeakHashMap

/**
 * Keeps the swipe state of list rows by item id, not by row: a recycled row is closed unless its
 * new item is the one left open, and opening a row closes the row opened before it. Each adapter
 * has its own controller.
 */
class SwipeController {

    private val boundItemIds = WeakHashMap<SwipeLayout, Long>()
    private var openItemId: Long? = null

    fun bind(swipeLayout: SwipeLayout, itemId: Long) {
        boundItemIds[swipeLayout] = itemId
        if (itemId != openItemId) {
            swipeLayout.reset()
        }
        swipeLayout.setOnSwipeListener(object : SwipeLayout.OnSwipeListener {
            override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {
                val previous = openItemId
                if (previous != null && previous != itemId) {
                    boundItemIds.filterValues { it == previous }.keys.forEach { it.animateReset() }
                }
                openItemId = null
            }

            override fun onSwipeClamp(swipeLayout: SwipeLayout, moveToRight: Boolean) {
                openItemId = itemId
            }
        })
    }
}
