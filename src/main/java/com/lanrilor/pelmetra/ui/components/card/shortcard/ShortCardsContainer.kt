/*
 * Lays out a list of short cards in a grid inside an inflated container layout. setShortCardsData
 * stores the list and forwards it to the adapter once the view is attached. Until then the adapter
 * is null, and the stored list is read when the view attaches. Each attach builds a new
 * ShortCardAdapter from a mutable copy of the data, plus a grid whose column count comes from
 * resources.
 */
package com.lanrilor.pelmetra.ui.components.card.shortcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shortcard.ShortCardAdapter
import app.shortcard.ShortCardModel
import com.lanrilor.pelmetra.core.R2
import app.pelmetra.ui.RuntimeAnnotation

@RuntimeAnnotation
open class ShortCardsContainer : LinearLayout {

    open var adapter: ShortCardAdapter? = null

    @VisibleForTesting
    open var data: List<ShortCardModel> = ArrayList()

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

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // toMutableList builds a new list, so the adapter's list is separate from the one the
        // caller passed in.
        adapter = ShortCardAdapter(data.toMutableList())
        findViewById<RecyclerView>(R2.Id.short_cards).layoutManager = GridLayoutManager(
            context,
            context.resources.getInteger(R2.Integer2.shortCardColumnCount)
        )
        findViewById<RecyclerView>(R2.Id.short_cards).adapter = adapter
    }

    open fun setShortCardsData(models: List<ShortCardModel>) {
        this.data = models
        // Before the first attach this only stores the list; the adapter built on attach starts
        // from it.
        adapter?.updateCards(data)
    }

    fun initView() {
        LayoutInflater.from(context).inflate(
            R2.Layout2.component_short_card_container,
            this,
            true
        )
    }
}
