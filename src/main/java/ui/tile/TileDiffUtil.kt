package ui.tile

import androidx.recyclerview.widget.DiffUtil

// With a header, position 0 of each list is the header row and tiles are shifted by one
class TileDiffUtil(
    val hasHeader: Boolean,
    val oldList: List<TileViewModel>,
    val newList: List<TileViewModel>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (hasHeader) {
            // Position 0 matches only the other list's position 0, so the diff never reports the
            // header as changed.
            if (oldItemPosition == 0 || newItemPosition == 0) oldItemPosition == newItemPosition else
                oldList[oldItemPosition - 1].text == newList[newItemPosition - 1].text
        } else
            oldList[oldItemPosition].text == newList[newItemPosition].text
    }

    override fun getNewListSize(): Int {
        // An empty list gets no header row, so clearing all tiles also removes the header.
        return newList.size + if (hasHeader && newList.isNotEmpty()) 1 else 0
    }

    override fun getOldListSize(): Int {
        return oldList.size + if (hasHeader && oldList.isNotEmpty()) 1 else 0
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (hasHeader) {
            if (oldItemPosition == 0 || newItemPosition == 0) true else
                oldList[oldItemPosition - 1] == newList[newItemPosition - 1]
        } else
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
