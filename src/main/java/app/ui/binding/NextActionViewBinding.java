/*
 * Binds a next-action panel with primary and secondary buttons, a message and a progress bar under
 * a RelativeLayout root. inflate creates the layout, optionally adds it to the parent, and passes
 * the root to bind. bind finds four children in order and also exposes the root a second time as
 * layout. The first missing child ends in a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.support.AppResources;
import app.viewbinding.ViewBinder;
import app.viewbinding.ViewFinder;

public final class NextActionViewBinding implements ViewBinder {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatButton actionSecondary;

    @NonNull
    public final AppCompatButton action;

    /**
     * Holds the same object as root; bind fills it from the root view, not by a lookup.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextView message;

    @NonNull
    public final ProgressBar progressBar;

    public NextActionViewBinding(@NonNull RelativeLayout root,
            @NonNull AppCompatButton actionSecondary, @NonNull AppCompatButton action,
            @NonNull RelativeLayout layout, @NonNull TextView message,
            @NonNull ProgressBar progressBar) {
        this.root = root;
        this.actionSecondary = actionSecondary;
        this.action = action;
        this.layout = layout;
        this.message = message;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static NextActionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NextActionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_next_action_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NextActionViewBinding bind(@NonNull View rootView) {
        // id follows each required lookup. If the message view is absent, id is awsdk_message at
        // the exception and the progress bar is skipped.
        int id = AppResources.Ids.awsdk_action_secondary_text;
        AppCompatButton actionSecondary = ViewFinder.findDescendantView(rootView, id);
        if (actionSecondary != null) {
            id = AppResources.Ids.awsdk_action_text;
            AppCompatButton action = ViewFinder.findDescendantView(rootView, id);
            if (action != null) {
                // This casts the root itself after the two button checks, so a wrong root type
                // throws ClassCastException only once both buttons were found. id is left
                // unchanged here.
                RelativeLayout layout = (RelativeLayout) rootView;
                id = AppResources.Ids.awsdk_message;
                TextView message = ViewFinder.findDescendantView(rootView, id);
                if (message != null) {
                    id = AppResources.Ids.awsdk_progress_bar;
                    ProgressBar progressBar = ViewFinder.findDescendantView(rootView, id);
                    if (progressBar != null) {
                        return new NextActionViewBinding((RelativeLayout) rootView, actionSecondary, action, layout, message, progressBar);
                    }
                }
            }
        }
        // Only reached after a failed null check, so id names the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
