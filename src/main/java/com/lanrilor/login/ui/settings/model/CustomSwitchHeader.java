/*
 * Toggle header that keeps a checked flag, optional summary texts for each state, and the switch
 * view it last inflated. createView stores the VelneVikSwitchView so that a click can call
 * toggleSwitch on it before the click listener runs. getSummaryText picks the text for the current
 * checked state and otherwise falls back to the base summary. Parcelling appends both resource ids
 * and checked after the base fields.
 */
package com.lanrilor.login.ui.settings.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lanrilor.login.ui.settings.views.VelneVikSwitchView;

import res.R;

public class CustomSwitchHeader extends CustomHeader {

    @StringRes
    public int uncheckedTextResId;
    @StringRes
    public int checkedTextResId;
    public boolean checked;

    /**
     * Set only by createView; refreshSwitch and onClick need it to be set first.
     */
    public VelneVikSwitchView switchView;

    public CustomSwitchHeader() {
        //empty constructor
    }

    public CustomSwitchHeader(Parcel in) {
        readFromParcel(in);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void refreshSwitch(){
        // Throws NullPointerException if called before createView has stored the view.
        switchView.toggleSwitch();
    }

    @Override
    @NonNull
    public View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container) {
        // The switch layout's root must be an VelneVikSwitchView for this cast.
        switchView = (VelneVikSwitchView) super.createView(layoutInflater, container);
        return switchView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.awsdk_header_switch_view;
    }

    @Override
    public void onClick(View view) {
        // The view is toggled before the listener is notified. This method does not change the
        // checked field.
        refreshSwitch();
        super.onClick(view);
    }

    @Override
    public CharSequence getSummaryText(@NonNull final Resources resources) {
        // When neither state text is set, the base summary is used unchanged.
        if (checkedTextResId == 0 && uncheckedTextResId == 0) {
            return super.getSummaryText(resources);
        }

        // Example: checked true with only uncheckedTextResId set skips both branches and returns
        // the base summary.
        if (checked && checkedTextResId != 0) {
            return resources.getString(checkedTextResId);
        }

        if (!checked && uncheckedTextResId != 0) {
            return resources.getString(uncheckedTextResId);
        }

        return super.getSummaryText(resources);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(uncheckedTextResId);
        dest.writeInt(checkedTextResId);
        // Written as 1 or 0; readFromParcel treats only 1 as checked.
        dest.writeInt(checked ? 1 : 0);
    }

    @Override
    public void readFromParcel(Parcel in) {
        // Must mirror the writeToParcel order: base fields, unchecked id, checked id, checked.
        super.readFromParcel(in);
        uncheckedTextResId = in.readInt();
        checkedTextResId = in.readInt();
        checked = in.readInt() == 1;
    }

    public static final Parcelable.Creator<CustomSwitchHeader> CREATOR =
            new Parcelable.Creator<CustomSwitchHeader>() {
                @Override
                public CustomSwitchHeader createFromParcel(Parcel source) {
                    return new CustomSwitchHeader(source);
                }

                @Override
                public CustomSwitchHeader[] newArray(int size) {
                    return new CustomSwitchHeader[size];
                }
            };
}
