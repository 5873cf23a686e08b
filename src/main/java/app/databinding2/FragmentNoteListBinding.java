/*
 * Holds typed references to the note list screen's views, including two toolbars, five buttons,
 * two image buttons, a connectivity state widget, a swipe refresh layout around a recycler view,
 * and the containers around them. It also holds a bindable NoteListViewModel field. A concrete
 * subclass fills these through the constructor and writes the view model through setViewModel.
 * Each inflate or bind overload without a component argument forwards DataBindingUtil's default
 * component to its deprecated twin. That twin asks ViewDataBinding to build the binding for the
 * fragment_note_list layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.ui.AppResources;
import com.lormevio.solrodor.ui.screen.notelist.NoteListViewModel;
import com.lormevio.solrodor.ui.widget.connectivitystate.ConnectivityStateWidget;

public abstract class FragmentNoteListBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final LinearLayout linearLayout;
    @androidx.annotation.NonNull
    public final AppBarLayout appBarLayout;
    @androidx.annotation.NonNull
    public final ImageButton imageButtonFirst;
    @androidx.annotation.NonNull
    public final ImageButton imageButtonSecond;
    @androidx.annotation.NonNull
    public final ConnectivityStateWidget connectivityStateWidget;
    @androidx.annotation.NonNull
    public final AppCompatButton buttonFirst;
    @androidx.annotation.NonNull
    public final AppCompatButton buttonSecond;
    @androidx.annotation.NonNull
    public final FrameLayout frameLayout;
    @androidx.annotation.NonNull
    public final AppCompatButton buttonThird;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final AppCompatButton buttonFourth;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;
    @androidx.annotation.NonNull
    public final AppCompatButton buttonFifth;
    @androidx.annotation.NonNull
    public final ConstraintLayout constraintLayout;
    @androidx.annotation.NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @androidx.annotation.NonNull
    public final Toolbar secondaryToolbar;
    /**
     * Returned by getViewModel; null until a subclass's setViewModel assigns it.
     */
    @androidx.databinding.Bindable
    public NoteListViewModel mViewModel;

    /**
     * Every view argument is stored as-is in a final field. A subclass must pass them in this
     * parameter order, for instance toolbar before secondaryToolbar, or views of the same type
     * would be swapped silently.
     */
    public FragmentNoteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout linearLayout, AppBarLayout appBarLayout, ImageButton imageButtonFirst,
            ImageButton imageButtonSecond, ConnectivityStateWidget connectivityStateWidget,
            AppCompatButton buttonFirst, AppCompatButton buttonSecond, FrameLayout frameLayout,
            AppCompatButton buttonThird, RecyclerView recyclerView, AppCompatButton buttonFourth,
            Toolbar toolbar, AppCompatButton buttonFifth, ConstraintLayout constraintLayout,
            SwipeRefreshLayout swipeRefreshLayout, Toolbar secondaryToolbar) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.appBarLayout = appBarLayout;
        this.imageButtonFirst = imageButtonFirst;
        this.imageButtonSecond = imageButtonSecond;
        this.connectivityStateWidget = connectivityStateWidget;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.frameLayout = frameLayout;
        this.buttonThird = buttonThird;
        this.recyclerView = recyclerView;
        this.buttonFourth = buttonFourth;
        this.toolbar = toolbar;
        this.buttonFifth = buttonFifth;
        this.constraintLayout = constraintLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.secondaryToolbar = secondaryToolbar;
    }

    /**
     * The subclass decides how the new view model triggers a rebind; this class only declares the
     * setter.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable NoteListViewModel viewModel);

    @androidx.annotation.Nullable
    public NoteListViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.NonNull
    public static FragmentNoteListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Equivalent to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentNoteListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // ViewDataBinding inflates fragment_note_list and returns the concrete binding, attaching
        // to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_note_list, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static FragmentNoteListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Produces a detached binding; see the two-argument overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static FragmentNoteListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Passes a null parent with attachToRoot false, so layout parameters from a parent are not
        // applied and the caller must attach the root view.
        return ViewDataBinding.<FragmentNoteListBinding>inflateInternal(inflater, AppResources.layout.fragment_note_list, null, false, component);
    }

    public static FragmentNoteListBinding bind(@androidx.annotation.NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNoteListBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast throws ClassCastException if the view's layout is not fragment_note_list.
        return (FragmentNoteListBinding)ViewDataBinding.bind(component, view, AppResources.layout.fragment_note_list);
    }
}
