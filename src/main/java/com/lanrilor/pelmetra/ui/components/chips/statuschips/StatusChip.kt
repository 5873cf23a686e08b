/*
 * Hosts a data-bound status chip. Every constructor inflates ChipBaseBinding attached to this
 * LinearLayout, so the binding exists before any call, and setViewModel hands a
 * StatusChipViewModel to it.
 */
package com.lanrilor.pelmetra.ui.components.chips.statuschips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import app.ui.binding2.ChipBaseBinding
import statuschip.StatusChipViewModel
import app.pelmetra.ui.RuntimeAnnotation

@RuntimeAnnotation
class StatusChip : LinearLayout {
    @VisibleForTesting
    lateinit var statusChipBinding: ChipBaseBinding

    constructor(context: Context) : super(context) { initBinding() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initBinding() }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initBinding() }

    fun onViewReady() { }


    fun setViewModel(model: StatusChipViewModel){
        statusChipBinding.setViewModel(model)
        // Flushing pending bindings shows the new model on this frame rather than on the next one.
        statusChipBinding.executePendingBindings()
    }

    private fun initBinding(){
        statusChipBinding = ChipBaseBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
