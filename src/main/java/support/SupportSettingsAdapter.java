/*
 * Shows the help desk phone and email as a two-row RecyclerView list. The constructor creates a
 * SupportSettingsPresenter and attaches itself as its view. The presenter then pushes fresh
 * details through onDetailsUpdated, which rereads them and redraws every row. Row 0 is bound as
 * phone and row 1 as email, each falling back to a "none" string resource when the value is empty.
 * Every row shares the click listener passed to the constructor.
 */
package support;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.AppResources;
import helpdesk.SupportDetails;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SupportSettingsAdapter extends RecyclerView.Adapter<SupportSettingsAdapter.SettingViewHolder> implements SupportSettingsView
{

    /**
     * Replaced on each presenter update; the bind methods read its fields with no null check.
     */
    public SupportDetails details;

    public final SupportSettingsContract presenter;
    public final View.OnClickListener itemClickListener;

    public SupportSettingsAdapter(@NonNull Context context, @Nullable View.OnClickListener itemClickListener)
    {
        presenter = new SupportSettingsPresenter(context);
        // attach already calls onDetailsUpdated, which sets details, so the next line sets it
        // again from the same source.
        presenter.attach(SupportSettingsAdapter.this);
        this.details = presenter.getDetails();

        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount()
    {
        // Fixed at two rows whatever the details hold, matching the two positions onBindViewHolder
        // handles.
        return ROW_COUNT;
    }

    @Override
    public void onDetailsUpdated(@NonNull SupportDetails details)
    {
        // The argument is ignored and the data model is read again through the presenter;
        // onSuccess saves before notifying, so both give the same values.
        this.details = presenter.getDetails();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position)
    {
        // Position 0 is phone and 1 is email, the same order as TYPE_PHONE and TYPE_EMAIL in the
        // bottom sheet's click handler, so a change here needs the same change there.
        if (position == 0) {
            bindPhone(holder);
        } else if (position == 1) {
            bindEmail(holder);
        }
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final Context context = parent.getContext();
        final View view = LayoutInflater.from(context).inflate(AppResources.Layouts.awsdk_helpdesk_row, parent, false);
        // One listener serves every row; it tells rows apart by their adapter position.
        view.setOnClickListener(itemClickListener);
        return new SettingViewHolder(view);
    }

    public final void bindEmail(SettingViewHolder holder) {
        holder.iconView.setImageResource(AppResources.Drawables.awsdk_ic_email_inactive);
        if (TextUtils.isEmpty(details.email)) {
            holder.textView.setText(AppResources.StringRes.awsdk_no_email_setting);
        } else {
            holder.textView.setText(details.email);
        }
    }

    public final void bindPhone(final SettingViewHolder holder) {
        holder.iconView.setImageResource(AppResources.Drawables.awsdk_ic_phone);
        if (TextUtils.isEmpty(details.phone)) {
            holder.textView.setText(AppResources.StringRes.awsdk_no_phone_detail);
        } else {
            holder.textView.setText(details.phone);
        }
    }

    /**
     * Holds one row's icon and text views, looked up once when the row is inflated.
     */
    public static class SettingViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView textView;
        public SettingViewHolder(@NonNull View itemView)
        {

            super(itemView);
            iconView = itemView.findViewById(AppResources.Ids.support_setting_icon);
            textView = itemView.findViewById(AppResources.Ids.support_setting_text);
        }
    }

    private static final int ROW_COUNT = 2;

}
