/*
 * Gives typed access to the item_list_tile layout and exposes its title and subtitle text views.
 * The static bind and inflate overloads pass the item_list_tile layout id to the data binding base
 * class and cast the result. The class declares no bindable variables, so a subclass only needs to
 * supply the two views through the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lormevio.solrodor.ui.AppResources;

/**
 * This class holds all view {@link View} with id in {@code item_list_tile.xml}.
 * A view is included here only if it has its id declared.
 */
public abstract class ItemListTileBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final AppCompatTextView subtitleTextView;
    @androidx.annotation.NonNull
    public final AppCompatTextView titleTextView;

    /**
     * The subtitle view comes before the title in the argument list. Swapping them would still
     * compile, because both are AppCompatTextView, but each text would then go into the other's
     * view.
     */
    public ItemListTileBinding(
        Object _bindingComponent,
        View root,
        int localFieldCount,
        AppCompatTextView subtitleTextView,
        AppCompatTextView titleTextView) {
            super(_bindingComponent, root, localFieldCount);
            this.subtitleTextView = subtitleTextView;
            this.titleTextView = titleTextView;

    }

    public static ItemListTileBinding bind (@androidx.annotation.NonNull View view) {
        // Uses DataBindingUtil's default component and delegates to the two-argument overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListTileBinding bind (@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Wraps a view that was already inflated instead of inflating a new one, and casts the
        // binding the base class returns to this type.
        return (ItemListTileBinding)bind(component, view, AppResources.layout.item_list_tile);
    }

    @androidx.annotation.NonNull
    public static ItemListTileBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemListTileBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // A null parent with attachToRoot false leaves the new tile detached, and the caller must
        // add it to a container.
        return (ItemListTileBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.item_list_tile, null, false, component);
    }

    @androidx.annotation.NonNull
    public static ItemListTileBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemListTileBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Every inflate overload ends here. Following LayoutInflater's rules, attachToRoot true
        // adds the tile to root immediately, while false uses root only for layout parameters.
        return (ItemListTileBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.item_list_tile, root, attachToRoot, component);
    }
}
