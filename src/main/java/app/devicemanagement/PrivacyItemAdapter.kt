/*
 * Feeds privacy item rows to a list widget, each row showing a title, a summary and an icon from
 * an AWPrivacyFragmentListItemDetail. The secondary constructor converts PrivacyViewModel objects
 * into those details. getView binds one detail per row, reusing a recycled row view when one is
 * offered.
 */
package app.devicemanagement

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.privacy.AppResources
import app.privacy.changes.PrivacyViewModel
import java.util.ArrayList

/**
 * An adapter for a list view showing privacy list item details.
 *
 * @param context The context used to obtain the layout inflater.
 * @param listItemDetails The items in the list.
 */
class PrivacyItemAdapter(context: Context, listItemDetails: ArrayList<AWPrivacyFragmentListItemDetail>) : BaseAdapter() {
    private val mLayoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * The list passed in is kept as is, not copied, so later changes to it change what getCount
     * and getItem return.
     */
    private val mListItemDetails: ArrayList<AWPrivacyFragmentListItemDetail> = listItemDetails

    constructor(context: Context, privacyViewModels: List<PrivacyViewModel>) : this(
        context,
        arrayListOf<AWPrivacyFragmentListItemDetail>()
    )
    {
        // Every view model must have a non-null subTitle; the !! throws NullPointerException
        // otherwise.
        privacyViewModels.forEach() {
            mListItemDetails.add(
                    AWPrivacyFragmentListItemDetail(
                            it.title,
                            it.subTitle!!,
                            it.imageId
                    )
            )
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Recycled rows are rebound in full below, so no text or image from an earlier position
        // remains.
        val rowView = convertView
                ?: mLayoutInflater.inflate(AppResources.Layouts.gdpr_data_collection_list_item, parent, false)

        val titleTextView = rowView.findViewById(AppResources.Ids.gdpr_data_collected_list_item_title) as TextView
        val subtitleTextView = rowView.findViewById(AppResources.Ids.gdpr_data_collected_list_item_details) as TextView
        val iconImageView = rowView.findViewById(AppResources.Ids.gdpr_data_collected_list_item_image) as ImageView
        val item = getItem(position) as AWPrivacyFragmentListItemDetail

        titleTextView.text = item.title
        subtitleTextView.text = item.summary

        // If setting the resource throws, the icon is cleared to a transparent drawable so the row
        // still renders.
        try {
            iconImageView.setImageResource(item.imageId)
        } catch (e: Exception) {
            iconImageView.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return rowView
    }

    override fun getCount(): Int {
        return mListItemDetails.size
    }

    override fun getItem(position: Int): Any {
        return mListItemDetails[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so an item keeps its id only while the list is unchanged.
        return position.toLong()
    }
}
