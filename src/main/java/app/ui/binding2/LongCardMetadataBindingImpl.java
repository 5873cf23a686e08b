/*
 * Fills the long_card_metadata views from an InfoCard. The title goes to titleView, and the
 * subtitle goes to subtitleView, which is hidden together with detailView when the subtitle is
 * empty or missing. Bits in mDirtyFlags track what changed: 0x1 for item or all properties, 0x2
 * for title and 0x4 for invalidateAll. setItem, onChangeItem and invalidateAll only set bits and
 * request a rebind, and executeBindings consumes them. A title notification refreshes only the
 * title, while the subtitle is read again only on a new item or a full invalidation.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LongCardMetadataBindingImpl extends LongCardMetadataBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public LongCardMetadataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views, the root LinearLayout at index 0 and the three text views; only the
        // item is observed, hence the local field count of 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LongCardMetadataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 1 become detailView, subtitleView and titleView, following the parent
        // constructor's parameter order.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.detailView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside both masks tested by executeBindings (0x5 and 0x7), so a full
                // invalidation refreshes every view.
                mDirtyFlags = 0x4L;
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
    /**
     * Only all-properties and title notifications cause a rebind; any other property returns
     * false, so the subtitle changes only through setItem or invalidateAll.
     */
    public final boolean onChangeItem(app.cards.InfoCard Item, int fieldId) {
        if (fieldId == app.buildinfo2.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == app.buildinfo2.BR.title) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        java.lang.String ItemTitle = null;
        java.lang.String ItemSubTitle = null;
        boolean ItemSubTitleEmpty = false;
        int ItemSubTitleEmptyViewGONEViewVISIBLE = 0;
        app.cards.InfoCard Item = this.item;

        if ((dirtyFlags & 0x7L) != 0) {

            // Subtitle work runs for mask 0x5, a new item or a full invalidation, but not for a
            // title-only change. A null item or null subtitle counts as length 0. For example, ""
            // or null gives GONE, and "v2" gives VISIBLE.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (Item != null) {
                        // read Item.subTitle
                        ItemSubTitle = ((app.card.BaseCard)Item).getSubTitle();
                    }


                    // read Item.subTitle.length() == 0
                    ItemSubTitleEmpty = (((ItemSubTitle) != null) ? ItemSubTitle.length() : 0) == (0);
                if((dirtyFlags & 0x5L) != 0) {
                    if(ItemSubTitleEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read (Item.subTitle.length() == 0) ? View.GONE : View.VISIBLE
                    ItemSubTitleEmptyViewGONEViewVISIBLE = ((ItemSubTitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // The title is read for any of the three bits, through a cast to
                // app.card.BaseCard, so the item has to be one.
                if (Item != null) {
                    // read Item.title
                    ItemTitle = ((app.card.BaseCard)Item).getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // detailView gets no text here; its visibility simply follows the subtitle's.
            this.detailView.setVisibility(ItemSubTitleEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, ItemSubTitle);
            this.subtitleView.setVisibility(ItemSubTitleEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, ItemTitle);
        }
    }
}
