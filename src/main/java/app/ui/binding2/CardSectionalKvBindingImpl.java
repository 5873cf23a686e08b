/*
 * Binds the card_sectional_kv layout. It hides the container when the card has no sectioned
 * key-value groups and passes the list to setSectionalKeyValues. Bit 0x1 of mDirtyFlags marks the
 * item as changed and bit 0x2 marks a full invalidation. setItem, onChangeItem and invalidateAll
 * only set bits and request a rebind. executeBindings swaps the mask out under the lock and then
 * updates the views.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardSectionalKvBindingImpl extends CardSectionalKvBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, and the constructor then replaces it through invalidateAll; every
     * read and write happens inside a block synchronized on this object.
     */
    public long mDirtyFlags = -1L;

    public CardSectionalKvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public CardSectionalKvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
        );
        // Clears the container's tag, ties the binding to the root and schedules a first full
        // bind.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (app.buildinfo2.BR.item == variableId) {
            setItem((app.cards.InfoCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.cards.InfoCard Item) {
        // Observer slot 0 watches the item, so its change notifications come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.buildinfo2.BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((app.cards.InfoCard) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(app.cards.InfoCard Item, int fieldId) {
        // Only an all-properties notification reruns the bindings; a notification for a single
        // property returns false and leaves the views unchanged.
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is cleared while the lock is held, so any change made during this pass sets
            // new bits and requests another pass.
            mDirtyFlags = 0;
        }
        app.cards.InfoCard Item = this.item;
        java.util.List<app.cards.SectionedKeyValues> ItemSectionedKeyValues = null;
        int ItemSectionedKeyValuesSizeInt0 = 0;
        boolean ItemSectionedKeyValuesEmpty = false;
        int ItemSectionedKeyValuesEmptyViewGONEViewVISIBLE = 0;

        // Both the item bit and the invalidation bit recompute the values. A null item or a null
        // list counts as size 0. For example, an empty list gives GONE and hides the container,
        // while three groups give VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Item != null) {
                    // read Item.sectionedKeyValues
                    ItemSectionedKeyValues = Item.getSectionedKeyValues();
                }


                // read Item.sectionedKeyValues.size()
                ItemSectionedKeyValuesSizeInt0 = ((ItemSectionedKeyValues) != null) ? ItemSectionedKeyValues.size() : 0;


                // read (Item.sectionedKeyValues.size() == 0)
                ItemSectionedKeyValuesEmpty = (ItemSectionedKeyValuesSizeInt0) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(ItemSectionedKeyValuesEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (Item.sectionedKeyValues.size() == 0) ? View.GONE : View.VISIBLE
                ItemSectionedKeyValuesEmptyViewGONEViewVISIBLE = ((ItemSectionedKeyValuesEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setVisibility(ItemSectionedKeyValuesEmptyViewGONEViewVISIBLE);
            // The adapter gets the list exactly as read, possibly null, together with the item,
            // even when the container was just hidden.
            app.pelmetra.ui.CardBindingsKt.setSectionalKeyValues(this.container, ItemSectionedKeyValues, Item);
        }
    }
}
