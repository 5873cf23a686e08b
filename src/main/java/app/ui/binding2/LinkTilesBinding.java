/*
 * Declares the binding for the link_tiles layout: a RecyclerView, a title TextView and the
 * InfoCard that supplies them. Static factories inflate R2.Layout2.link_tiles through
 * inflateInternal, attached or detached, or wrap an already inflated view through bind. The
 * variants without a component argument pass DataBindingUtil's default component. The card is
 * assigned through the abstract setViewModel; in LinkTilesBindingImpl, that call also schedules
 * the rebind that passes the card's links to the RecyclerView.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.InfoCard;
import com.lanrilor.pelmetra.core.R2;

public abstract class LinkTilesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    /**
     * getViewModel returns this field as is, which is null when no card is set.
     */
    @Bindable public InfoCard viewModel;

    public LinkTilesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
    public abstract void setViewModel(@Nullable InfoCard viewModel);
    @Nullable
    public InfoCard getViewModel() {
        return viewModel;
    }

    @NonNull
    public static LinkTilesBinding inflateFrom(@NonNull LayoutInflater inflater) {
        return inflateFromWith(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LinkTilesBinding inflateFromAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component. With attachToParent false, the parent only
        // supplies layout params.
        return inflateFromAttachedWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static LinkTilesBinding inflateFromWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LinkTilesBinding>inflateInternal(inflater, R2.Layout2.link_tiles, null, false, component);
    }

    @Deprecated
    @NonNull
    public static LinkTilesBinding inflateFromAttachedWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<LinkTilesBinding>inflateInternal(inflater, R2.Layout2.link_tiles, parent, attachToParent, component);
    }
    public static LinkTilesBinding bindView(@NonNull View view) {
        // Wraps a view that was already inflated from link_tiles, using the default component.
        return bindViewWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LinkTilesBinding bindViewWith(@NonNull View view, @Nullable Object component) {
        return (LinkTilesBinding)bind(component, view, R2.Layout2.link_tiles);
    }
}
