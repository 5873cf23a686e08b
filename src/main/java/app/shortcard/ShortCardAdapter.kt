/*
 * Feeds a RecyclerView from a mutable list of ShortCardModel, creating a fresh ShortCardView for
 * each holder and binding the model at each position into it. updateCards diffs the current list
 * against the new one, replaces the contents in place and then dispatches the computed changes.
 */
package app.shortcard

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanrilor.pelmetra.ui.components.card.shortcard.ShortCardView

class ShortCardAdapter(val data: MutableList<ShortCardModel>) : RecyclerView.Adapter<ShortCardAdapter.ShortCardViewHolder>() {

    inner class ShortCardViewHolder(var cardView: ShortCardView) : RecyclerView.ViewHolder(cardView) {
        fun bind(model: ShortCardModel) {
            cardView.setViewModel(model)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ShortCardViewHolder, i: Int) {
        holder.bind(data[i])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortCardViewHolder {
        val context = parent.context
        val cardView = ShortCardView(context)
        return ShortCardViewHolder(cardView)
    }

    fun updateCards(newData: List<ShortCardModel>) {
        // The diff must be computed before clearing, because ShortCardDiffCallback keeps a
        // reference to this same list; clearing first would make the old list look empty.
        val diffResult = DiffUtil.calculateDiff(ShortCardDiffCallback(data, newData))
        data.clear()
        data.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }
}
