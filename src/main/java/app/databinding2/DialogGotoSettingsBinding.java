/*
 * Holds final references to the views of the dialog_fragment_goto_settings layout, so callers
 * reach the dialog's buttons, icons, texts and card without looking them up. Each static inflate
 * and bind method passes that layout id to the data binding runtime and casts what it returns to
 * this abstract type. The constructor stores each view once, and the views never change after
 * that.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.ui.components.Button;
import com.lormevio.solrodor.ui.AppResources;

public abstract class DialogGotoSettingsBinding extends ViewDataBinding {

    @NonNull
    public final Button negativeButton;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final TextView titleText;

    /**
     * The subclass supplies every view, and none may be null. _localFieldCount goes to
     * ViewDataBinding and sizes its table of observed fields. The assignments below run in a
     * different order from the parameters, but each value lands in the field with the same name.
     */
    public DialogGotoSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button negativeButton, Button positiveButton, RelativeLayout container, ImageView iconLeft,
        ImageView iconRight, TextView titleText,TextView messageText,TextView subtitleText,TextView buttonLabel,TextView detailText, CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.container = container;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.titleText = titleText;
        this.messageText = messageText;
        this.buttonLabel = buttonLabel;
        this.detailText = detailText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
    }


    /**
     * These final fields are declared below the constructor but are still assigned in it, which
     * Java allows.
     */
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView buttonLabel;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final CardView cardView;


    @NonNull
    public static DialogGotoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component set on DataBindingUtil, which is null unless the
        // app installed one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGotoSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the view is created detached and the caller must add
        // it to a hierarchy.
        return (DialogGotoSettingsBinding)ViewDataBinding.inflateInternal(inflater, AppResources.Layout.dialog_fragment_goto_settings, null, false, component);
    }

    @NonNull
    public static DialogGotoSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGotoSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return (DialogGotoSettingsBinding)ViewDataBinding.inflateInternal(inflater, AppResources.Layout.dialog_fragment_goto_settings, root, attachToRoot, component);
    }

    public static DialogGotoSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGotoSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of creating a new one. The layout
        // id tells the runtime which binding to build.
        return (DialogGotoSettingsBinding)ViewDataBinding.bind(component, view, AppResources.Layout.dialog_fragment_goto_settings);
    }
}
