/*
 * Binds a NewAppsCardModel to a row of four shapeable images and one overflow text view. setItem,
 * or setVariable with BR.item, stores the model, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings then takes and clears the flags under the lock,
 * reads the four icon URLs, the overflow label and its visibility from the model, and pushes them
 * to the views. The model is not observed, so changes inside it reach the views only after another
 * setItem or invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.buildinfo2.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.pelmetra.ui.CardBindingsKt;
import com.google.android.material.imageview.ShapeableImageView;
import app.newapps.NewAppsCardModel;

public class ActionItemBinding extends NewAppsShortCardBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedBindingsStub = null;
    @Nullable
    public static final SparseIntArray includedIdsStub = null;

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Bit 0x1 means the item was replaced and bit 0x2 means a full rebind; it is read and written
     * only inside synchronized(this).
     */
    public long dirtyFlags;

    public ActionItemBinding(@Nullable DataBindingComponent component, @NonNull final View view) {
        // Six views are mapped from the layout: index 0 is the root LinearLayout, 1 to 4 are the
        // images and 5 is the text view, matching the casts below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, includedBindingsStub, includedIdsStub));
    }

    public ActionItemBinding(final DataBindingComponent component, final View view, final Object[] objects) {
        super(component, view, 0, (AppCompatTextView) objects[5], (ShapeableImageView) objects[1], (ShapeableImageView) objects[2], (ShapeableImageView) objects[3], (ShapeableImageView) objects[4]);
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        this.setRootTag(view);
        // Without this the views would stay empty until the first setItem, because executeBindings
        // writes nothing while no dirty bit is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the same lock that setItem uses means a concurrent setItem sets a
            // fresh bit and schedules another pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        final NewAppsCardModel item = this.item;
        int overflowVisibility = 0;
        String secondIconUrl = null;
        String thirdIconUrl = null;
        String firstIconUrl = null;
        String fourthIconUrl = null;
        String overflowLabel = null;
        // Either bit triggers the same full write, since 0x3 covers both item replacement and
        // invalidateAll. With a null item the defaults are written (null text, visibility 0, null
        // URLs), so old icons are cleared rather than left in place.
        final long changed = dirtyFlags & 0x3L;
        if (changed != 0L && item != null) {
            overflowVisibility = item.getOverflowVisibility();
            // Positions 1 to 4 go to firstImage through fourthImage in that order.
            secondIconUrl = item.getIconUrlAt(2);
            thirdIconUrl = item.getIconUrlAt(3);
            firstIconUrl = item.getIconUrlAt(1);
            fourthIconUrl = item.getIconUrlAt(4);
            overflowLabel = item.getOverflowLabel();
        }
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.titleView, overflowLabel);
            this.titleView.setVisibility(overflowVisibility);
            CardBindingsKt.setIconUrl(this.firstImage, firstIconUrl);
            CardBindingsKt.setIconUrl(this.secondImage, secondIconUrl);
            CardBindingsKt.setIconUrl(this.thirdImage, thirdIconUrl);
            CardBindingsKt.setIconUrl(this.fourthImage, fourthIconUrl);
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean handled = false;
        if (BR.item == variableId) {
            // The cast throws ClassCastException if the value for BR.item is not a
            // NewAppsCardModel.
            this.setItem((NewAppsCardModel) variable);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setItem(@Nullable final NewAppsCardModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
}
