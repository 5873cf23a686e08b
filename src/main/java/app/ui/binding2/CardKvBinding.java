/*
 * Declares the binding for the card_kv layout: it holds the root LinearLayout as container and the
 * InfoCard it shows, and offers static factories that either inflate that layout or bind a view
 * already inflated from it. Every factory ends in inflateInternal or bind with R2.Layout2.card_kv,
 * and the variants without a component argument pass DataBindingUtil's default component. A card
 * is assigned through the abstract setViewModel, whose implementation also marks the binding dirty
 * and schedules the rebind that fills the container.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cards.InfoCard;
import com.lanrilor.pelmetra.core.R2;

public abstract class CardKvBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    /**
     * Read back by getViewModel. Assigning this field directly skips the dirty marking and rebind
     * that setViewModel performs.
     */
    @Bindable public InfoCard viewModel;

    public CardKvBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    public abstract void setViewModel(@Nullable InfoCard viewModel);
    @Nullable
    public InfoCard getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CardKvBinding inflateFrom(@NonNull LayoutInflater inflater) {
        return inflateFromWith(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardKvBinding inflateFromAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateFromAttachedWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static CardKvBinding inflateFromWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no layout params from a parent are
        // applied to the root.
        return ViewDataBinding.<CardKvBinding>inflateInternal(inflater, R2.Layout2.card_kv, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CardKvBinding inflateFromAttachedWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<CardKvBinding>inflateInternal(inflater, R2.Layout2.card_kv, parent, attachToParent, component);
    }
    public static CardKvBinding bindView(@NonNull View view) {
        return bindViewWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardKvBinding bindViewWith(@NonNull View view, @Nullable Object component) {
        return (CardKvBinding)bind(component, view, R2.Layout2.card_kv);
    }
}
