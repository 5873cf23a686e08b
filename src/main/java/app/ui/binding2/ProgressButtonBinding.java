/*
 * Base binding for the component_progress_button layout. Every inflate overload ends in
 * inflateInternal with that layout id, and bind casts the result of ViewDataBinding.bind.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). The constructor only
 * stores the five views it is given.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.core.R2;
import com.lanrilor.pelmetra.ui.components.Button;
import ui.progressbutton.ProgressButtonViewModel;

/**
 * Holds the container, three buttons and the progress bar of component_progress_button. A subclass
 * implements setButtonData and keeps buttonData for getButtonData.
 */
@SuppressWarnings("ALL")
public abstract class ProgressButtonBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final Button tertiaryButton;
    /**
     * Public and bindable; getButtonData reads it directly rather than through any other state.
     */
    @Bindable
    public ProgressButtonViewModel buttonData;

    public ProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, Button primaryButton, ProgressBar progressBar,
            Button secondaryButton, Button tertiaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.primaryButton = primaryButton;
        this.progressBar = progressBar;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

    public abstract void setButtonData(@Nullable ProgressButtonViewModel buttonData);

    @Nullable
    public ProgressButtonViewModel getButtonData() {
        return buttonData;
    }

    @NonNull
    public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and then delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return ViewDataBinding.<ProgressButtonBinding>inflateInternal(inflater,
                R2.Layout2.component_progress_button, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProgressButtonBinding>inflateInternal(inflater,
                R2.Layout2.component_progress_button, root, attachToRoot, component);
    }

    /**
     * Uses the default component and then delegates to the two-argument bind.
     */
    public static ProgressButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view to the component_progress_button layout and casts the returned
        // binding to this type.
        return (ProgressButtonBinding)bind(component, view, R2.Layout2.component_progress_button);
    }
}
