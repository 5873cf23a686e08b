/*
 * Binds one row of the compliance results. The row has a task name text, a status text, and three
 * LinearLayout and TextView pairs: one for the UI string, one for the failure action and one for
 * the payload. inflate builds the row and hands its root to bind. bind looks up all eight views by
 * id in a fixed order and throws on the first one that is missing. Once an instance is built, all
 * nine fields are final and non-null, so code holding the binding can set texts and toggle the
 * layouts without null checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.core.compliance.R;

/**
 * View binding for the awsdk_compliance_result_item layout.
 */
public final class ComplianceResultItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView taskNameText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout uiStringLayout;

    @NonNull
    public final TextView uiStringText;

    @NonNull
    public final LinearLayout failureActionLayout;

    @NonNull
    public final TextView failureActionText;

    @NonNull
    public final LinearLayout payloadLayout;

    @NonNull
    public final TextView payloadText;

    /**
     * Receives the views in the order bind finds them. Being private, it can only be reached
     * through bind.
     */
    private ComplianceResultItemBinding(@NonNull View rootView, @NonNull TextView taskNameText, @NonNull TextView statusText, @NonNull LinearLayout uiStringLayout, @NonNull TextView uiStringText, @NonNull LinearLayout failureActionLayout, @NonNull TextView failureActionText, @NonNull LinearLayout payloadLayout, @NonNull TextView payloadText) {
        this.rootView = rootView;
        this.taskNameText = taskNameText;
        this.statusText = statusText;
        this.uiStringLayout = uiStringLayout;
        this.uiStringText = uiStringText;
        this.failureActionLayout = failureActionLayout;
        this.failureActionText = failureActionText;
        this.payloadLayout = payloadLayout;
        this.payloadText = payloadText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplianceResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row root's layout width and height attributes are not
        // turned into layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplianceResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. A true attachToParent adds the row to the
        // parent at once, and then parent must not be null.
        View root = inflater.inflate(R.layout.awsdk_compliance_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplianceResultItemBinding bind(@NonNull View rootView) {
        // The lookups run top to bottom and stop at the first one that misses. For example, if the
        // layout has taskNameText, statusText and uiStringLayout but no uiStringText, the
        // exception names uiStringText, and the last four views are never looked up.
        int id;
        id = R.id.taskNameText;
        TextView taskNameText = ViewBindings.findChildViewById(rootView, id);
        if (taskNameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.statusText;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.uiStringLayout;
        LinearLayout uiStringLayout = ViewBindings.findChildViewById(rootView, id);
        if (uiStringLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.uiStringText;
        // findChildViewById searches the whole subtree of the root, so a text can sit inside its
        // LinearLayout and still be found from the row root.
        TextView uiStringText = ViewBindings.findChildViewById(rootView, id);
        if (uiStringText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.failureActionLayout;
        LinearLayout failureActionLayout = ViewBindings.findChildViewById(rootView, id);
        if (failureActionLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.failureActionText;
        TextView failureActionText = ViewBindings.findChildViewById(rootView, id);
        if (failureActionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.payloadLayout;
        LinearLayout payloadLayout = ViewBindings.findChildViewById(rootView, id);
        if (payloadLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.payloadText;
        TextView payloadText = ViewBindings.findChildViewById(rootView, id);
        if (payloadText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // This line is reached only when all eight lookups succeeded, so the binding never holds a
        // null view.
        return new ComplianceResultItemBinding(rootView, taskNameText, statusText, uiStringLayout, uiStringText, failureActionLayout, failureActionText, payloadLayout, payloadText);
    }
}
