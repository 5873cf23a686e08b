/*
 * Wraps the shared passcode footer layout as a binding whose only member is its linear-layout
 * root; no child views are exposed. The inflate methods create the layout, and bind checks and
 * casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.support.AppResources;

public final class SharedPasscodeFooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public SharedPasscodeFooterBinding(@NonNull LinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SharedPasscodeFooterBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            // The annotation alone does not stop a null at run time, and a null root would
            // otherwise pass the cast into the binding.
            throw new NullPointerException("rootView");
        }
        return new SharedPasscodeFooterBinding((LinearLayout) rootView);
    }

    @NonNull
    public static SharedPasscodeFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SharedPasscodeFooterBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layouts.awsdk_shared_passcode_footer, parent, false);
        // With attachToParent true, the footer is appended as parent's last child, and a null
        // parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
