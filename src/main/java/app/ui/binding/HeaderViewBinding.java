/*
 * Binds a header row without a switch under a VelneVikView root. The row has an icon, a
 * LinearLayout icon frame, and summary and title texts. inflate builds the tree without attaching
 * it by default and passes it to bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first id not found. Three of those ids are platform ids, so the
 * layout must declare the icon, summary and title views with the android namespace ids.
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

import app.support.AppResources;

import com.lanrilor.login.ui.settings.views.VelneVikImageView;
import com.lanrilor.login.ui.settings.views.VelneVikView;
import com.lanrilor.ui.widget.AWTextView;

/**
 * Class for providing references to views in the layout.
 */
public final class HeaderViewBinding implements ViewBinding {

    /** The root view of this binding; alias of {@link #getRoot}. */
    @NonNull
    public final VelneVikView root;

    /**
     * Looked up under android.R.id.icon. A view with that id but a different type throws
     * ClassCastException at the assignment in bind.
     */
    @NonNull
    public final VelneVikImageView icon;

    @NonNull
    public final LinearLayout iconFrame;

    @NonNull
    public final AWTextView summary;

    @NonNull
    public final AWTextView title;

    public HeaderViewBinding(@NonNull VelneVikView root, @NonNull VelneVikImageView icon,
        @NonNull LinearLayout iconFrame, @NonNull AWTextView summary,
        @NonNull AWTextView title) {
        this.root = root;
        this.icon = icon;
        this.iconFrame = iconFrame;
        this.summary = summary;
        this.title = title;
    }

    @Override
    @NonNull
    public VelneVikView getRoot() {
        return root;
    }

    @NonNull
    public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root layout params that match the parent, while attaching is
        // left to the next step. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(AppResources.Layouts.awsdk_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named.
        int id;
        missingId: {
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

            // The cast to VelneVikView runs only after all four children are found.
            return new HeaderViewBinding((VelneVikView) rootView, icon, iconFrame, summary, title);
        }
        // Example: icon and icon_frame are found and summary is missing. id is then
        // android.R.id.summary, so the message carries the platform summary name and title is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
