package app.shortcard

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares card lists for DiffUtil: areContentsTheSame checks full model equality, while
 * areItemsTheSame compares only title and description.
 */
class ShortCardDiffCallback(
    private val oldList: List<ShortCardModel>,
    private val  newList: List<ShortCardModel>
) :
    DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].title == newList[newItemPosition].title &&
                oldList[oldItemPosition].description == newList[newItemPosition].description
}
