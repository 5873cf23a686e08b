/*
 * Binds a mutable list of tile view models to RecyclerView cards and limits each title to one or
 * two lines by comparing its measured width with a tile width fixed at construction. updateData
 * diffs the held list against new data through TileDiffUtil, refills the same list in place, then
 * dispatches the diff. The view holder has a card constructor and a header constructor, and each
 * of its methods checks which field was initialized.
 */
package ui.tile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanrilor.pelmetra.core.R
import app.ui.binding2.CardTileBinding
import app.pelmetra.ui.getScreenWidth
import app.pelmetra.ui.isTablet
import app.pelmetra.ui.measureTextWidth

open class BaseTileAdapter(val data: MutableList<TileViewModel>, val context: Context) :
    RecyclerView.Adapter<BaseTileAdapter.TileViewHolder>() {

    /**
     * Overwritten on every bind, so it only holds the last measured title.
     */
    var textWidth: Int = 0
    /**
     * A val, so screen or orientation changes after construction don't alter it.
     */
    val tileWidth: Int = computeTileWidth(context)
    var headerTitle = ""

    companion object {
        // Screen width minus outer and inter-tile margins, split over 6 columns on tablets or 3 otherwise
        fun computeTileWidth(context: Context): Int {
            // E.g. a phone 1080 wide with margins 16 and 8: 1080 - (32 + 2*8*2) = 1016, split into
            // 3 gives 338.
            val screenWidth = context.getScreenWidth() - (context.resources.getDimension(
                R.dimen.default_margin
            ) * 2 + (((if (context.isTablet()) 6 else 3) - 1) * context.resources.getDimension(
                R.dimen.tile_margin
            ) * 2).toInt())
            return (screenWidth / if (context.isTablet()) 6 else 3).toInt()
        }
    }

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        holder.bind(data[position])
        holder.binding.firstIcon.setBackgroundResource(data[position].tileIconShape.iconRes)

        textWidth = context.measureTextWidth(data[position].text)
        // Integer division: 400/338 = 1 sets one line, while 300/338 = 0 allows two.
        if ((textWidth / tileWidth) >= 1)
            holder.binding.titleView.maxLines = 1
        else
            holder.binding.titleView.maxLines = 2
    }

    fun updateData(newData: List<TileViewModel>) {
        // The header offset counts only for VerticalTilesAdapter with a non-blank title.
        val hasHeader = (headerTitle.isNotBlank() && this is VerticalTilesAdapter)
        // The diff runs before clear because TileDiffUtil holds this same list as its old list.
        val result = DiffUtil.calculateDiff(TileDiffUtil(hasHeader, data, newData))
        with(data) {
            clear()
            addAll(newData)
        }
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        val binding = CardTileBinding.inflate(LayoutInflater.from(parent.context))
        return TileViewHolder(binding)
    }

    inner class TileViewHolder : RecyclerView.ViewHolder {
        lateinit var binding: CardTileBinding
        lateinit var header: TextView

        constructor(binding: CardTileBinding) : super(binding.root) {
            this.binding = binding
            this.binding.firstIcon.clipToOutline = true
        }

        /**
         * Leaves binding uninitialized, so bind does nothing on header holders.
         */
        constructor(view: View) : super(view) {
            this.header = view.findViewById(R.id.cardHeader)
        }

        fun bind(item: TileViewModel) {
            if (this::binding.isInitialized) {
                binding.setShape(item)
                binding.executePendingBindings()
            }
        }

        fun setTitle(title: String) {
            // Card holders never set header, so this is a no-op for them.
            if (this::header.isInitialized) {
                header.text = title
            }
        }
    }
}
