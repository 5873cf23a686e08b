/*
 * Binds a progress dialog layout: a LinearLayout root with a progress bar and a progress text
 * view. inflate builds the layout, optionally adds it to the parent, and passes the root to bind.
 * bind checks the two children in order before casting the root.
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
import app.support.AppResources;
import app.viewbinding.ViewBinder;
import app.viewbinding.ViewFinder;

public final class ProgressDialogBinding implements ViewBinder {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    public ProgressDialogBinding(@NonNull LinearLayout root, @NonNull ProgressBar progressBar,
            @NonNull TextView progressText) {
        this.root = root;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the parent shapes layout params only. Attaching is done by addView
        // when asked, and then the parent cannot be null.
        View root = inflater.inflate(AppResources.Layouts.awsdk_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the error reports the first absent view:
        // progressBar if the bar is missing, otherwise progress_text.
        int id = AppResources.Ids.progressBar;
        ProgressBar progressBar = ViewFinder.findDescendantView(rootView, id);
        if (progressBar != null) {
            id = AppResources.Ids.progress_text;
            TextView progressText = ViewFinder.findDescendantView(rootView, id);
            if (progressText != null) {
                // A root that is not a LinearLayout throws ClassCastException here, after both
                // children were found.
                return new ProgressDialogBinding((LinearLayout) rootView, progressBar, progressText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
