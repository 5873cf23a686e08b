/*
 * Declares the binding for the long_card_header layout: a title TextView, primary and secondary
 * icons, a TimerProgress, and the InfoCard they display. The static factories inflate
 * R2.Layout2.long_card_header through inflateInternal or wrap an existing view through bind, and
 * the overloads without a component use DataBindingUtil's default component. In
 * LongCardHeaderBindingImpl, setViewModel registers the card and executeBindings derives the
 * title, the icons and the timer visibility from it. A click on the primary icon calls closeCard
 * on the card.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cards.InfoCard;
import com.lanrilor.pelmetra.core.R2;
import com.lanrilor.pelmetra.ui.components.timer.TimerProgress;

public abstract class LongCardHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final AppCompatImageView primaryIcon;
    @NonNull
    public final TimerProgress timerProgress;
    @NonNull
    public final AppCompatImageView secondaryIcon;
    /**
     * Holds the card last passed to setViewModel. LongCardHeaderBindingImpl reads it both in
     * executeBindings and when the primary icon is clicked.
     */
    @Bindable public InfoCard viewModel;

    public LongCardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , AppCompatImageView primaryIcon
        , TimerProgress timerProgress
        , AppCompatImageView secondaryIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.primaryIcon = primaryIcon;
        this.timerProgress = timerProgress;
        this.secondaryIcon = secondaryIcon;
    }
    public abstract void setViewModel(@Nullable InfoCard viewModel);
    @Nullable
    public InfoCard getViewModel() {
        return viewModel;
    }

    @NonNull
    public static LongCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent, using the default component.
        return inflateFromWith(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LongCardHeaderBinding inflateFromAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateFromAttachedWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static LongCardHeaderBinding inflateFromWith(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LongCardHeaderBinding>inflateInternal(inflater, R2.Layout2.long_card_header, null, false, component);
    }

    @Deprecated
    @NonNull
    public static LongCardHeaderBinding inflateFromAttachedWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, the new root is added to parent; with false, the parent only
        // supplies layout params.
        return ViewDataBinding.<LongCardHeaderBinding>inflateInternal(inflater, R2.Layout2.long_card_header, parent, attachToParent, component);
    }
    public static LongCardHeaderBinding bindView(@NonNull View view) {
        return bindViewWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LongCardHeaderBinding bindViewWith(@NonNull View view, @Nullable Object component) {
        return (LongCardHeaderBinding)bind(component, view, R2.Layout2.long_card_header);
    }
}
