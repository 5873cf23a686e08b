/*
 * Binds the RSA entry layout, a LinearLayout holding done, error and header texts, an input field
 * and a progress bar. inflate loads the layout and optionally adds it to a parent. bind resolves
 * the five children by ID in order and throws NullPointerException naming the first one not found.
 * The root LinearLayout is exposed both as root and as progressLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.ui.widget.AWEditText;
import com.lanrilor.ui.widget.AWTextView;

import app.support.AppResources;

public final class RsaBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AWTextView doneText;

    @NonNull
    public final AWTextView errorText;

    @NonNull
    public final AWTextView headerText;

    @NonNull
    public final AWEditText inputText;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Same LinearLayout instance as root, assigned from the rootView cast in bind rather than from
     * a child lookup.
     */
    @NonNull
    public final LinearLayout progressLayout;

    public RsaBinding(@NonNull LinearLayout root, @NonNull AWTextView doneText,
            @NonNull AWTextView errorText, @NonNull AWTextView headerText,
            @NonNull AWEditText inputText, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout progressLayout) {
        this.root = root;
        this.doneText = doneText;
        this.errorText = errorText;
        this.headerText = headerText;
        this.inputText = inputText;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RsaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RsaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent only for layout params. Attaching is left to addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.Layouts.awsdk_activity_rsa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RsaBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run done, error, header, input, progress bar, and id tracks the current one. For
        // a layout lacking both the header and the input, the break happens at the header and that
        // ID is reported.
        missingId: {
            id = AppResources.Ids.awsdk_done;
            AWTextView doneText = ViewBindings.findChildViewById(rootView, id);
            if (doneText == null) {
                break missingId;
            }

            id = AppResources.Ids.awsdk_error_text;
            AWTextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = AppResources.Ids.awsdk_header_text;
            AWTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = AppResources.Ids.awsdk_input_text;
            AWEditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = AppResources.Ids.awsdk_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast follows all five lookups, so missing children are reported before a root of
            // the wrong type causes ClassCastException.
            LinearLayout progressLayout = (LinearLayout) rootView;

            return new RsaBinding((LinearLayout) rootView, doneText, errorText, headerText,
                    inputText, progressBar, progressLayout);
        }
        // getResourceName turns the int ID back into a package:type/entry string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
