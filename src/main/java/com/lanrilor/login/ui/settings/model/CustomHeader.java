package com.lanrilor.login.ui.settings.model;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lanrilor.login.ui.settings.views.VelneVikView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.DrawableRes;

import res.R;

import app.util.ObjectUtil;

/**
 * Model for one settings row. It is parcelable and also acts as the click listener of the view it
 * creates.
 */
public class CustomHeader implements Parcelable, View.OnClickListener {


    /**
     * The title of this Header.
     */
    @StringRes
    public int titleResId;
    /**
     * Used only when titleResId is 0.
     */
    public CharSequence title;
    /**
     * The secondary text for this Header, shown as a secondary line of text.
     */
    @StringRes
    public int summaryResId;
    /**
     * Used only when summaryResId is 0.
     */
    public CharSequence summary;
    @DrawableRes
    public int iconResId;

    public String fragmentTag;
    public Bundle fragmentArguments;
    /**
     * This Header's target <code>Intent</code>.
     */
    public Intent intent;
    public Bundle extras;
    /**
     * Whether this Header is currently disabled.
     */
    public boolean disabled;

    /**
     * Whether or not we can click on this object.
     */
    public boolean clickable = true;

    @LayoutRes
    public int layoutResId;

    /**
     * Listener that is called when this Header is clicked.
     */
    public OnHeaderClickListener listener;

    public CustomHeader() {
        //empty constructor
    }

    /**
     * Base constructor for unparceling. The subclasses' Parcel constructors do not call it; they
     * call their own readFromParcel, which reads these base fields first.
     */
    public CustomHeader(Parcel in) {
        readFromParcel(in);
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored when no listener is set.
        if (listener != null) {
            listener.onHeaderClick(this);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
    }

    /**
     * Each class returns a fixed layout; subclasses override this to inflate a different view. The
     * layoutResId field is not read here.
     */
    @LayoutRes
    public int getLayoutResId(){
        return R.layout.awsdk_header_view;
    }

    public void setListener(@Nullable final OnHeaderClickListener listener) {
        this.listener = listener;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentArguments(Bundle fragmentArguments) {
        this.fragmentArguments = fragmentArguments;
    }

    public Bundle getFragmentArguments() {
        return fragmentArguments;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void disableClick(){
        this.clickable = false;
    }

    public OnHeaderClickListener getListener() {
        return listener;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Inflates the header's view and binds it to this header. The view gets this header as its
     * click listener unless the header is disabled or not clickable.
     *
     * @param layoutInflater parent's layout inflater
     * @param container      the parent view that the header's view will be attached to as a child view.
     * @return the created view
     */
    @CallSuper
    @NonNull
    public View createView(@NonNull LayoutInflater layoutInflater, @Nullable final ViewGroup container) {
        // The layout's root must be an VelneVikView or the cast fails. With attachToRoot false,
        // container only supplies layout params and the caller adds the view.
        VelneVikView headerView = (VelneVikView) layoutInflater.inflate(getLayoutResId(), container, false);

        headerView.bind(this);

        // Disabled or non-clickable headers get no listener and are made non-clickable.
        if (!disabled && clickable) {
            headerView.setOnClickListener(this);
        } else {
            headerView.setClickable(false);
        }

        return headerView;
    }

    /**
     * Returns the text of the title resource if one is set, otherwise the title.
     */
    @Nullable
    public CharSequence getTitleText(@NonNull final Resources resources) {
        // A resource id of 0 means unset, and a set resource wins over the plain title.
        return titleResId != 0 ? resources.getText(titleResId) : title;
    }

    @Nullable
    public CharSequence getSummaryText(@NonNull final Resources resources) {
        return summaryResId != 0 ? resources.getText(summaryResId) : summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match readFromParcel exactly. Subclasses append their fields
        // after calling super.
        dest.writeInt(titleResId);
        TextUtils.writeToParcel(title, dest, flags);
        dest.writeInt(summaryResId);
        TextUtils.writeToParcel(summary, dest, flags);
        dest.writeInt(iconResId);
        dest.writeString(fragmentTag);
        dest.writeBundle(fragmentArguments);
        // A 1/0 presence flag comes before the Intent because intent may be null.
        if (intent != null) {
            dest.writeInt(1);
            intent.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
        // listener, disabled, clickable and layoutResId are not parceled. An unparceled header has
        // no listener, is enabled, and is clickable.
        dest.writeBundle(extras);
    }

    public void readFromParcel(Parcel in) {
        titleResId = in.readInt();
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        summaryResId = in.readInt();
        summary = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        iconResId = in.readInt();
        fragmentTag = in.readString();
        fragmentArguments = in.readBundle();
        // When the flag is 0, intent is left as it is, which is null for a new object.
        if (in.readInt() != 0) {
            intent = Intent.CREATOR.createFromParcel(in);
        }
        extras = in.readBundle();
    }

    /**
     * Always builds a base CustomHeader; subclasses declare their own CREATOR to keep their
     * fields.
     */
    public static final Parcelable.Creator<CustomHeader> CREATOR =
            new Parcelable.Creator<CustomHeader>() {
                @Override
                public CustomHeader createFromParcel(Parcel source) {
                    return new CustomHeader(source);
                }

                @Override
                public CustomHeader[] newArray(int size) {
                    return new CustomHeader[size];
                }
            };

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final CustomHeader that = (CustomHeader) o;

        // Ignores extras, fragmentArguments, disabled, clickable and listener. hashCode uses the
        // same fields so the two stay consistent.
        return
                titleResId == that.titleResId &&
                        summaryResId == that.summaryResId &&
                        iconResId == that.iconResId &&
                        ObjectUtil.equalsSafe(title, that.title) &&
                        ObjectUtil.equalsSafe(summary, that.summary) &&
                        ObjectUtil.equalsSafe(fragmentTag, that.fragmentTag) &&
                        ObjectUtil.equalsSafe(intent, that.intent);

    }

    @Override
    public int hashCode() {
        return ObjectUtil.hashAll(
                titleResId,
                summaryResId,
                iconResId,
                title,
                summary,
                fragmentTag,
                intent
        );
    }

    /**
     * Listener notified when a header is clicked.
     */
    public interface OnHeaderClickListener {

        /**
         * Called when the header is clicked.
         *
         * @param preference the clicked header
         */
        void onHeaderClick(@NonNull final CustomHeader preference);

    }


}
