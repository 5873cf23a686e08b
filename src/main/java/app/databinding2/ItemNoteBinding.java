/*
 * Gives typed access to the item_note layout through final view references: the swipe layout and
 * its content area, the title, context and date texts, the selection image and barrier, the
 * sync-state widget, a divider and five action image buttons. The static bind and inflate
 * overloads pass the item_note layout id to the data binding base class and cast the result. A
 * subclass supplies every view through the constructor. The class declares no bindable variables.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lormevio.solrodor.ui.AppResources;
import com.lormevio.solrodor.ui.widget.syncstate.SyncStateWidget;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * This class holds all view {@link View} with id in {@code item_note.xml}.
 * A view is included here only if it has its id declared.
 */
public abstract class ItemNoteBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final AppCompatTextView contextTextView;
    @androidx.annotation.NonNull
    public final AppCompatTextView dateTextView;
    @androidx.annotation.NonNull
    public final AppCompatImageButton deleteButton;
    @androidx.annotation.NonNull
    public final AppCompatImageButton emailNoteButton;
    @androidx.annotation.NonNull
    public final AppCompatImageButton favoriteImageButton;
    @androidx.annotation.NonNull
    public final AppCompatImageButton moveIntoNotebookButton;
    @androidx.annotation.NonNull
    public final AppCompatImageButton openInButton;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @androidx.annotation.NonNull
    public final View selectionBarrier;
    @androidx.annotation.NonNull
    public final AppCompatImageView selectionImageView;
    /**
     * In ItemNoteBindingImpl this is the layout's root view, taken from bindings slot 0.
     */
    @androidx.annotation.NonNull
    public final SwipeLayout swipeLayout;
    @androidx.annotation.NonNull
    public final SyncStateWidget syncStateWidget;
    @androidx.annotation.NonNull
    public final AppCompatTextView titleTextView;
    @androidx.annotation.NonNull
    public final View viewDivider;

    /**
     * The arguments follow the field order, which is alphabetical by name. Two parameters are
     * plain View and five are AppCompatImageButton, so mixing up neighbours of the same type still
     * compiles but binds the wrong view.
     */
    public ItemNoteBinding(
        Object _bindingComponent,
        View root,
        int localFieldCount,
        ConstraintLayout contentLayout,
        AppCompatTextView contextTextView,
        AppCompatTextView dateTextView,
        AppCompatImageButton deleteButton,
        AppCompatImageButton emailNoteButton,
        AppCompatImageButton favoriteImageButton,
        AppCompatImageButton moveIntoNotebookButton,
        AppCompatImageButton openInButton,
        View selectionBarrier,
        AppCompatImageView selectionImageView,
        SwipeLayout swipeLayout,
        SyncStateWidget syncStateWidget,
        AppCompatTextView titleTextView,
        View viewDivider) {
            super(_bindingComponent, root, localFieldCount);
            this.contentLayout = contentLayout;
            this.contextTextView = contextTextView;
            this.dateTextView = dateTextView;
            this.deleteButton = deleteButton;
            this.emailNoteButton = emailNoteButton;
            this.favoriteImageButton = favoriteImageButton;
            this.moveIntoNotebookButton = moveIntoNotebookButton;
            this.openInButton = openInButton;
            this.selectionBarrier = selectionBarrier;
            this.selectionImageView = selectionImageView;
            this.swipeLayout = swipeLayout;
            this.syncStateWidget = syncStateWidget;
            this.titleTextView = titleTextView;
            this.viewDivider = viewDivider;

    }

    public static ItemNoteBinding bind (@androidx.annotation.NonNull View view) {
        // Uses the default component from DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNoteBinding bind (@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Wraps a view already inflated from item_note instead of inflating a new one, and casts
        // the result to this type.
        return (ItemNoteBinding)bind(component, view, AppResources.layout.item_note);
    }

    @androidx.annotation.NonNull
    public static ItemNoteBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemNoteBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // A null parent with attachToRoot false means the new item view is not attached anywhere.
        return (ItemNoteBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.item_note, null, false, component);
    }

    @androidx.annotation.NonNull
    public static ItemNoteBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemNoteBinding inflate (@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Every inflate overload ends here. With attachToRoot false, root only supplies layout
        // parameters for the inflated view; with true, the view is also added to root.
        return (ItemNoteBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.item_note, root, attachToRoot, component);
    }
}
