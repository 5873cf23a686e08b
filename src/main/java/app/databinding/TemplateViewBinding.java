/*
 * Abstract data-binding base for the fragment_template_view layout, holding its app bar, toolbar,
 * name field and action button plus the bound TemplateViewModel. The static inflate and bind
 * overloads all pass that layout id to ViewDataBinding.inflateInternal or bind, and the library
 * returns the concrete binding registered for it. That class fills the view fields through the
 * constructor and implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;
import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.view.MyCustomEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.screens.TemplateViewModel;

public abstract class TemplateViewBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final AppCompatButton actionButton;
    /**
     * Set only through the abstract setViewModel, so that the implementation can flag a rebind.
     */
    @Bindable
    public TemplateViewModel mViewModel;
    @NonNull
    public final MyCustomEditText notebookNameEdit;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Arguments come in a different order from the fields: notebookNameEdit and toolbar come
     * before actionButton, so callers must follow this order.
     */
    public TemplateViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , com.lormevio.solrodor.view.MyCustomEditText notebookNameEdit
            , androidx.appcompat.widget.Toolbar toolbar
            , androidx.appcompat.widget.AppCompatButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.actionButton = actionButton;
        this.notebookNameEdit = notebookNameEdit;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable TemplateViewModel viewModel);

    @Nullable
    public TemplateViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TemplateViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TemplateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TemplateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate overload ends here with the template layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_template_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TemplateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_template_view, null, false, bindingComponent);
    }

    public static TemplateViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TemplateViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view of fragment_template_view. The cast relies on the library
        // returning this class's subclass for that layout.
        return (TemplateViewBinding)bind(bindingComponent, view, R.layout.fragment_template_view);
    }
}
