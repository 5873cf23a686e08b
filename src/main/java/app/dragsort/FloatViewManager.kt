package app.dragsort

import android.graphics.Point
import android.view.View

/**
 * Interface for controlling
 * the "floating itemView" created from your
 * Adapter#getView.
 */
internal interface FloatViewManager {
    /**
     * Return the floating View for itemView (initialized to
     * the `position`-th itemView in your ListView).
     *
     * @param position Position of the itemView to float.
     * @return The floating View.
     */
    fun getFloatView(position: Int): View?

    /**
     * Called to drag the float View.
     *
     * @param floatView The float View.
     * @param floatPoint The last returned location of the
     * float View.
     * @param touchPoint The touch point, relative to DragSortListView.
     */
    fun dragFloatView(floatView: View?, floatPoint: Point?, touchPoint: Point?)

    /**
     * Called when the float View is dropped.
     *
     * @param floatView The float View.
     */
    fun removeFloatView(floatView: View?)
}
