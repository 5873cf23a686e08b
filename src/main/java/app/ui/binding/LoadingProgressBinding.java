/*
 * Binds a loading layout under a ConstraintLayout root. It holds a ProgressBar, a title TextView
 * and a LinearLayout found by afw_progress_layout. inflate produces the tree, and bind checks the
 * three children in order. bind throws a NullPointerException naming the first absent id. The
 * inflated layout is loading_progress_vidm, so all three afw ids must exist in that layout for
 * bind to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

/**
 * Class for providing references to views in the layout.
 */
public final class LoadingProgressBinding implements ViewBinding {

    /** The root view of this binding; alias of {@link #getRoot}. */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout progressLayout;

    public LoadingProgressBinding(@NonNull ConstraintLayout root,
        @NonNull ProgressBar progressBar, @NonNull TextView title,
        @NonNull LinearLayout progressLayout) {
        this.root = root;
        this.progressBar = progressBar;
        this.title = title;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind receives the ConstraintLayout root itself. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(AppResources.Layouts.loading_progress_vidm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingProgressBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named.
        int id;
        missingId: {
            // The order (progress bar, title, layout) sets which id is reported. For example, if
            // the title and the layout are both missing, the message names
            // afw_loading_progress_title.
            id = AppResources.Ids.afw_loading_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = AppResources.Ids.afw_loading_progress_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.Ids.afw_progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a missing child is reported as a
            // NullPointerException before a wrong root type could cause ClassCastException.
            return new LoadingProgressBinding((ConstraintLayout) rootView, progressBar, title,
                progressLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
