/*
 * Shows tiles in a grid inside the inflated RecyclerView R.id.tiles, optionally under a header
 * title taken from XML. Constructors read that title into tilesHeader and inflate the layout, and
 * all grid wiring waits for onAttachedToWindow. There it builds the layout manager and its span
 * lookup, creates a VerticalTilesAdapter over data, stores it in the inherited adapter and gives
 * it the header. The span lookup reads view types back through verticalAdapter, so adapter must be
 * assigned before any layout pass.
 */
package com.lanrilor.pelmetra.ui.components.card.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrilor.pelmetra.core.R
import ui.tile.TileSpacingDecoration
import ui.tile.VerticalTilesAdapter
import app.pelmetra.ui.RuntimeAnnotation
import app.pelmetra.ui.isTablet

@RuntimeAnnotation
class VerticalTilesContainer : BaseTilesContainer {

    constructor(context: Context) : super(context) {
        inflateLayout()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
        inflateLayout()
    }

    override fun onViewReady() {
    }

    @VisibleForTesting
    fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.BaseTilesContainer)
            // A missing title becomes an empty string, which later makes onAttachedToWindow pad
            // the grid on all four sides.
            tilesHeader = typedArray.getString(R.styleable.BaseTilesContainer_title) ?: ""
            typedArray.recycle()

        }
    }

    private fun inflateLayout() {
        // Attaching to root makes the layout's views children of this container, which is what
        // lets findViewById find R.id.tiles later.
        LayoutInflater.from(context).inflate(R.layout.component_vertical_tiles_container, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 6 tiles per row on tablets, 3 on phones
        val tilesPerRow = if (context.isTablet()) 6 else 3
        val layoutMgr = GridLayoutManager(context, tilesPerRow)
        val mAdapter = VerticalTilesAdapter(data, context)
        adapter = mAdapter
        layoutMgr.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = verticalAdapter?.getItemViewType(position)

                 // View type 0 fills the whole row, view type 1 takes a single column
                 return if (itemViewType != null && itemViewType == 0) {
                     if (context.isTablet()) 6 else 3
                } else if (itemViewType != null && itemViewType == 1) {
                    1
                } else {
                    -1
                }
            }
        }
        findViewById<RecyclerView>(R.id.tiles).layoutManager = layoutMgr
        verticalAdapter?.headerTitle = tilesHeader
        if (tilesHeader.isEmpty()) {
            val dimenMargin = resources.getDimension(R.dimen.tiles_container_margin).toInt()
            val rvTiles = findViewById<RecyclerView>(R.id.tiles)
            rvTiles.setPadding(dimenMargin, dimenMargin, dimenMargin, dimenMargin)
        }
        findViewById<RecyclerView>(R.id.tiles).adapter = adapter

        val rvTiles = findViewById<RecyclerView>(R.id.tiles)
        val tilePadding = R.dimen.tile_margin
        // onAttachedToWindow runs again after each detach and reattach, so this check keeps a
        // single TileSpacingDecoration; adding another would stack its spacing.
        if ((0 until rvTiles.itemDecorationCount).none { rvTiles.getItemDecorationAt(it) is TileSpacingDecoration }) {
            rvTiles.addItemDecoration(TileSpacingDecoration(context, tilePadding))
        }

    }

    /**
     * The nullable cast gives null before the first attach, but throws if adapter holds some other
     * adapter type.
     */
    val verticalAdapter: VerticalTilesAdapter?
        get() = adapter as VerticalTilesAdapter?
}
