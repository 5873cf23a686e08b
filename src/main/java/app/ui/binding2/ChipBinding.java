/*
 * Concrete status-chip binding. setViewModel stores the model and sets bit 0x1, and invalidateAll
 * sets 0x2. executeBindings then takes and clears the mask, reads the text, icon and resolved
 * colors from the model, and pushes them onto the container, icon and label. No fields are
 * observed, so a model whose values change is redrawn only when setViewModel or invalidateAll is
 * called again.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.buildinfo2.BR;
import app.pelmetra.ui.CardBindingsKt;
import statuschip.StatusChipViewModel;

public class ChipBinding extends ChipBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ChipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: container, icon and label, unpacked by index in the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because this binding registers no observables.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.container.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask that executeBindings tests, so a full invalidation
            // redraws every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((StatusChipViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are ever registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void setViewModel(@Nullable StatusChipViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setViewModel call during this pass
        // leaves its bit for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String textValue = null;
        StatusChipViewModel ViewModel = viewModel;
        long viewModelDirty = dirtyFlags & 0x3L;
        int backgroundColor = 0;
        int foregroundColor;
        int iconValue;
        int iconVisibility;
        if (viewModelDirty != 0L) {
            int resolvedBackgroundColor;
            // A null model leaves the text null, both colors 0 and the icon 0, which hides the
            // icon.
            if (ViewModel != null) {
                textValue = ViewModel.getText();
                foregroundColor = ViewModel.getResolvedForegroundColor();
                iconValue = ViewModel.getIcon();
                resolvedBackgroundColor = ViewModel.getResolvedBackgroundColor();
            } else {
                resolvedBackgroundColor = 0;
                foregroundColor = 0;
                iconValue = 0;
            }
            // An icon id of 0 means no icon. For example, getIcon() returning 0 sets
            // iconVisibility to 8 (GONE), while any other id gives 0 (VISIBLE).
            boolean iconIsEmpty = iconValue == 0;
            if (viewModelDirty != 0L) {
                dirtyFlags |= iconIsEmpty ? 0x8L : 0x4L;
            }
            if (iconIsEmpty) {
                iconVisibility = 8;
            } else {
                iconVisibility = 0;
            }
            backgroundColor = resolvedBackgroundColor;
        } else {
            iconVisibility = 0;
            foregroundColor = 0;
            iconValue = 0;
        }
        // Both bits route to the same updates: background tint on the container, foreground tint
        // and visibility on the icon, the icon id passed to loadImage even when it is 0, and the
        // label text.
        if ((dirtyFlags & 0x3L) != 0L) {
            CardBindingsKt.setBackgroundTint(container, backgroundColor);
            CardBindingsKt.setImageTint(icon, foregroundColor);
            icon.setVisibility(iconVisibility);
            CardBindingsKt.loadImage(icon, iconValue, null, null, null, null);
            TextViewBindingAdapter.setText(label, textValue);
        }
    }
}
