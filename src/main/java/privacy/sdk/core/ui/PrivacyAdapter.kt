/*
 * Turns a fixed list of privacy view models into RecyclerView rows. RecyclerView calls
 * onCreateViewHolder when it needs a new row and onBindViewHolder each time a position is shown,
 * reusing rows that have scrolled away. Because of that reuse, binding must set every view of the
 * row. getItemCount bounds the positions it asks for.
 */
package privacy.sdk.core.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.privacy.changes.PrivacyViewModel
import privacy.sdk.core.R

/**
 * Shows privacy view models in a RecyclerView, one gdpr_data_collection_list_item row each: title,
 * subtitle and icon.
 */
class PrivacyAdapter(context: Context, private val items: List<PrivacyViewModel>) :
    RecyclerView.Adapter<PrivacyAdapter.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Finds the three views once per inflated row, so rebinding a recycled row does no lookups.
     */
    class ViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        val title: TextView = rowView.findViewById(R.id.gdpr_data_collected_list_item_title)
        val subtitle: TextView = rowView.findViewById(R.id.gdpr_data_collected_list_item_details)
        val icon: ImageView = rowView.findViewById(R.id.gdpr_data_collected_list_item_image)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
     * only supplies layout parameters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(layoutInflater.inflate(R.layout.gdpr_data_collection_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.subtitle.text = item.subTitle
        // An icon that cannot be set leaves the row without one, as in the list view adapter.
        try {
            holder.icon.setImageResource(item.imageId)
        } catch (e: Exception) {
            // Setting a transparent drawable, rather than leaving the view as it is, clears an
            // icon that a recycled row showed for an earlier item.
            holder.icon.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun getItemCount(): Int = items.size
}
