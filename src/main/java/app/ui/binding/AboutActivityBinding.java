/*
 * Wraps the about layout by inflating it and then finding its one required child, a FrameLayout
 * container, under a LinearLayout root. Both inflate overloads end in bind, which returns a holder
 * for the root and that container. If the child is absent, bind throws a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

/**
 * Class for providing references to views in the layout.
 */
public final class AboutActivityBinding implements ViewBinding {

    /** The root view of this binding; alias of {@link #getRoot}. */
    @NonNull
    public final LinearLayout root;

    /**
     * Found by the fragment_about id, so the view carrying that id must be a FrameLayout or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout aboutContainer;

    public AboutActivityBinding(@NonNull LinearLayout root, @NonNull FrameLayout about) {
        this.root = root;
        this.aboutContainer = about;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build layout params that fit the
        // parent's type. Attaching happens in the next step, so the inflated root, not the parent,
        // is what gets bound. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(AppResources.Layouts.awsdk_activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutActivityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named.
        int id;
        missingId: {
            id = AppResources.Ids.fragment_about;
            FrameLayout about = ViewBindings.findChildViewById(rootView, id);
            if (about == null) {
                break missingId;
            }

            return new AboutActivityBinding((LinearLayout) rootView, about);
        }
        // Reached only through the break, where id still holds the failed lookup. Its resource
        // name, in package:type/entry form, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
