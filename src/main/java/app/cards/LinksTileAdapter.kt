/*
 * Shows a list of link strings as tappable tiles. Each string holds a title and a URL joined by
 * TITLE_URL_SEPARATOR. The adapter inflates one holder per visible row and binds it by position.
 * The holder splits the string, hides empty parts and sets a click listener that passes the URL
 * part to onLinkClicked. A string that does not split into exactly two parts is shown and passed
 * on whole.
 */
package app.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrilor.pelmetra.core.R
import androidx.annotation.VisibleForTesting
import app.logging4.VisionLogger

class LinksTileAdapter(
    @VisibleForTesting val data: List<String>,
    @VisibleForTesting val onLinkClicked: (String) -> Unit
) : RecyclerView.Adapter<LinksTileAdapter.LinkViewHolder>() {

    companion object {
        private const val TAG = "LinksTileAdapter"
        /**
         * A string without this separator splits into one part, and a string with it twice splits
         * into three; bind treats both cases the same way.
         */
        private const val TITLE_URL_SEPARATOR = "@\$--\$@"
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        holder.bind(data[position], onLinkClicked)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LinkViewHolder {
        val linkView = LayoutInflater.from(parent.context).inflate(R.layout.link_tile_item, null, false)
        return LinkViewHolder(linkView)
    }

    inner class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var titleView: TextView
        var urlView: TextView
        /**
         * Positions of the title and the URL in the split result.
         */
        private var titleIndex = 0
        private val urlIndex = 1

        init {
            titleView = itemView.findViewById(R.id.link_title)
            urlView = itemView.findViewById(R.id.link_url)
        }

        /**
         * Every view state is set on each call, because RecyclerView reuses holders for different
         * rows.
         */
        fun bind(itemData : String, onLinkClicked: (String) -> Unit) {
            val titleAndUrl = itemData.split(TITLE_URL_SEPARATOR)
            // Both views are made visible again first, since a GONE set for a previous row would
            // otherwise carry over to this one.
            titleView.visibility = View.VISIBLE
            urlView.visibility = View.VISIBLE
            if (titleAndUrl.size != 2) {
                VisionLogger.info(TAG, "Split of titleAndUrl has size: ${titleAndUrl.size}")
                urlView.setText(titleAndUrl[0])
                titleView.visibility = View.GONE
                // The listener is replaced on every bind, so a click always reports the row
                // currently shown.
                itemView.setOnClickListener {
                    onLinkClicked(titleAndUrl[0])
                }
            } else {
                if (!titleAndUrl[titleIndex].isBlank())
                    titleView.setText(titleAndUrl[titleIndex])
                else titleView.visibility = View.GONE
                if (!titleAndUrl[urlIndex].isBlank())
                    urlView.setText(titleAndUrl[urlIndex])
                else urlView.visibility = View.GONE

                // The URL part is sent even when it is blank and its view is hidden.
                itemView.setOnClickListener {
                    onLinkClicked(titleAndUrl[urlIndex])
                }
            }
        }
    }
}
