/*
 * Abstract binding for the comments_all layout, holding an icon, a RecyclerView and a title view
 * plus a bindable CommentsViewModel. A concrete subclass implements setViewModel to apply the
 * model to the views. The bind and inflate overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which then bind or inflate
 * through ViewDataBinding with the comments_all layout id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.comments.CommentsViewModel;

public abstract class CommentsAllBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;
    @Bindable
    public CommentsViewModel viewModel;

    public CommentsAllBinding(final Object bindingComponent, final View view, final int localFieldCount, final AppCompatImageView iconView, final RecyclerView recyclerView, final TextView titleView) {
        // localFieldCount tells the base binding how many observable slots the concrete subclass
        // may register.
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Deprecated
    public static CommentsAllBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // The comments_all layout id is passed so ViewDataBinding can create the binding for that
        // layout; the result is cast to this type.
        return (CommentsAllBinding) ViewDataBinding.bind(bindingComponent, view, com.lanrilor.pelmetra.core.R.layout.comments_all);
    }

    @Deprecated
    @NonNull
    public static CommentsAllBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent, @Nullable final Object bindingComponent) {
        // When attachToParent is true the inflated root is added to viewGroup; when false the
        // parent only supplies layout params.
        return ViewDataBinding.inflateInternal(layoutInflater, com.lanrilor.pelmetra.core.R.layout.comments_all, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CommentsAllBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object bindingComponent) {
        // With no parent the root's layout params are not resolved until a caller adds it to a
        // container.
        return ViewDataBinding.inflateInternal(layoutInflater, com.lanrilor.pelmetra.core.R.layout.comments_all, null, false, bindingComponent);
    }

    public static CommentsAllBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsAllBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommentsAllBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public CommentsViewModel getViewModel() {
        // Returns the last model stored by the subclass, or null before any was set.
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable final CommentsViewModel p0);
}
