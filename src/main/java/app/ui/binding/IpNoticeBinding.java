/*
 * Binds a frame-layout screen that holds one required text view. The tree can come from the caller
 * through bind, or from inflating the notice layout. Both inflate paths end in bind, which looks
 * up the text view by id, casts it, and stores it with the root in an immutable holder. A missing
 * text view ends in a NullPointerException that names the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

public final class IpNoticeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView noticeText;

    public IpNoticeBinding(@NonNull FrameLayout root,
                            @NonNull TextView noticeText) {
        this.root = root;
        this.noticeText = noticeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static IpNoticeBinding bind(@NonNull View rootView) {
        TextView noticeText;

        // resId is declared outside the lookup so that the throw after the block can report which
        // id was not found.
        int resId = AppResources.Ids.txt_ip_notice;
        // A missing required view leaves this block; resId then names it.
        missingId: {
            View txt_ip_notice = ViewBindings.findChildViewById(rootView, resId);
            if (txt_ip_notice == null) {
                noticeText = null;
            } else {
                noticeText = (TextView) txt_ip_notice;
            }
            if (noticeText == null) break missingId;

            // The root cast throws ClassCastException if the tree's root is not a FrameLayout.
            return new IpNoticeBinding((FrameLayout) rootView, noticeText);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(resId)));
    }

    @NonNull
    public static IpNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static IpNoticeBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets the inflater build layout params
        // from parent without adding the view; attaching happens separately below.
        View root = inflater.inflate(AppResources.Layouts.awsdk_fragment_intellectual_property_notice, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
