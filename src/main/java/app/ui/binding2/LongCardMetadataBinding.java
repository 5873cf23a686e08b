/*
 * Declares the binding for the long_card_metadata layout, with one bindable InfoCard item and
 * three text views for title, subtitle and detail. Overloads without a component use
 * DataBindingUtil's default component. The component-taking overloads inflate or bind
 * long_card_metadata and cast the result. setItem is left to the subclass, which decides how the
 * item is observed and when the views update.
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

public abstract class LongCardMetadataBinding extends ViewDataBinding {

    @Bindable public app.cards.InfoCard item;

    /**
     * _localFieldCount is passed through to the base class as the number of observed values; the
     * three text views are fixed here in final fields.
     */
    public LongCardMetadataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView detailView, android.widget.TextView subtitleView, android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailView = detailView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable app.cards.InfoCard Item);

    @Nullable
    public app.cards.InfoCard getItem() {
        return item;
    }

    @NonNull
    public static LongCardMetadataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * When attachToRoot is false, root only supplies layout parameters and the returned view is
     * not added to it.
     */
    @NonNull
    public static LongCardMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LongCardMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LongCardMetadataBinding) ViewDataBinding.inflateInternal(inflater, com.lanrilor.pelmetra.core.R.layout.long_card_metadata, root, attachToRoot, component);
    }


    @NonNull
    @Deprecated
    public static LongCardMetadataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned view carries no parent-derived layout
        // parameters.
        return (LongCardMetadataBinding) ViewDataBinding.inflateInternal(inflater, com.lanrilor.pelmetra.core.R.layout.long_card_metadata, null, false, component);
    }

    public static LongCardMetadataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LongCardMetadataBinding bind(@NonNull View view, @Nullable Object component) {
        return (LongCardMetadataBinding)bind(component, view, com.lanrilor.pelmetra.core.R.layout.long_card_metadata);
    }
    @NonNull
    public final android.widget.TextView detailView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView titleView;
}
