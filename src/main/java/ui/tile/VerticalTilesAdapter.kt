/*
 * Places an optional header row at position 0 ahead of the base adapter's tiles, shown only when
 * headerTitle is non-empty. Item count, view type and bind position all shift by one together
 * while the header is present.
 */
package ui.tile

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.pelmetra.ui.RuntimeAnnotation
import com.lanrilor.pelmetra.core.R
import kotlin.annotation.AnnotationRetention

@RuntimeAnnotation
open class VerticalTilesAdapter(
    tileViewModels: MutableList<TileViewModel>,
    context: Context
) : BaseTileAdapter(tileViewModels, context) {

    companion object {

        @Retention(AnnotationRetention.SOURCE)
        annotation class SourceOnly

        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    private val headerCount = 1
    private var headerPosition = 0


    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.setTitle(headerTitle)
        } else {
            // Subtracts the header so adapter position 1 binds base tile 0; without the header,
            // positions pass through unchanged.
            super.onBindViewHolder(holder, position - if (hasHeader()) headerCount else 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder  {
       return if (viewType == TYPE_HEADER) {
           val view = LayoutInflater.from(parent.context).inflate(R.layout.vertical_tile_container_header, null, false)
           TileViewHolder(view)
       } else {
           super.onCreateViewHolder(parent, viewType)
       }

    }

    /**
     * For example, five tiles plus a header give six items.
     */
    override fun getItemCount() = super.getItemCount() + if (hasHeader()) headerCount else 0

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // headerPosition is 0, so only position 0 can be a header, and only while hasHeader()
            // is true.
            headerPosition  -> {
                if (hasHeader()) TYPE_HEADER else TYPE_ITEM
            }
            else -> {
                TYPE_ITEM
            }
        }
    }

    /**
     * TileSpacingDecoration also calls this to decide whether to give the first row its header
     * spacing.
     */
    open fun hasHeader() = !TextUtils.isEmpty(headerTitle)

}
