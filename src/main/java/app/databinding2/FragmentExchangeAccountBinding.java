/*
 * Gives typed access to the fragment_exchange_account layout. It holds final references to the
 * layout's id-bearing views: app bar, toolbar, four input fields, three buttons, the form
 * container and a progress bar. It also holds a @Bindable ExchangeAccountBloc. The static bind and
 * inflate overloads hand the layout id to the data binding base class and cast the result. A
 * subclass must supply every view through the constructor and implement setViewModel; getViewModel
 * only reads the stored field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.lormevio.solrodor.ui.AppResources;

import connection.ExchangeAccountBloc;

public abstract class FragmentExchangeAccountBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final AppBarLayout appBarLayout;
    @androidx.annotation.NonNull
    public final AppCompatButton firstButton;
    @androidx.annotation.NonNull
    public final TextInputEditText firstInputEditText;
    @androidx.annotation.NonNull
    public final AppCompatButton fourthButton;
    @androidx.annotation.NonNull
    public final TextInputEditText fourthInputEditText;
    /**
     * Stored by the subclass's setViewModel and returned by getViewModel; it is null until set.
     */
    @androidx.databinding.Bindable
    public ExchangeAccountBloc mViewModel;
    @androidx.annotation.NonNull
    public final LinearLayout formLayout;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final AppCompatButton secondButton;
    @androidx.annotation.NonNull
    public final TextInputEditText secondInputEditText;
    @androidx.annotation.NonNull
    public final TextInputEditText thirdInputEditText;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field order: the three buttons come before the four
     * input fields, and secondButton follows fourthButton. A subclass must pass views in exactly
     * this sequence. Because neighbouring parameters share a type, a mix-up still compiles but
     * puts, for example, the second button into fourthButton.
     */
    public FragmentExchangeAccountBinding(
        Object _bindingComponent,
        View root,
        int localFieldCount,
        AppBarLayout appBarLayout,
        AppCompatButton firstButton,
        AppCompatButton fourthButton,
        AppCompatButton secondButton,
        TextInputEditText firstInputEditText,
        TextInputEditText secondInputEditText,
        TextInputEditText thirdInputEditText,
        TextInputEditText fourthInputEditText,
        ProgressBar progressBar,
        LinearLayout formLayout,
        Toolbar toolbar) {
            super(_bindingComponent, root, localFieldCount);
            this.appBarLayout = appBarLayout;
            this.firstButton = firstButton;
            this.fourthButton = fourthButton;
            this.secondButton = secondButton;
            this.firstInputEditText = firstInputEditText;
            this.secondInputEditText = secondInputEditText;
            this.thirdInputEditText = thirdInputEditText;
            this.fourthInputEditText = fourthInputEditText;
            this.progressBar = progressBar;
            this.formLayout = formLayout;
            this.toolbar = toolbar;

    }

    public static FragmentExchangeAccountBinding bind (@androidx.annotation.NonNull View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExchangeAccountBinding bind (@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds a view that was already inflated instead of inflating a new one; the base call
        // resolves the binding for fragment_exchange_account and the result is cast to this type.
        return (FragmentExchangeAccountBinding)bind(component, view, AppResources.layout.fragment_exchange_account);
    }

    @androidx.annotation.NonNull
    public static FragmentExchangeAccountBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentExchangeAccountBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the root's layout parameters are not
        // resolved against a container and the view stays detached until the caller adds it.
        return (FragmentExchangeAccountBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_exchange_account, null, false, component);
    }

    @androidx.annotation.NonNull
    public static FragmentExchangeAccountBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentExchangeAccountBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Every inflate overload ends here. With attachToRoot true, the inflated view is added to
        // root; with false, root only supplies layout parameters, following LayoutInflater's
        // rules.
        return (FragmentExchangeAccountBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_exchange_account, root, attachToRoot, component);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable ExchangeAccountBloc viewModel);
    @androidx.annotation.Nullable
    public ExchangeAccountBloc getViewModel() {
        // Reads the field directly; it neither triggers nor waits for a pending rebind.
        return mViewModel;
    }
}
