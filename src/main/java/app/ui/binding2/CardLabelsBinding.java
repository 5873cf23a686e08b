/*
 * Declares the binding for the card_labels layout: three text views, firstLabel, secondLabel and
 * thirdLabel, plus the ShortCardModel they belong to. The static factories either inflate
 * R2.Layout2.card_labels through inflateInternal or wrap an existing view through bind. The
 * overloads without a component use DataBindingUtil's default component. setViewModel is the only
 * member a subclass must supply.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.shortcard.ShortCardModel;
import com.lanrilor.pelmetra.core.R2;

public abstract class CardLabelsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView firstLabel;
    @NonNull
    public final AppCompatTextView secondLabel;
    @NonNull
    public final AppCompatTextView thirdLabel;
    /**
     * Holds the model last stored by a subclass's setViewModel. getViewModel returns it unchanged
     * and may return null.
     */
    @Bindable public ShortCardModel viewModel;

    public CardLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView firstLabel
        , AppCompatTextView secondLabel
        , AppCompatTextView thirdLabel
        ) {
        // The three label views are passed in already resolved and stored as final fields, so they
        // stay fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
    public abstract void setViewModel(@Nullable ShortCardModel viewModel);
    @Nullable
    public ShortCardModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CardLabelsBinding inflateFrom(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent and attachToParent false, by way of
        // inflateFromWith.
        return inflateFromWith(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardLabelsBinding inflateFromAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateFromAttachedWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static CardLabelsBinding inflateFromWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CardLabelsBinding>inflateInternal(inflater, R2.Layout2.card_labels, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CardLabelsBinding inflateFromAttachedWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, the inflated root is added to parent; with false, the parent
        // only supplies layout params.
        return ViewDataBinding.<CardLabelsBinding>inflateInternal(inflater, R2.Layout2.card_labels, parent, attachToParent, component);
    }
    public static CardLabelsBinding bindView(@NonNull View view) {
        return bindViewWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardLabelsBinding bindViewWith(@NonNull View view, @Nullable Object component) {
        return (CardLabelsBinding)bind(component, view, R2.Layout2.card_labels);
    }
}
