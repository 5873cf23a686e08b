package app.shortcard

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares card lists for DiffUtil: a checks full model equality, while b compares only title and
 * description.
 */
class ShortCardDiffCallback(
    private val oldList: List<ShortCardModel>,
    private val  newList: List<ShortCardModel>
) :
    DiffUtil.Callback() {

    override fun e() = oldList.size

    override fun d() = newList.size

    override fun a(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun b(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].title == newList[newItemPosition].title &&
                oldList[oldItemPosition].description == newList[newItemPosition].description
}
