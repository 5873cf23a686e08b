/*
 * Binds the compliance result layout, whose only required view is the RecyclerView that lists
 * results. inflate builds the tree and hands its root to bind. bind finds that list by id, throws
 * if it is absent, and then exposes the list together with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrilor.core.compliance.R;

/**
 * View binding for the compliance_result layout.
 */
public final class ComplianceResultBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView complianceResultRecycleView;

    private ComplianceResultBinding(@NonNull View rootView, @NonNull RecyclerView complianceResultRecycleView) {
        this.rootView = rootView;
        this.complianceResultRecycleView = complianceResultRecycleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplianceResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplianceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params. The root is added by hand when
        // attachToParent is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.compliance_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComplianceResultBinding bind(@NonNull View rootView) {
        int id;
        // If the layout lacks this id, the failure comes here, in bind, as a NullPointerException
        // that names the resource, and not later when the list is first used.
        id = R.id.complianceResultRecycleView;
        RecyclerView complianceResultRecycleView = ViewBindings.findChildViewById(rootView, id);
        if (complianceResultRecycleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ComplianceResultBinding(rootView, complianceResultRecycleView);
    }
}
