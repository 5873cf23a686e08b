/*
 * Abstract binding for the item_task layout. It holds fixed references to a task row's views: the
 * swipe container, the delete and more buttons, the drag handle, the status and selection images,
 * the title and a divider. It declares no binding variables, so nothing is observed or rebound
 * here. Instances come from the inflate and bind factories, which pass the item_task layout id to
 * the data binding runtime and cast the result.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormevio.solrodor.ui.AppResources;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public abstract class ItemTaskBinding extends ViewDataBinding {


    /**
     * Each view comes from the subclass and is stored once, and none may be null. The parameter
     * order, not the names, decides which view goes into which field, so a subclass must pass them
     * in exactly this order.
     */
    public ItemTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, ImageView completedStatusImageView, ConstraintLayout rootLayout,
        AppCompatImageButton deleteButton, AppCompatImageView dragHandlerView,
        AppCompatImageButton moreButton, AppCompatImageView selectionImageView,
        SwipeLayout swipeLayout, ImageView timeStatusImageView, AppCompatTextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.completedStatusImageView = completedStatusImageView;
        this.rootLayout = rootLayout;
        this.deleteButton = deleteButton;
        this.dragHandlerView = dragHandlerView;
        this.moreButton = moreButton;
        this.selectionImageView = selectionImageView;
        this.swipeLayout = swipeLayout;
        this.timeStatusImageView = timeStatusImageView;
        this.titleText = titleText;
        this.divider = divider;
    }

    /**
     * These final fields are declared below the constructor, which Java allows. The constructor
     * still assigns every one of them.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView completedStatusImageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageButton deleteButton;
    @NonNull
    public final AppCompatImageView dragHandlerView;
    @NonNull
    public final AppCompatImageButton moreButton;
    @NonNull
    public final AppCompatImageView selectionImageView;
    @NonNull
    public final SwipeLayout swipeLayout;
    @NonNull
    public final ImageView timeStatusImageView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final View divider;

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, which is null unless the app
        // installed one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached: no parent and attachToRoot false, so the caller must add the view to
        // a hierarchy.
        return (ItemTaskBinding)ViewDataBinding.inflateInternal(inflater, AppResources.Layout.item_task, null, false, component);
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return (ItemTaskBinding)ViewDataBinding.inflateInternal(inflater, AppResources.Layout.item_task, root, attachToRoot, component);
    }

    public static ItemTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTaskBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a view already inflated from item_task instead of inflating a new one.
        return (ItemTaskBinding)ViewDataBinding.bind(component, view, AppResources.Layout.item_task);
    }
}
