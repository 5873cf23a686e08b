/*
 * Binds an indeterminate loading layout: a RelativeLayout root holding a message text view and a
 * progress bar. inflate loads the layout and optionally attaches it. bind then looks up both
 * children by ID and throws NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.ui.widget.AWTextView;

import app.support.AppResources;

public final class ProgressIndicatorBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Typed as AWTextView; the layout's message view must be that type, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final AWTextView message;

    @NonNull
    public final ProgressBar progressBar;

    public ProgressIndicatorBinding(@NonNull RelativeLayout root, @NonNull AWTextView message,
            @NonNull ProgressBar progressBar) {
        this.root = root;
        this.message = message;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root; passing attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(AppResources.Layouts.awsdk_indeterminate_loading_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressIndicatorBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so the code after the block can name the absent
        // view. The message view is checked first, so when both views are missing its ID is the
        // one reported.
        missingId: {
            id = AppResources.Ids.awsdk_message;
            AWTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = AppResources.Ids.awsdk_splash_progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ProgressIndicatorBinding((RelativeLayout) rootView, message,
                    progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
