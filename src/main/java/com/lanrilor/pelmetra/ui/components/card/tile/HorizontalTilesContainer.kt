/*
 * Shows tiles in a horizontally scrolling grid of one or two rows, with an optional header and
 * expand button, configured from XML attributes. Constructors that receive attributes read them
 * before inflating the layout. onAttachedToWindow creates the TileAdapter over the current data
 * and sets up the grid, decoration, header and button visibility. setTilesData later recomputes
 * the row count and replaces the layout manager only when the count differs from previousRowCount.
 * Before attach there is no adapter, so data set early is picked up when the adapter is created.
 */
package com.lanrilor.pelmetra.ui.components.card.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrilor.pelmetra.core.R2
import com.lanrilor.pelmetra.ui.components.Button
import ui.tile.BaseTileAdapter
import ui.tile.TileAdapter
import ui.tile.TileViewModel
import app.pelmetra.ui.ItemOffsetDecoration
import app.pelmetra.ui.RuntimeAnnotation
import app.pelmetra.ui.isTablet

@RuntimeAnnotation
open class HorizontalTilesContainer : BaseTilesContainer {
    @VisibleForTesting
    open var isSingleRow = false
    @VisibleForTesting
    open var shouldShowTitleRow = true
    @VisibleForTesting
    open var shouldShowExpandButton = true
    /**
     * The default of 2 holds for views built without attributes until updateRowCount runs.
     */
    open var currentRowCount = 2
    @VisibleForTesting
    open var previousRowCount = 1

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(attrs)
        inflateLayout()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(
            R2.Layout2.component_horizontal_tiles_container,
            this, true
        )
    }

    @VisibleForTesting
    open fun updateRowCount(): Int {
        // A second row is used only when the tiles outnumber one row's columns: on a phone 4 tiles
        // give 2 rows and 3 give 1; on a tablet 7 give 2 and 6 give 1. isSingleRow forces 1.
        currentRowCount = if (isSingleRow) {
            1
        } else {
            if (context.isTablet()) {
                if (data.size > largeColumnCount) 2 else 1
            } else {
                if (data.size > smallColumnCount) 2 else 1
            }
        }
        return currentRowCount
    }

    @VisibleForTesting
    open fun readAttributes(attrs: AttributeSet?) {
        // With no attributes the field defaults stay: two rows, the title row and expand button
        // shown, and no header.
        attrs?.let {

            val tilesContainer = context.obtainStyledAttributes(
                attrs,
                R2.Styleable2.HorizontalTilesContainer
            )
            isSingleRow = tilesContainer.getBoolean(
                R2.Styleable2.HorizontalTilesContainer_singleRow, false
            )
            // Sets the initial row count from the attribute alone, before any data is known.
            currentRowCount = if (isSingleRow) 1 else 2
            shouldShowTitleRow = tilesContainer.getBoolean(
                R2.Styleable2.HorizontalTilesContainer_showTitleRow, true
            )
            shouldShowExpandButton = tilesContainer.getBoolean(
                R2.Styleable2.HorizontalTilesContainer_showExpandButton, true

                )
            // Each typed array is recycled once its values are read.
            tilesContainer.recycle()

            val baseTiles = context.obtainStyledAttributes(
                attrs,
                R2.Styleable2.BaseTilesContainer
            )
            tilesHeader = baseTiles.getString(R2.Styleable2.BaseTilesContainer_title) ?: ""
            baseTiles.recycle()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adapter = TileAdapter(this.data, context)
        findViewById<RecyclerView>(R2.Id.tiles).layoutManager = object : GridLayoutManager(
            context,
            currentRowCount,
            HORIZONTAL,
            false
        ) {
            // Forces every child's width to the computed tile width and accepts all layout params.
            override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                lp?.width = BaseTileAdapter.computeTileWidth(context)
                return true
            }
        }
        // Lets setTilesData tell whether the row count has changed since this manager was built.
        previousRowCount = currentRowCount
        // A repeated attach reuses the same RecyclerView, so the offset decoration is added only
        // once and offsets do not stack.
        if (findViewById<RecyclerView>(R2.Id.tiles).itemDecorationCount < 1) {
            findViewById<RecyclerView>(R2.Id.tiles).addItemDecoration(
                ItemOffsetDecoration(context, R2.Dimen.tile_margin)
            )
        }
        findViewById<RecyclerView>(R2.Id.tiles).adapter = adapter

        // An empty header string hides the header view.
        if (tilesHeader.isNotEmpty()) {
            findViewById<TextView>(R2.Id.header).text = tilesHeader
        } else {
            findViewById<TextView>(R2.Id.header).visibility = GONE
        }
        if (shouldShowExpandButton.not()) {
            findViewById<Button>(R2.Id.expand).visibility = GONE
        }
        // Without a title row, the header and the button are both hidden, and the list gets the
        // container margin as padding on all sides.
        if (shouldShowTitleRow.not()) {
            findViewById<TextView>(R2.Id.header).visibility = GONE
            findViewById<Button>(R2.Id.expand).visibility = GONE
            val margin = resources.getDimension(R2.Dimen.tiles_container_margin).toInt()
            findViewById<RecyclerView>(R2.Id.tiles)
                .setPadding(margin, margin, margin, margin)
        }
    }

    override fun setTilesData(data: MutableList<TileViewModel>) {
        // The base call updates the adapter and the expand button before the row count is
        // recomputed here.
        super.setTilesData(data)
        updateRowCount()
        if (previousRowCount != currentRowCount) {
            findViewById<RecyclerView>(R2.Id.tiles).layoutManager = object : GridLayoutManager(
                context,
                currentRowCount,
                HORIZONTAL,
                false
            ) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    lp?.width = BaseTileAdapter.computeTileWidth(context)
                    return true
                }
            }
            previousRowCount = currentRowCount
        }
    }

    /**
     * Returns null before the first attach.
     */
    open fun getTileAdapter(): TileAdapter? {
        return adapter as TileAdapter?
    }

    /**
     * The button exists once the constructor has inflated the layout, so this can be called before
     * attach.
     */
    open fun setExpandClickListener(listener: View.OnClickListener) {
        findViewById<Button>(R2.Id.expand).setOnClickListener(listener)
    }
}
