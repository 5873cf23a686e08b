/*
 * Concrete binding for the smart-project filter screen that keeps three text views and a section
 * title in step with FilterTaskViewModel and routes clicks back to it. The date filter, folder
 * title and date range LiveData each own one observer slot and one dirty bit. onFieldChange sets
 * the bit, and executeBindings later reads and clears the bits and refreshes only the views behind
 * them. A new model sets a bit that refreshes all three values, while the full-invalidate bit also
 * attaches the click listeners. Clicks reach onItemClick by position and call fireDismiss,
 * fireNavigate or fireRefresh when a model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.DateRange;
import com.lormevio.solrodor.model.FilterDate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.adapter.TextViewBindings;
import app.binding.adapter.ViewBindings;
import app.click.PositionClickListener;
import app.dorterel.FilterTaskViewModel;

public class FilterBinding extends DorteRelBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback3;

    /**
     * Bits: 0x1 date filter value, 0x2 folder title value, 0x4 date range value, 0x8 new view
     * model, 0x10 full rebind. The field starts with every bit set until the constructor's
     * invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final AppCompatTextView mboundView1;
    @NonNull
    public final AppCompatTextView mboundView2;
    @NonNull
    public final AppCompatTextView mboundView4;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.focus_view, 8);
        sViewsWithIds.put(R.id.titleCardView, 9);
        sViewsWithIds.put(R.id.editNotebookName, 10);
        sViewsWithIds.put(R.id.sort_view, 11);
        sViewsWithIds.put(R.id.editFilterText, 12);
        sViewsWithIds.put(R.id.checkFilterLowPriority, 13);
        sViewsWithIds.put(R.id.checkFilterNormalPriority, 14);
        sViewsWithIds.put(R.id.checkFilterHighPriority, 15);
        sViewsWithIds.put(R.id.checkFilterIncompleted, 16);
        sViewsWithIds.put(R.id.checkFilterCompleted, 17);
        sViewsWithIds.put(R.id.checkFilterWithReminder, 18);
        sViewsWithIds.put(R.id.checkFilterWithoutReminder, 19);
        sViewsWithIds.put(R.id.sharingArea, 20);
        sViewsWithIds.put(R.id.checkFilterSharedByMe, 21);
        sViewsWithIds.put(R.id.checkFilterSharedWithMe, 22);
    }

    public FilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the bindings array length, one past the highest index (22) used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (android.widget.CheckBox) bindings[17]
                , (android.widget.CheckBox) bindings[15]
                , (android.widget.CheckBox) bindings[16]
                , (android.widget.CheckBox) bindings[13]
                , (android.widget.CheckBox) bindings[14]
                , (android.widget.CheckBox) bindings[21]
                , (android.widget.CheckBox) bindings[22]
                , (android.widget.CheckBox) bindings[18]
                , (android.widget.CheckBox) bindings[19]
                , (android.widget.EditText) bindings[12]
                , (com.sytevel.richtexteditor.editor.CutCopyEditText) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (com.lormevio.solrodor.view.ObservableScrollView) bindings[7]
                , (android.widget.LinearLayout) bindings[20]
                , (com.lormevio.solrodor.view.SortView) bindings[11]
                , (com.google.android.material.card.MaterialCardView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        // Clears the binding tag that mapBindings used to locate each bound view.
        this.sectionTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the root
        // view.
        setRootTag(root);
        // Each position id matches an onItemClick case: 3 refreshes from mboundView4, 1 dismisses
        // from mboundView1, and 2 navigates from mboundView2.
        mCallback2 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 2);
        // Schedules the first full bind, which also attaches these three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone passes every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit counts as pending, including the full-rebind bit set at construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 29 is the same variable id that setViewModel passes to notifyPropertyChanged. Any other
        // id returns false, telling the caller this layout has no such variable.
        if (29 == variableId) {
            setViewModel((FilterTaskViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FilterTaskViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is part of all three value masks, so a new model re-reads every LiveData and
            // re-registers each observer slot.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0:
                return onFilterDateChanged((MutableLiveData<FilterDate>) object, fieldId);
            case 1:
                return onFilterTextChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onDateRangeChanged((MutableLiveData<DateRange>) object, fieldId);
        }
        return false;
    }

    public final boolean onFilterDateChanged(MutableLiveData<FilterDate> DateFilter, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id reports no change, so nothing is
        // marked dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFilterTextChanged(MutableLiveData<String> Filter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onDateRangeChanged(MutableLiveData<DateRange> ViewModelDateRange, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lormevio.solrodor.model.FilterDate viewModelDateFilterGetValue = null;
        MutableLiveData<FilterDate> ViewModelDateFilter = null;
        MutableLiveData<DateRange> ViewModelDateRange = null;
        boolean viewModelDateFilterGetValueNONEViewModelDateFilterGetValueNULL = false;
        MutableLiveData<String> ViewModelFilter = null;
        java.lang.String viewModelFilterGetValue = null;
        FilterTaskViewModel ViewModel = mViewModel;
        com.lormevio.solrodor.model.DateRange viewModelDateRangeGetValue = null;

        // 0x1f covers every bit. When none is set, the reads are skipped and the apply blocks
        // below also do nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.dateFilter
                    ViewModelDateFilter = ViewModel.getFilterDate();
                }
                // Runs even when the model is null, so the slot either follows the new LiveData
                // or, given null, stops observing the old one.
                updateLiveDataRegistration(0, ViewModelDateFilter);


                if (ViewModelDateFilter != null) {
                    // read ViewModel.dateFilter.getValue()
                    viewModelDateFilterGetValue = ViewModelDateFilter.getValue();
                }


                // read ViewModel.dateFilter.getValue() != NONE
                viewModelDateFilterGetValueNONEViewModelDateFilterGetValueNULL = (viewModelDateFilterGetValue) != (com.lormevio.solrodor.model.FilterDate.NONE);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.folderTitle
                    ViewModelFilter = ViewModel.getFolderTitle();
                }
                updateLiveDataRegistration(1, ViewModelFilter);


                if (ViewModelFilter != null) {
                    // read ViewModel.folderTitle.getValue()
                    viewModelFilterGetValue = ViewModelFilter.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.dateRange
                    ViewModelDateRange = ViewModel.getDateRange();
                }
                updateLiveDataRegistration(2, ViewModelDateRange);


                if (ViewModelDateRange != null) {
                    // read ViewModel.dateRange.getValue()
                    viewModelDateRangeGetValue = ViewModelDateRange.getValue();
                }
            }
        }
        // Mask 0x19 = 0x10 | 0x8 | 0x1, so this runs on a full bind, a new model or a date filter
        // change. For example, a folder title change sets only 0x2: that fails this mask and 0x1c
        // and passes only 0x1a, so just mboundView1's text is reset.
        if ((dirtyFlags & 0x19L) != 0) {

            // A null date filter value, as with no model, also differs from NONE, so sectionTitle
            // and mboundView4 are shown; only NONE hides them.
            ViewBindings.setVisible(this.sectionTitle, viewModelDateFilterGetValueNONEViewModelDateFilterGetValueNULL);
            TextViewBindings.setFilterDate(this.mboundView2, viewModelDateFilterGetValue);
            ViewBindings.setVisible(this.mboundView4, viewModelDateFilterGetValueNONEViewModelDateFilterGetValueNULL);
        }
        // Only the full-rebind bit attaches listeners. A new model needs no reattachment because
        // onItemClick reads mViewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback4);
            this.mboundView2.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelFilterGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // mboundView4 is driven by two values: its text comes from the date range here, and
            // its visibility from the date filter above.
            TextViewBindings.setDateRange(this.mboundView4, viewModelDateRangeGetValue);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        switch (position) {
            case 1: {
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;


                // Clicks before a model is set, or after it is set to null, do nothing; the same
                // check guards the other two cases.
                ViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    mViewModel.fireDismiss();
                }
                break;
            }
            case 2: {
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;


                ViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    mViewModel.fireNavigate();
                }
                break;
            }
            case 3: {
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;


                ViewModelJavaLangObjectNull = (mViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {


                    mViewModel.fireRefresh();
                }
                break;
            }
        }
    }
}
