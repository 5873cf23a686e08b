/*
 * Holds references to the eight views of the item_folder layout: the swipe layout, the content and
 * bottom wrapper containers, an icon, a title, the more-menu and delete buttons, and a divider.
 * There is no bindable variable, so any text, image or listener on these views must be set through
 * these fields. The component-free inflate and bind overloads forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the item_folder layout id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormevio.solrodor.ui.AppResources;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public abstract class ItemFolderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomWrapper;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageButton deleteButton;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final AppCompatImageButton showMoreMenuButton;

    @NonNull
    public final SwipeLayout swipeLayout;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final View viewDivider;

    /**
     * Arguments arrive in alphabetical field order rather than slot order; ItemFolderBindingImpl
     * casts each one from its own slot, for example bottomWrapper from slot 5 and swipeLayout from
     * slot 1.
     */
    public ItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomWrapper, ConstraintLayout contentLayout
        , AppCompatImageButton deleteButton, ImageView iconImageView
        , AppCompatImageButton showMoreMenuButton
        , SwipeLayout swipeLayout
        , AppCompatTextView titleTextView, View viewDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomWrapper = bottomWrapper;
        this.contentLayout = contentLayout;
        this.deleteButton = deleteButton;
        this.iconImageView = iconImageView;
        this.showMoreMenuButton = showMoreMenuButton;
        this.swipeLayout = swipeLayout;
        this.titleTextView = titleTextView;
        this.viewDivider = viewDivider;
    }

    /**
     * Passing the parent with attachToRoot false lets that parent's layout parameters apply to the
     * row root without adding the row to it.
     */
    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemFolderBinding>inflateInternal(inflater,
            AppResources.layout.item_folder, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the row is not attached and no parent layout parameters
        // are applied to its root.
        return ViewDataBinding.<ItemFolderBinding>inflateInternal(inflater,
            AppResources.layout.item_folder, null, false, component);
    }

    public static ItemFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFolderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_folder, the layout id passed to bind.
        return (ItemFolderBinding) ViewDataBinding.bind(component, view, AppResources.layout.item_folder);
    }
}
