/*
 * Pads every RecyclerView item by one pixel offset on all four sides, read once from a dimension
 * resource at construction.
 */
package app.pelmetra.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView

class ItemOffsetDecoration(
    @NonNull context: Context,
    @DimenRes itemOffsetId: Int
) :
    RecyclerView.ItemDecoration() {
    @VisibleForTesting
    var itemOffset: Int = context.resources.getDimensionPixelSize(itemOffsetId)

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // This overwrites whatever the superclass set. Neighbouring items therefore sit twice the
        // offset apart.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset)
    }
}
