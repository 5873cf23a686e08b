/*
 * Binds a preference button layout: a FrameLayout root with a progress bar and a text view inside.
 * inflate builds the layout, optionally adds it to a parent, and calls bind. bind finds the
 * progress bar and then the text, and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.support.AppResources;
import app.viewbinding.ViewBinder;
import app.viewbinding.ViewFinder;

public final class PreferenceButtonBinding implements ViewBinder {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView text;

    public PreferenceButtonBinding(@NonNull FrameLayout root, @NonNull ProgressBar progress,
            @NonNull TextView text) {
        this.root = root;
        this.progress = progress;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PreferenceButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreferenceButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so only its layout params apply; addView below
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.Layouts.awsdk_preference_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreferenceButtonBinding bind(@NonNull View rootView) {
        // If the progress bar is absent, the text is never searched and the message names
        // awsdk_progress. If only the text is absent, id has moved on to awsdk_text.
        int id = AppResources.Ids.awsdk_progress;
        ProgressBar progress = ViewFinder.findDescendantView(rootView, id);
        if (progress != null) {
            id = AppResources.Ids.awsdk_text;
            TextView text = ViewFinder.findDescendantView(rootView, id);
            if (text != null) {
                // A root that is not a FrameLayout throws ClassCastException here, after both
                // children were found.
                return new PreferenceButtonBinding((FrameLayout) rootView, progress, text);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
