/*
 * Gives typed access to the fragment_auth layout. The static bind and inflate overloads all pass
 * that layout's resource id to the data binding base class and cast the result to this type. The
 * binding exposes no view fields, only the @Bindable AuthViewModel field. The subclass must
 * implement setViewModel to store that field, and getViewModel reads it back.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.auth.AuthViewModel;
import com.lormevio.solrodor.ui.AppResources;

public abstract class FragmentAuthBinding extends ViewDataBinding {

    /**
     * Holds the view model last passed to setViewModel; it is null until one is set.
     */
    @androidx.databinding.Bindable
    public AuthViewModel viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass tracks;
     * FragmentAuthBindingImpl passes 0.
     */
    public FragmentAuthBinding(
        Object _bindingComponent,
        View root,
        int localFieldCount) {
            super(_bindingComponent, root, localFieldCount);

    }

    public static FragmentAuthBinding bind (@androidx.annotation.NonNull View view) {
        // Uses the app-wide default component from DataBindingUtil; the two-argument overload does
        // the work.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthBinding bind (@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds a view that was already inflated instead of inflating a new one; the base call
        // resolves the binding for fragment_auth and the result is cast to this type.
        return (FragmentAuthBinding)bind(component, view, AppResources.layout.fragment_auth);
    }

    @androidx.annotation.NonNull
    public static FragmentAuthBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentAuthBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a container itself.
        return (FragmentAuthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_auth, null, false, component);
    }

    @androidx.annotation.NonNull
    public static FragmentAuthBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentAuthBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (FragmentAuthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_auth, root, attachToRoot, component);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable AuthViewModel viewModel);
    @androidx.annotation.Nullable
    public AuthViewModel getViewModel() {
        return viewModel;
    }
}
