/*
 * Binds a card model to a header row with two icons. The start icon shows only for cancelable
 * cards, is enabled according to isCloseEnabled and closes the card when clicked. The end icon
 * loads from a resource id and a URL. Setters and observer callbacks set dirty bits under the
 * lock: 1 for data set or _all, 2 for closeEnabled, 4 for full invalidation. executeBindings
 * consumes those bits.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.buildinfo2.BR;
import app.card.BaseCard;
import app.shortcard.ShortCardModel;
import app.pelmetra.ui.CardBindingsKt;
import app.ui.generated.callback.ClickCallback;

public class CardImageBinding extends ShortCardHeaderBinding implements ClickCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout container;

    @Nullable
    public final android.view.View.OnClickListener clickListener;

    // runtime
    public long mDirtyFlags = -1L;

    public CardImageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings gathers three views: index 0 is the root LinearLayout, and indexes 1 and 2
        // are the image views handed to the parent binding.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public CardImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (AppCompatImageView) objArr[2], (AppCompatImageView) objArr[1]);
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        this.container = (LinearLayout) objArr[0];
        this.container.setTag(null);
        setRootTag(view);
        // Single callback with id 1; _internalCallbackOnClick does not look at the id.
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * Header data is read at click time, so with none set the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        BaseCard baseCard = this.mHeaderData;
        if (baseCard != null) {
            baseCard.closeCard();
        }
    }

    @Override
    public void executeBindings() {
        int i;
        int i2;
        String str;
        int i3;
        long j2;
        synchronized (this) {
            j2 = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean z = false;
        BaseCard baseCard = this.mHeaderData;
        // Mask 7 includes bit 2, so a closeEnabled change re-evaluates only the enabled state, not
        // the icon or visibility.
        if ((j2 & 7) != 0) {
            z = baseCard != null ? baseCard.isCloseEnabled() : false;
        }
        if ((j2 & 5) != 0) {
            boolean cancelable;
            if (baseCard != null) {
                i2 = baseCard.getIcon();
                cancelable = baseCard.isCancelable();
                str = baseCard.getIconUrl();
            } else {
                str = null;
                i2 = 0;
                cancelable = false;
            }
            if ((j2 & 5) != 0) {
                j2 |= cancelable ? 16 : 8;
            }
            // 0 is VISIBLE for cancelable cards and 8 is GONE otherwise, also GONE when no data is
            // set.
            i3 = cancelable ? 0 : 8;
            i = i2;
        } else {
            str = null;
            i3 = 0;
            i = 0;
        }
        if ((j2 & 7) != 0) {
            this.iconStart.setEnabled(z);
        }
        // The listener is attached only on full invalidation, which the constructor triggers.
        if ((j2 & 4) != 0) {
            this.iconStart.setOnClickListener(this.clickListener);
        }
        if ((j2 & 5) != 0) {
            this.iconStart.setVisibility(i3);
            // With no data, both helpers get a null URL and resource id 0.
            CardBindingsKt.setShouldBrandIcon(this.iconEnd, str);
            CardBindingsKt.loadImage(this.iconEnd, i, str, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 hits every mask in executeBindings, so all view steps rerun.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only BR.headerData is accepted; any other id returns false.
        if (BR.headerData != i) {
            return false;
        }
        setHeaderData((ShortCardModel) obj);
        return true;
    }

    @Override
    public void setHeaderData(@Nullable ShortCardModel shortCardModel) {
        // Observing slot 0 lets closeEnabled changes reach onFieldChange.
        updateRegistration(0, shortCardModel);
        this.mHeaderData = shortCardModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.headerData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeModel((ShortCardModel) obj, i2);
    }

    /**
     * Only _all and closeEnabled are tracked. Changes to the icon, URL or cancelable flag show up
     * only after setHeaderData or invalidateAll.
     */
    public final boolean onChangeModel(ShortCardModel shortCardModel, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == BR.closeEnabled) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }
}
