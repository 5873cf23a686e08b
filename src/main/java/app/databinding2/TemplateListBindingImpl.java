/*
 * Shows a TemplateListViewModel's templates in the dialog's RecyclerView and routes item clicks
 * back to the model. setViewModel and the observed templates LiveData only set bits in mDirtyFlags
 * and request a rebind. executeBindings then reads the current list and hands it to
 * RecyclerViewBindings.setItems; on a full invalidation it also installs callback as the item
 * click listener. callback is a PositionCallback built with this binding as its ItemHandler, and
 * onItemSelected forwards the chosen item to the model's selectTemplate.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lormevio.solrodor.model.INote;
import com.lormevio.solrodor.ui.AppResources;
import com.lormevio.solrodor.ui.dialog.templatelist.TemplateListViewModel;

import java.util.List;

import app.binding.adapter.RecyclerViewBindings;
import app.binding.BR;
import app.databinding.listeners.PositionCallback;
import app.model.resource.ItemClickable;

public class TemplateListBindingImpl extends DialogFragmentTemplateListBinding implements PositionCallback.ItemHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final ItemClickable.OnItemClickListener callback;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The app bar and toolbar are found by id in slots 2 and 3; slot 1 holds the list, whose
        // tag is cleared in the constructor.
        sViewsWithIds.put(AppResources.id.appbarLayout, 2);
        sViewsWithIds.put(AppResources.id.toolbar, 3);
    }

    public TemplateListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TemplateListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by updateLiveDataRegistration(0, ...) for the templates
        // LiveData.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[2]
                , (RecyclerView) bindings[1]
                , (Toolbar) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The list's tag is dropped once mapBindings has placed the list in slot 1.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        this.callback = new PositionCallback(this, 1);
        // Sets 0x4, so the first executeBindings both loads the templates and installs the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((TemplateListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TemplateListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x7 mask, so a new model reloads its templates, but outside
            // 0x4, so the click listener is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNotesChanged((LiveData<List<INote>>) object, fieldId);
        }
        return false;
    }
    public final boolean onNotesChanged(LiveData<List<INote>> Notes, int fieldId) {
        // Only a field id of BR.all marks the templates dirty; a true result lets the base class
        // schedule the rebind.
        if (fieldId == BR.all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a change made during this
            // pass sets new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<List<INote>> viewModelNotes = null;
        TemplateListViewModel viewModel = this.viewModel;
        List<INote> viewModelNotesGetValue = null;

        // bits: 0x1 templates, 0x2 view model, 0x4 everything
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelNotes = viewModel.getTemplates();
            }
            // Registering null when there is no model drops any LiveData that a previous model
            // supplied.
            updateLiveDataRegistration(0, viewModelNotes);
            if (viewModelNotes != null) {
                viewModelNotesGetValue = viewModelNotes.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // With no model, or no value posted yet, setItems receives null.
            RecyclerViewBindings.setItems(this.recyclerView, viewModelNotesGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // callback never changes, so it is bound only on a full invalidation.
            RecyclerViewBindings.setOnItemClickListener(this.recyclerView, callback);
        }
    }

    @Override
    public final void onItemSelected(int position, Object selectedItem) {

        TemplateListViewModel ViewModel = viewModel;

        // Clicks that arrive before a model is set, or after it is set to null, do nothing.
        boolean ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {


            // Every item the list reports must be an INote, matching the List<INote> given to
            // setItems.
            ViewModel.selectTemplate((INote) selectedItem);
        }
    }
}
