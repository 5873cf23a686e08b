/*
 * Drives automatic scrolling of a DragSortListView as a Runnable that reposts itself to the view
 * after every frame. startScrolling fixes the direction and posts the first run. Each run asks
 * isScrollEnded whether the list has hit its end, then turns the speed it set and the milliseconds
 * since the previous frame into a pixel offset for an anchor row. stopScrolling either cancels
 * pending runs at once or sets paused so the next run ends the loop.
 */
package app.dragsort

import android.os.SystemClock
import androidx.annotation.Keep
import com.mobeta.android.dslv.DragSortListView
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class DragSortScroller(
    private val listView: DragSortListView
) : Runnable {
    /**
     * Pixels per millisecond, reset by isScrollEnded on every frame; positive when scrolling up,
     * negated for down.
     */
    private var speed = 0f
    private var scrolling = false
    private var paused = false
    private var startUptime: Long = 0
    private var currentTime: Long = 0

    // milliseconds
    private var elapsedTime = 0f
    private var scrollDirection = DIRECTION_UP
    /**
     * Uptime of the previous frame; run subtracts it from the current uptime, so the distance
     * moved follows real elapsed time rather than frame count.
     */
    @Keep
    var lastFrameTime: Long = 0
    private var scrollAmount = 0

    /**
     * Returns true and clears scrolling when the edge child is missing, when the first row sits
     * exactly at the top padding (up), or when the last row's bottom is within the padded content
     * height (down); otherwise it sets speed and returns false.
     */
    fun isScrollEnded(
        firstPosition: Int,
        listPadding: Int,
        scrollBoundsMax: Int,
        lastPosition: Int,
        listCount: Int,
        lvHeight: Int,
        scrollBoundsMin: Int
    ): Boolean {
        if (scrollDirection == DIRECTION_UP) {
            val visTop = listView.getChildAt(0)
            if (visTop == null || (firstPosition == 0 && visTop.top == listPadding)) {
                scrolling = false
                return true
            } else {
                speed = listView.B((listView.w7 - scrollBoundsMax).toFloat() / listView.x7)
            }
        } else {
            val visBottom = listView.getChildAt(lastPosition - firstPosition)
            if (visBottom == null || (lastPosition == listCount - 1 && visBottom.bottom <= lvHeight + listPadding)) {
                scrolling = false
                return true
            } else {
                speed = -listView
                    .B((scrollBoundsMin - listView.v7).toFloat() / listView.y7)
            }
        }
        return false
    }

    fun startScrolling(direction: Int) {
        if (!scrolling) {
            paused = false
            scrolling = true
            startUptime = SystemClock.uptimeMillis()
            lastFrameTime = startUptime
            scrollDirection = direction
            listView.post(this)
        }
    }

    /**
     * With now = false, scrolling stays true until the pending run sees paused, so a
     * startScrolling call in that window is ignored.
     */
    fun stopScrolling(now: Boolean) {
        if (now) {
            listView.removeCallbacks(this)
            scrolling = false
        } else {
            paused = true
        }
    }

    fun getScrollDir(): Int = if (scrolling) scrollDirection else DIRECTION_STOP

    fun isScrolling(): Boolean = scrolling

    override fun run() {

        if (paused) {
            scrolling = false
            return
        }

        val first = listView.firstVisiblePosition
        var last = listView.lastVisiblePosition
        val count = listView.count
        val padTop = listView.paddingTop
        val listHeight = listView.height - padTop - listView.paddingBottom
        val scrollMin = min(listView.B7, listView.z + listView.n7)
        val scrollMax = max(listView.B7, listView.z - listView.n7)

        if (isScrollEnded(first, padTop, scrollMax, last, count, listHeight, scrollMin)) {
            return
        }

        currentTime = SystemClock.uptimeMillis()
        elapsedTime = (currentTime - lastFrameTime).toFloat()

        // For example, a speed of 0.5 over 16 ms gives 8 px; clamping to plus or minus listHeight
        // keeps a long frame gap from jumping more than one visible list height.
        scrollAmount = (speed * elapsedTime).roundToInt()
        val pos: Int
        if (scrollAmount >= 0) {
            scrollAmount = min(listHeight, scrollAmount)
            pos = first
        } else {
            scrollAmount = max(-listHeight, scrollAmount)
            pos = last
        }
        val v = listView.getChildAt(pos - first)
        var top = v.top + scrollAmount
        // Keeps the first item from being pulled below the top padding.
        if (pos == 0 && top > padTop) {
            top = padTop
        }
        listView.L7 = true
        listView.setSelectionFromTop(pos, top - padTop)
        listView.layoutChildren()
        listView.invalidate()
        listView.L7 = false
        listView.t(pos, v, false)
        lastFrameTime = currentTime
        listView.post(this)
    }

    companion object {
        const val DIRECTION_STOP = -1
        const val DIRECTION_UP = 0
        const val DIRECTION_DOWN = 1
    }
}
