/*
 * Holds the views of the compliance violation screen as typed, non-null fields. inflate builds the
 * view tree from the layout and hands its root to bind. bind finds the status image, the wipe
 * action row and the two texts by id, and throws if any of them is missing. An instance exists
 * only once all four views have been found, and its fields never change after that.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.core.compliance.R;

/**
 * View binding for the activity_compliance_violation layout.
 */
public final class ActivityComplianceViolationBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final LinearLayout wipeActionView;

    @NonNull
    public final TextView policyActionText;

    @NonNull
    public final TextView resultDetailsText;

    /**
     * The constructor is private, so every instance comes from bind, which has already checked
     * each view for null.
     */
    private ActivityComplianceViolationBinding(@NonNull View rootView, @NonNull ImageView statusImage, @NonNull LinearLayout wipeActionView, @NonNull TextView policyActionText, @NonNull TextView resultDetailsText) {
        this.rootView = rootView;
        this.statusImage = statusImage;
        this.wipeActionView = wipeActionView;
        this.policyActionText = policyActionText;
        this.resultDetailsText = resultDetailsText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityComplianceViolationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params from the layout root's width and
        // height attributes, and the root is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityComplianceViolationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root gets layout params that fit it. Attaching is
        // always false here and is done by hand in the next step, so bind sees the same root
        // either way. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_compliance_violation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityComplianceViolationBinding bind(@NonNull View rootView) {
        // id is reused for each lookup so that the error can name the view that is missing. The
        // checks run in field order and the first missing view stops bind. For example, if
        // statusImage is absent, the message ends with the resource name from getResourceName, in
        // the form package:id/statusImage, and the later views are never looked up.
        int id;
        id = R.id.statusImage;
        // findChildViewById searches the root's descendants, not just its direct children, so a
        // view may sit at any depth in the layout.
        ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
        if (statusImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.wipeActionView;
        LinearLayout wipeActionView = ViewBindings.findChildViewById(rootView, id);
        if (wipeActionView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.policyActionText;
        TextView policyActionText = ViewBindings.findChildViewById(rootView, id);
        if (policyActionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.resultDetailsText;
        TextView resultDetailsText = ViewBindings.findChildViewById(rootView, id);
        if (resultDetailsText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ActivityComplianceViolationBinding(rootView, statusImage, wipeActionView, policyActionText, resultDetailsText);
    }
}
