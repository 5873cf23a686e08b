/*
 * Binds a list of privacy entries to rows, each with a title in the entry's own typeface and an
 * optional HTML description, and forwards row taps to a PrivacyActionListener. A webview entry
 * with no URL is treated as a link item. Its description links become tappable and its row is
 * disabled, and Android does not fire a disabled view's click listener. So taps on that row reach
 * the links and not the listener.
 */
package app.devicemanagement;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.privacy.AppResources;

import com.lanrilor.privacy.ui.AWPrivacyData;
import com.lanrilor.privacy.ui.AWPrivacyFragmentsType;

import androidx.annotation.NonNull;

import java.util.List;

public class PrivacyListAdapter extends RecyclerView.Adapter<PrivacyListAdapter.ViewHolder>
{
    public LayoutInflater inflater;
    /**
     * The list is held by reference. Positions handed to the listener index into this same list.
     */
    public List<AWPrivacyData> privacyItems;
    /**
     * May be null, in which case row taps are ignored.
     */
    public PrivacyActionListener listener;

    public PrivacyListAdapter(Context context, List<AWPrivacyData> items, PrivacyActionListener listener)
    {
        inflater = LayoutInflater.from(context);
        privacyItems = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        holder.titleView.setText(privacyItems.get(position).getTitle());
        holder.titleView.setTypeface(privacyItems.get(position).getTypeface());

        // A null or empty description hides the details view. GONE also removes its space, so the
        // title alone fills the row.
        if (!TextUtils.isEmpty(privacyItems.get(position).getDescription()))
        {
            String description = privacyItems.get(position).getDescription();

            // Link items get LinkMovementMethod, which is what lets anchor spans produced by
            // Html.fromHtml respond to taps.
            if (isLinkItem(position))
            {
                holder.detailsView.setLinksClickable(true);
                holder.detailsView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            else
            {
                holder.detailsView.setLinksClickable(false);
            }

            holder.detailsView.setVisibility(View.VISIBLE);
            holder.detailsView.setText(Html.fromHtml(description));
        }
        else
        {
            holder.detailsView.setVisibility(View.GONE);
        }

        // Both branches set the enabled state explicitly because holders are recycled. Without
        // this, a disabled state left from a link item would carry over to a normal row bound into
        // the same holder.
        if (isLinkItem(position))
        {
            holder.itemView.setEnabled(false);
        }
        else
        {
            holder.itemView.setEnabled(true);
        }
    }

    @Override
    public int getItemCount()
    {
        return privacyItems.size();
    }

    /**
     * True only for a webview entry whose URL is null or empty, such as the enterprise policy
     * entry when no link is configured, or an additional entry with no link. The entry's fragment
     * type must be non-null, since equals is called on it.
     */
    public final boolean isLinkItem(int position)
    {
        return privacyItems.get(position).getFragmentType().equals(AWPrivacyFragmentsType.WEBVIEW_FRAGMENT) &&  TextUtils.isEmpty(privacyItems.get(position).getUrl());
    }

    @Override
    public PrivacyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing false for attachToRoot lets RecyclerView add the row itself. The parent is
        // passed only so the row's layout params resolve against it.
        return new PrivacyListAdapter.ViewHolder(inflater.inflate(AppResources.Layouts.gdpr_privacy_list_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public TextView detailsView;

        public ViewHolder(View itemView)
        {
            super(itemView);
            titleView = (TextView) itemView.findViewById(AppResources.Ids.gdpr_list_item_title);
            detailsView = (TextView) itemView.findViewById(AppResources.Ids.gdpr_list_item_details);

            // The listener is attached once, when the holder is created. The entry it reports is
            // looked up at tap time, not at bind time.
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view)
        {

            if (listener != null)
            {
                // Reading the position at tap time keeps it correct after items move. NO_POSITION,
                // which is reported during layout changes or after removal, is skipped.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                {
                    listener.onPrivacyItemClicked(privacyItems.get(position), position);
                }
            }
        }
    }
}
