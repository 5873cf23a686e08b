/*
 * Holds the view references and the bindable model for the short card layout, leaving setModel to
 * a concrete binding. Its static factories either inflate the layout or bind a view that is
 * already inflated. They all target the component_short_card layout and use the default binding
 * component unless one is passed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.shortcard.ShortCardModel;
import com.lanrilor.pelmetra.ui.components.Button;
import com.lanrilor.pelmetra.ui.components.video.WebBasedVideoLayout;
import com.google.android.material.card.MaterialCardView;

public abstract class ShortCardBinding extends ViewDataBinding {

    @NonNull
    public final CardActionsBinding action;

    @NonNull
    public final ImageLayoutInCardComponentBinding image;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ShortCardFooterBinding footer;

    @NonNull
    public final NewAppsShortCardBinding preview;

    @NonNull
    public final ShortCardHeaderBinding header;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebBasedVideoLayout videoLayout;

    /**
     * The current card model, returned by getModel and null until assigned.
     */
    @Bindable
    public ShortCardModel model;

    public ShortCardBinding(Object obj, View view, int i, CardActionsBinding trayCardHeaderBinding,
                               LinearLayout linearLayout, TextView textView, ShortCardFooterBinding shortCardFooterBinding,
                               ShortCardHeaderBinding shortCardHeaderBinding,
                               ImageLayoutInCardComponentBinding appLayoutBinding, Button button, ConstraintLayout constraintLayout,
                               NewAppsShortCardBinding trayCardFooterBinding, TextView textView2, ConstraintLayout constraintLayout2,
                               MaterialCardView materialCardView, TextView textView3, TextView textView4, WebBasedVideoLayout webBasedVideoLayout) {
        // i is the number of observed fields the concrete binding uses. Every view and nested
        // binding is stored exactly as passed, and the mapping from parameters to fields follows
        // the assignment order below, not the parameter names.
        super(obj, view, i);
        this.action = trayCardHeaderBinding;
        this.container = linearLayout;
        this.title = textView;
        this.footer = shortCardFooterBinding;
        this.header = shortCardHeaderBinding;
        this.image = appLayoutBinding;
        this.actionButton = button;
        this.contentLayout = constraintLayout;
        this.preview = trayCardFooterBinding;
        this.subtitle = textView2;
        this.cardLayout = constraintLayout2;
        this.card = materialCardView;
        this.label = textView3;
        this.description = textView4;
        this.videoLayout = webBasedVideoLayout;
    }

    /**
     * Falls back to the default binding component from DataBindingUtil.
     */
    public static ShortCardBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShortCardBinding bindViewWithComponent(@NonNull View view, @Nullable Object obj) {
        // Binds an already inflated view of this layout; the cast relies on the returned binding
        // being the one for component_short_card.
        return (ShortCardBinding) bind(obj, view, com.lanrilor.pelmetra.core.R.layout.component_short_card);
    }

    @NonNull
    public static ShortCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateViewWithoutParent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShortCardBinding inflateViewInParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateViewWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShortCardBinding inflateViewWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ShortCardBinding) inflateInternal(layoutInflater, com.lanrilor.pelmetra.core.R.layout.component_short_card, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static ShortCardBinding inflateViewWithoutParent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and attach false, the root comes back detached and without parent
        // layout params.
        return (ShortCardBinding) inflateInternal(layoutInflater, com.lanrilor.pelmetra.core.R.layout.component_short_card, null, false, obj);
    }

    @Nullable
    public ShortCardModel getModel() {
        return this.model;
    }

    /**
     * Abstract so that the concrete binding for this layout decides how the model reaches the
     * views.
     */
    public abstract void setModel(@Nullable ShortCardModel shortCardModel);
}
