/*
 * Holds the tile list and an optional adapter for tile containers; its constructors inflate
 * nothing, leaving layout and adapter to subclasses. setTilesData stores the list and passes it to
 * the adapter if one exists. For a HorizontalTilesContainer it also sets the expand button's label
 * and visibility. onViewReady is an empty hook subclasses may override.
 */
package com.lanrilor.pelmetra.ui.components.card.tile

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import com.lanrilor.pelmetra.core.R2
import com.lanrilor.pelmetra.ui.components.Button
import ui.tile.BaseTileAdapter
import ui.tile.TileViewModel
import app.pelmetra.ui.isTablet

open class BaseTilesContainer : LinearLayout {
    var adapter: BaseTileAdapter? = null
    var tilesHeader: String = ""
    @VisibleForTesting
    var data: MutableList<TileViewModel> = mutableListOf()

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    open fun onViewReady() {
    }

    open fun setTilesData(data: MutableList<TileViewModel>) {
        this.data = data
        adapter?.updateData(data)
        // The expand button is only handled for the horizontal subclass. It is hidden here when
        // all tiles fit and shown otherwise, unless the container hides it or its title row.
        if (this is HorizontalTilesContainer) {
            val expandButton = findViewById<Button>(R2.Id.expand)
            expandButton.text = context.getString(R2.String2.see_all_options, data.size)
            val columnCount = if (context.isTablet()) largeColumnCount else smallColumnCount
            // Capacity is columns times rows: a phone with two rows fits 3 * 2 = 6, so 6 tiles
            // hide the button and 7 show it. currentRowCount is still the value from before the
            // subclass override recomputes it.
            if (data.size <= columnCount * currentRowCount) {
                expandButton.visibility = GONE
            } else if (shouldShowExpandButton && shouldShowTitleRow) {
                expandButton.visibility = VISIBLE
            }
        }
    }

    companion object{
        const val smallColumnCount = 3
        const val largeColumnCount = 6
    }
}
