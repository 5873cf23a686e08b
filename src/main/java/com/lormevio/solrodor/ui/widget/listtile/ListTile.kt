/*
 * Compound view that inflates a data-bound tile layout into itself. It fills the title and
 * subtitle either from XML attributes when inflated or later through the setters.
 */
package com.lormevio.solrodor.ui.widget.listtile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.lormevio.solrodor.ui.AppResources
import app.databinding2.ItemListTileBinding

class ListTile @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1): FrameLayout(context, attrs, defStyleAttr) {

    var binding: ItemListTileBinding


    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), AppResources.layout.item_list_tile, this, true)

        // Attributes are read only when the view is inflated from XML, so a tile created in code
        // stays blank until a setter is called.
        if(attrs != null) {
            val a = context.obtainStyledAttributes(attrs, AppResources.styleable.ListTile, 0, 0)
            a.getString(AppResources.styleable.ListTile_title)?.let { setTitle(it) }
            a.getString(AppResources.styleable.ListTile_subtitle)?.let { setSubtitle(it) }
            a.recycle()
        }
    }

    /**
     * A null value clears the text to an empty string.
     */
    fun setTitle(title: String?) {
        binding.titleTextView.text = title ?: ""
    }

    fun setSubtitle(subtitle: String?) {
        binding.subtitleTextView.text = subtitle ?: ""
    }
}
