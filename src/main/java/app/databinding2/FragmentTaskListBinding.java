/*
 * Holds direct references to sixteen views of the fragment_task_list layout and a bindable
 * TaskListViewModel, and offers static factories that inflate that layout or wrap a view already
 * inflated from it. The constructor receives the views by position from a concrete subclass and
 * passes the binding component, root and local field count on to ViewDataBinding. setViewModel is
 * left to that subclass. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with the same layout id.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.ui.AppResources;
import com.lormevio.solrodor.ui.screen.tasklist.TaskListViewModel;
import com.lormevio.solrodor.ui.widget.connectivitystate.ConnectivityStateWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentTaskListBinding extends androidx.databinding.ViewDataBinding {
    /**
     * One of two ConstraintLayout fields beside headerLayout; since both share a type, only their
     * position in the constructor call tells them apart.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * backButton and closeButton are both ImageButton, so swapping them in the constructor call
     * would still compile and silently wire each field to the other view.
     */
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final AppCompatImageButton moreButton;
    /**
     * One of two RecyclerView fields beside secondaryTaskList; like the button pairs, the
     * constructor cannot tell them apart by type.
     */
    @NonNull
    public final RecyclerView taskList;
    @NonNull
    public final ConnectivityStateWidget connectivityState;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * retryButton and emptyActionButton are both AppCompatButton, so their argument order must be
     * kept exactly.
     */
    @NonNull
    public final AppCompatButton retryButton;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final AppCompatButton emptyActionButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * A second Toolbar next to toolbar; the two are told apart only by their position in the
     * constructor's argument list.
     */
    @NonNull
    public final Toolbar selectionToolbar;
    @NonNull
    public final RecyclerView secondaryTaskList;
    /**
     * Public and bindable, read back as is by getViewModel; it stays null until a value is
     * assigned.
     */
    @androidx.databinding.Bindable
    public TaskListViewModel viewModel;

    /**
     * Arguments are matched to the final fields by position, so this order must equal the order in
     * which the concrete subclass passes its views, including the same-typed pairs of
     * ConstraintLayouts, ImageButtons, RecyclerViews, AppCompatButtons and Toolbars.
     */
    public FragmentTaskListBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout rootLayout
        , AppBarLayout appBarLayout
        , ImageButton backButton
        , ImageButton closeButton
        , AppCompatImageButton moreButton
        , RecyclerView taskList
        , ConnectivityStateWidget connectivityState
        , NestedScrollView scrollView
        , AppCompatButton retryButton
        , FrameLayout contentFrame
        , AppCompatButton emptyActionButton
        , Toolbar toolbar
        , ConstraintLayout headerLayout
        , SwipeRefreshLayout swipeRefresh
        , Toolbar selectionToolbar
        , RecyclerView secondaryTaskList
    ) {
        // The root view and local field count go unchanged to ViewDataBinding before any field is
        // set.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.moreButton = moreButton;
        this.taskList = taskList;
        this.connectivityState = connectivityState;
        this.scrollView = scrollView;
        this.retryButton = retryButton;
        this.contentFrame = contentFrame;
        this.emptyActionButton = emptyActionButton;
        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.swipeRefresh = swipeRefresh;
        this.selectionToolbar = selectionToolbar;
        this.secondaryTaskList = secondaryTaskList;
    }
    public abstract void setViewModel(@Nullable com.lormevio.solrodor.ui.screen.tasklist.TaskListViewModel viewModel);
    @Nullable
    public com.lormevio.solrodor.ui.screen.tasklist.TaskListViewModel getViewModel() {
        return viewModel;
    }
    @NonNull
    public static FragmentTaskListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The overloads without a component pass DataBindingUtil.getDefaultComponent() and end in inflateInternal with the
        // fragment_task_list layout id.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTaskListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the inflated root detached, and without a
        // parent no ViewGroup supplies its layout params.
        return ((FragmentTaskListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_task_list, null, false, component));
    }
    @NonNull
    public static FragmentTaskListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTaskListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is given, it supplies layout params for the inflated view; attachToRoot true
        // also adds the view to root.
        return ((FragmentTaskListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_task_list, root, attachToRoot, component));
    }
    /**
     * Wraps a view that was already inflated from fragment_task_list instead of inflating a new
     * one.
     */
    public static FragmentTaskListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTaskListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for this layout id is not a
        // FragmentTaskListBinding.
        return (FragmentTaskListBinding)bind(component, view, AppResources.layout.fragment_task_list);
    }
}
