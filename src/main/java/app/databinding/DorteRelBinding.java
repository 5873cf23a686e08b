/*
 * Abstract data-binding base for the fragment_smart_project layout. It holds final references to
 * the layout's toolbar, filter text field, priority, completion, reminder and sharing check boxes,
 * sort view and other views, plus the bound FilterTaskViewModel. The static inflate and bind
 * overloads all pass that one layout id to ViewDataBinding.inflateInternal or bind, and the
 * data-binding library returns the concrete binding registered for it. A subclass such as
 * FilterBinding fills the view fields through the constructor and implements setViewModel, so that
 * a new model marks the binding dirty and schedules a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.sytevel.richtexteditor.editor.CutCopyEditText;
import com.lormevio.solrodor.view.ObservableScrollView;
import com.lormevio.solrodor.view.SortView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dorterel.FilterTaskViewModel;

public abstract class DorteRelBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CheckBox completedCheck;
    @NonNull
    public final CheckBox highPriorityCheck;
    @NonNull
    public final CheckBox incompletedCheck;
    @NonNull
    public final CheckBox lowPriorityCheck;
    @NonNull
    public final CheckBox normalPriorityCheck;
    @NonNull
    public final CheckBox sharedByMeCheck;
    @NonNull
    public final CheckBox sharedWithMeCheck;
    @NonNull
    public final EditText filterEditText;
    @Bindable
    public FilterTaskViewModel mViewModel;
    @NonNull
    public final LinearLayout focusView;
    @NonNull
    public final CutCopyEditText notebookNameEdit;
    @NonNull
    public final ObservableScrollView scrollView;
    @NonNull
    public final LinearLayout sharingArea;
    @NonNull
    public final SortView sortView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final MaterialCardView titleCardView;
    @NonNull
    public final TextView sectionTitle;
    @NonNull
    public final CheckBox withReminderCheck;
    @NonNull
    public final CheckBox withoutReminderCheck;

    /**
     * Parameter order is not field order: withReminderCheck and withoutReminderCheck come before
     * filterEditText, so callers must pass views in exactly this sequence. The CheckBoxes share a
     * type, so swapping two of them would not fail a cast; they would simply be bound to the wrong
     * fields. _localFieldCount is the number of observer slots the subclass registers
     * (FilterBinding passes 3).
     */
    public DorteRelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , android.widget.CheckBox completedCheck
            , android.widget.CheckBox highPriorityCheck
            , android.widget.CheckBox incompletedCheck
            , android.widget.CheckBox lowPriorityCheck
            , android.widget.CheckBox normalPriorityCheck
            , android.widget.CheckBox sharedByMeCheck
            , android.widget.CheckBox sharedWithMeCheck
            , android.widget.CheckBox withReminderCheck
            , android.widget.CheckBox withoutReminderCheck
            , android.widget.EditText filterEditText
            , com.sytevel.richtexteditor.editor.CutCopyEditText notebookNameEdit
            , android.widget.LinearLayout focusView
            , android.widget.TextView sectionTitle
            , com.lormevio.solrodor.view.ObservableScrollView scrollView
            , android.widget.LinearLayout sharingArea
            , com.lormevio.solrodor.view.SortView sortView
            , com.google.android.material.card.MaterialCardView titleCardView
            , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.completedCheck = completedCheck;
        this.highPriorityCheck = highPriorityCheck;
        this.incompletedCheck = incompletedCheck;
        this.lowPriorityCheck = lowPriorityCheck;
        this.normalPriorityCheck = normalPriorityCheck;
        this.sharedByMeCheck = sharedByMeCheck;
        this.sharedWithMeCheck = sharedWithMeCheck;
        this.withReminderCheck = withReminderCheck;
        this.withoutReminderCheck = withoutReminderCheck;
        this.filterEditText = filterEditText;
        this.notebookNameEdit = notebookNameEdit;
        this.focusView = focusView;
        this.sectionTitle = sectionTitle;
        this.scrollView = scrollView;
        this.sharingArea = sharingArea;
        this.sortView = sortView;
        this.titleCardView = titleCardView;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the model in mViewModel, flag it dirty and request a rebind. A null
     * model is accepted.
     */
    public abstract void setViewModel(@Nullable FilterTaskViewModel viewModel);

    @Nullable
    public FilterTaskViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DorteRelBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and goes through the overload that passes a null
        // parent and attachToRoot false, so the layout is inflated detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DorteRelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DorteRelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here, and the layout id decides which concrete binding the
        // library instantiates.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_smart_project, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static DorteRelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_smart_project, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from fragment_smart_project instead of inflating a new one.
     */
    public static DorteRelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DorteRelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the library returning the subclass registered for
        // fragment_smart_project.
        return (DorteRelBinding)bind(bindingComponent, view, R.layout.fragment_smart_project);
    }
}
