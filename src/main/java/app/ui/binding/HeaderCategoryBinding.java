/*
 * Binds the header category layout's two shadow views and its list container. The layout's content
 * is merged into a parent supplied by the caller instead of having a root of its own. inflate adds
 * the layout's children to parent and then binds against parent itself, so rootView is the parent
 * view. bind checks the three children in order and reports the first missing one by resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import app.support.AppResources;

/**
 * View binding for <b>R.layout.awsdk_header_category_layout</b>
 */
public final class HeaderCategoryBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View bottomShadow;
    @NonNull
    public final LinearLayout listView;
    @NonNull
    public final View topShadow;

    public HeaderCategoryBinding(@NonNull View rootView, @NonNull View bottomShadow,
                                 @NonNull LinearLayout listView, @NonNull View topShadow) {
        this.rootView = rootView;
        this.bottomShadow = bottomShadow;
        this.listView = listView;
        this.topShadow = topShadow;
    }

    @NonNull
    public static HeaderCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = AppResources.Ids.bottom_shadow;
            View bottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (bottomShadow != null) {
                id = AppResources.Ids.listview;
                LinearLayout listView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (listView != null) {
                    id = AppResources.Ids.top_shadow;
                    View topShadow = ViewBindings.findChildViewById(rootView, id);
                    if (topShadow != null) {
                        // rootView is stored without a cast, so any view type can serve as the
                        // root.
                        return new HeaderCategoryBinding(rootView, bottomShadow, listView, topShadow);
                    }
                }
            }
        }
        // id holds the last lookup attempted; if listview is missing, its name goes into the
        // message and top_shadow is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HeaderCategoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because the layout's content has nowhere else to attach.
        Objects.requireNonNull(parent, "parent");
        // This two-argument inflate attaches the inflated content to parent, which is why bind is
        // then given parent rather than a returned child.
        inflater.inflate(AppResources.Layouts.awsdk_header_category_layout, parent);
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
