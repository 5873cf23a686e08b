/*
 * Exposes the card_sectional_kv layout as a binding with one bindable InfoCard item and a single
 * LinearLayout container. Each inflate and bind overload without a component argument fills in
 * DataBindingUtil's default component and forwards to a component-taking overload. That overload
 * inflates or binds this layout and casts the result. Subclasses supply setItem, and getItem only
 * returns the stored field, which may be null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardSectionalKvBinding extends ViewDataBinding {

    @Bindable public app.cards.InfoCard item;

    /**
     * Stores the container found in the inflated layout in a final field, so it never changes
     * after construction.
     */
    public CardSectionalKvBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    /**
     * Left abstract so the concrete binding can register the item for change tracking and mark it
     * dirty, rather than only assigning the field.
     */
    public abstract void setItem(@Nullable app.cards.InfoCard Item);

    @Nullable
    public app.cards.InfoCard getItem() {
        return item;
    }

    @NonNull
    public static CardSectionalKvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static CardSectionalKvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardSectionalKvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CardSectionalKvBinding) ViewDataBinding.inflateInternal(inflater, com.lanrilor.pelmetra.core.R.layout.card_sectional_kv, root, attachToRoot, component);
    }


    @NonNull
    @Deprecated
    public static CardSectionalKvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CardSectionalKvBinding) ViewDataBinding.inflateInternal(inflater, com.lanrilor.pelmetra.core.R.layout.card_sectional_kv, null, false, component);
    }

    public static CardSectionalKvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardSectionalKvBinding bind(@NonNull View view, @Nullable Object component) {
        return (CardSectionalKvBinding)bind(component, view, com.lanrilor.pelmetra.core.R.layout.card_sectional_kv);
    }
    @NonNull
    public final android.widget.LinearLayout container;
}
