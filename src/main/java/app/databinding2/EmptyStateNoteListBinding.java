/*
 * Exposes the icon and message views of the emptystate_note_list layout together with a bindable
 * NoteListViewModel, and offers inflate and bind factories for that layout. Each factory without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
 * That counterpart calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout
 * id. setViewModel is abstract, so the concrete subclass decides how the model reaches the icon
 * and message.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormevio.solrodor.ui.AppResources;
import com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel;

public abstract class EmptyStateNoteListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView message;

    /**
     * Serves only as the value returned by getViewModel; writing this field alone schedules no
     * rebind, so changes go through setViewModel.
     */
    @Bindable
    public NoteListViewModel viewModel;

    public EmptyStateNoteListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView message
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.message = message;
    }

    public abstract void setViewModel(@Nullable NoteListViewModel viewModel);

    @Nullable
    public NoteListViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Passing a parent with attachToRoot false lets the inflater apply the parent's layout
     * parameters to the root view without adding it to that parent.
     */
    @NonNull
    public static EmptyStateNoteListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EmptyStateNoteListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EmptyStateNoteListBinding>inflateInternal(inflater,
            AppResources.layout.emptystate_note_list, root, attachToRoot, component);
    }

    @NonNull
    public static EmptyStateNoteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EmptyStateNoteListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<EmptyStateNoteListBinding>inflateInternal(inflater,
            AppResources.layout.emptystate_note_list, null, false, component);
    }

    public static EmptyStateNoteListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmptyStateNoteListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view comes from emptystate_note_list, the layout id passed to bind.
        return (EmptyStateNoteListBinding) ViewDataBinding.bind(component, view, AppResources.layout
            .emptystate_note_list);
    }
}
