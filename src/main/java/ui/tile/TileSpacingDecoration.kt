package ui.tile

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import app.pelmetra.ui.isTablet

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
class TileSpacingDecoration (
    @NonNull context: Context,
    @DimenRes itemOffsetId: Int,
): RecyclerView.ItemDecoration() {
    @VisibleForTesting
    var spacing = context.resources.getDimensionPixelSize(itemOffsetId)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val context = parent.context!!

        // The first and last rows are assumed to hold exactly this many tiles: 6 on tablets, 3
        // otherwise.
        val column = if (context.isTablet()) 6 else 3
        // If the recycler view has a header, tiles should be split into groups
        // First group consist of only header. Other groups have tiles
        val hasHeader = if (parent.adapter is VerticalTilesAdapter) {
            (parent.adapter as VerticalTilesAdapter).hasHeader()
        } else {
            false
        }
        if (hasHeader) {
            if (parent.getChildAdapterPosition(view) == 0) { // First group
                outRect.set(spacing, 0, spacing, 0) // header
            } else if (parent.getChildAdapterPosition(view) <= column ) { // Second group of tiles
                outRect.set(spacing, 0, spacing, spacing) // tiles of first row
            } else if (parent.getChildAdapterPosition(view) >=
                (parent.adapter as VerticalTilesAdapter).itemCount - column
            ) { // Last group of tiles
                outRect.set(spacing, spacing, spacing, 0) // tiles of last row
            } else {
                outRect.set(spacing, spacing, spacing, spacing) // tiles of other rows
            }
        } else {
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }
}
