/*
 * Binds a header view with actionable text, whose root is itself a VelneVikViewWithActionableText.
 * bind resolves five children, mixing app IDs with the framework IDs android.R.id.icon, summary
 * and title. It throws NullPointerException naming the first one missing. inflate loads the layout
 * and optionally attaches it before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.login.ui.settings.views.VelneVikImageView;
import com.lanrilor.login.ui.settings.views.VelneVikViewWithActionableText;
import com.lanrilor.ui.widget.AWTextView;

import app.support.AppResources;

public final class VelneVikBinding implements ViewBinding {
    @NonNull
    public final VelneVikViewWithActionableText root;

    @NonNull
    public final AWTextView actionableText;

    @NonNull
    public final VelneVikImageView icon;

    @NonNull
    public final LinearLayout iconFrame;

    @NonNull
    public final AWTextView summary;

    @NonNull
    public final AWTextView title;

    public VelneVikBinding(@NonNull VelneVikViewWithActionableText root,
            @NonNull AWTextView actionableText, @NonNull VelneVikImageView icon,
            @NonNull LinearLayout iconFrame, @NonNull AWTextView summary,
            @NonNull AWTextView title) {
        this.root = root;
        this.actionableText = actionableText;
        this.icon = icon;
        this.iconFrame = iconFrame;
        this.summary = summary;
        this.title = title;
    }

    @Override
    @NonNull
    public VelneVikViewWithActionableText getRoot() {
        return root;
    }

    @NonNull
    public static VelneVikBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VelneVikBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes layout params from parent without being attached here. addView needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.Layouts.sdk_header_view_actionable_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VelneVikBinding bind(@NonNull View rootView) {
        int id;
        // The order is actionable text, icon, icon frame, summary, title. id holds the ID being
        // checked, so the first null leaves it naming that view.
        missingId: {
            id = AppResources.Ids.actionable_text_view;
            AWTextView actionableText = ViewBindings.findChildViewById(rootView, id);
            if (actionableText == null) {
                break missingId;
            }

            // Framework IDs work with the same lookup; only the result must be a
            // VelneVikImageView, or the typed assignment throws ClassCastException.
            id = android.R.id.icon;
            VelneVikImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = AppResources.Ids.icon_frame;
            LinearLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
            if (iconFrame == null) {
                break missingId;
            }

            // With summary and title both absent, the break occurs here and the message reads
            // "Missing required view with ID: android:id/summary", since getResourceName returns
            // framework names with the android package.
            id = android.R.id.summary;
            AWTextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            id = android.R.id.title;
            AWTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // ClassCastException if the inflated root is not a VelneVikViewWithActionableText.
            return new VelneVikBinding((VelneVikViewWithActionableText) rootView,
                    actionableText, icon, iconFrame, summary, title);
        }
        // getResourceName maps the int back to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
