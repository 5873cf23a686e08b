/*
 * Binds a spinner row layout that holds one required text view under a RelativeLayout root.
 * inflate creates the row, optionally adds it to a parent, and hands it to bind. bind looks up the
 * text view and throws a NullPointerException naming its ID when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.support.AppResources;
import app.viewbinding.ViewBinder;
import app.viewbinding.ViewFinder;

public final class FeedbackSpinnerItemBinding implements ViewBinder {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView spinnerText;

    public FeedbackSpinnerItemBinding(@NonNull RelativeLayout root,
            @NonNull TextView spinnerText) {
        this.root = root;
        this.spinnerText = spinnerText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedbackSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the parent only supplies layout params; when attachToParent is true,
        // the parent must be non-null for addView.
        View root = inflater.inflate(AppResources.Layouts.awsdk_feedback_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackSpinnerItemBinding bind(@NonNull View rootView) {
        int id = AppResources.Ids.awsdk_spinnerText;
        TextView spinnerText = ViewFinder.findDescendantView(rootView, id);
        if (spinnerText != null) {
            // The root is cast only after the text view is found, and a root that is not a
            // RelativeLayout throws ClassCastException.
            return new FeedbackSpinnerItemBinding((RelativeLayout) rootView, spinnerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
