/*
 * Wraps one tile: it inflates a data-bound tile layout, gives its root the card tile background
 * and adds it to this view. setViewModel passes the tile model to the binding's shape variable and
 * runs pending bindings at once, so the views show the model's values without waiting for the next
 * frame.
 */
package com.lanrilor.pelmetra.ui.components.card.tile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanrilor.pelmetra.core.R2
import app.ui.binding2.CardTileBinding
import ui.tile.TileViewModel

class TileView : LinearLayout {
    lateinit var binding: CardTileBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        binding = CardTileBinding.inflate(LayoutInflater.from(context))
        binding.root.setBackgroundResource(R2.Drawable2.card_tile_background)
        addView(binding.root)
    }

    fun setViewModel(model: TileViewModel) {
        binding.shape = model
        binding.executePendingBindings()
    }
}
