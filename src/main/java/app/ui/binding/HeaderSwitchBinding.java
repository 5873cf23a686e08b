/*
 * Binds a header row under a VelneVikSwitchView root. The row has a switch, an icon, a
 * LinearLayout icon frame, and summary and title texts. The lookups mix app ids with the platform
 * ids android.R.id.icon, summary and title, so the layout must give those three views the platform
 * ids. inflate passes the tree to bind, which makes five lookups in order. bind stops at the first
 * missing view and puts its name into the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

import com.lanrilor.login.ui.settings.views.VelneVikImageView;
import com.lanrilor.login.ui.settings.views.VelneVikSwitchView;
import com.lanrilor.ui.widget.AWTextView;

/**
 * Class for providing references to views in the layout.
 */
public final class HeaderSwitchBinding implements ViewBinding {

    /** The root view of this binding; alias of {@link #getRoot}. */
    @NonNull
    public final VelneVikSwitchView root;

    /**
     * Found by header_switch, the first lookup. If it is missing, it is the only id reported,
     * whatever else is also absent.
     */
    @NonNull
    public final SwitchCompat headerSwitch;

    @NonNull
    public final VelneVikImageView icon;

    @NonNull
    public final LinearLayout iconFrame;

    @NonNull
    public final AWTextView summary;

    @NonNull
    public final AWTextView title;

    public HeaderSwitchBinding(@NonNull VelneVikSwitchView root,
        @NonNull SwitchCompat headerSwitch, @NonNull VelneVikImageView icon,
        @NonNull LinearLayout iconFrame, @NonNull AWTextView summary,
        @NonNull AWTextView title) {
        this.root = root;
        this.headerSwitch = headerSwitch;
        this.icon = icon;
        this.iconFrame = iconFrame;
        this.summary = summary;
        this.title = title;
    }

    @Override
    @NonNull
    public VelneVikSwitchView getRoot() {
        return root;
    }

    @NonNull
    public static HeaderSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so bind receives the row root and not the parent. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(AppResources.Layouts.awsdk_header_switch_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderSwitchBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named.
        int id;
        missingId: {
            id = AppResources.Ids.header_switch;
            SwitchCompat headerSwitch = ViewBindings.findChildViewById(rootView, id);
            if (headerSwitch == null) {
                break missingId;
            }

            // A platform id, not an app id. The view carrying it must be a VelneVikImageView, or
            // the assignment on the next line throws ClassCastException.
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

            // The cast runs only after every child is found, and throws ClassCastException if the
            // layout root is not an VelneVikSwitchView.
            return new HeaderSwitchBinding((VelneVikSwitchView) rootView, headerSwitch, icon, iconFrame,
                summary, title);
        }
        // id names the last lookup tried. For example, if icon_frame is absent, the message names
        // icon_frame, and the summary and title lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
