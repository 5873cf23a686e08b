/*
 * Binds a bottom-sheet layout under a CoordinatorLayout root. It holds a title TextView, a
 * LinearLayout sheet, a RecyclerView list and an AWPreferenceProgressButton found by the
 * upload_logs_btn id. inflate creates the tree and hands it to bind, which looks up the four
 * children in a fixed order. bind throws a NullPointerException naming the first id it misses. The
 * constructor takes title before bottomSheet, unlike the field order, so code that calls it
 * directly must follow the parameter list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

import com.lanrilor.simplifiedenrollment.views.AWPreferenceProgressButton;

/**
 * Class for providing references to views in the layout.
 */
public final class HelpdeskBottomsheetBinding implements ViewBinding {

    /** The root view of this binding; alias of {@link #getRoot}. */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final LinearLayout bottomSheet;

    /**
     * Found by support_settings_list. bind sets no adapter or layout manager on it; the binding
     * only holds the reference.
     */
    @NonNull
    public final RecyclerView settingsList;

    @NonNull
    public final TextView title;

    @NonNull
    public final AWPreferenceProgressButton uploadLogsButton;

    public HelpdeskBottomsheetBinding(@NonNull CoordinatorLayout root,
                                       @NonNull TextView title,
                                       @NonNull LinearLayout bottomSheet, @NonNull RecyclerView settingsList,
                                       @NonNull AWPreferenceProgressButton uploadLogsButton) {
        this.root = root;
        this.title = title;
        this.bottomSheet = bottomSheet;
        this.settingsList = settingsList;
        this.uploadLogsButton = uploadLogsButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static HelpdeskBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpdeskBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is what gets bound, not the parent. A true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(AppResources.Layouts.awsdk_helpdesk_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpdeskBottomsheetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named.
        int id;
        missingId: {
            // The lookups run title, sheet, list, then button, and the first absent one decides
            // the error. For example, with both the list and the button missing, only
            // support_settings_list is named.
            id = AppResources.Ids.helpdesk_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.Ids.root_layout_bottomsheet;
            LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = AppResources.Ids.support_settings_list;
            RecyclerView settingsList = ViewBindings.findChildViewById(rootView, id);
            if (settingsList == null) {
                break missingId;
            }

            id = AppResources.Ids.upload_logs_btn;
            AWPreferenceProgressButton uploadLogsButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadLogsButton == null) {
                break missingId;
            }

            // The CoordinatorLayout cast comes last, so a missing child is reported before a wrong
            // root type could raise ClassCastException.
            return new HelpdeskBottomsheetBinding((CoordinatorLayout) rootView, title, bottomSheet,
                settingsList, uploadLogsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
