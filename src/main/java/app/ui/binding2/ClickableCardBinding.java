/*
 * Binds a TileViewModel to a ConstraintLayout card with three icons, two text views and a corner
 * icon, and sends clicks back to the model. setShape registers the model as observed slot 0, so
 * its property changes arrive in onFieldChange: an iconUrl change sets bit 0x1 and a shape change
 * sets 0x4, while setShape itself sets 0x1 and invalidateAll sets 0x8. executeBindings then
 * rewrites only the view groups whose bits are set. Clicks on the root and on thirdIcon reach
 * _internalCallbackOnClick through two ClickCallback listeners and call performTileClick or
 * performMoreClick.
 */
package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.buildinfo2.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.generated.callback.ClickCallback;
import app.pelmetra.ui.CardBindingsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ui.tile.TileViewModel;

public class ClickableCardBinding extends CardTileBinding implements ClickCallback.Listener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedBindingsStub = null;
    @Nullable
    public static final SparseIntArray includedIdsStub = null;

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 model or its iconUrl changed, 0x4 its shape property changed, 0x8 full rebind;
     * guarded by synchronized(this).
     */
    public long dirtyFlags;
    @Nullable
    public final View.OnClickListener clickListener1;
    @Nullable
    public final View.OnClickListener clickListener2;

    public ClickableCardBinding(@Nullable final DataBindingComponent component, @NonNull final View view) {
        // Seven views are mapped; index 0 is the root ConstraintLayout and the other six are
        // passed to the base constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includedBindingsStub, includedIdsStub));
    }

    public ClickableCardBinding(final DataBindingComponent component, final View view, final Object[] objects) {
        // A localFieldCount of 1 reserves observable slot 0, the slot setShape registers the
        // TileViewModel in.
        super(component, view, 1, (AppCompatImageView) objects[2], (AppCompatImageView) objects[5], (AppCompatImageView) objects[6], (TextView) objects[4], (TextView) objects[3], (AppCompatImageView) objects[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.endIcon.setTag(null);
        this.setRootTag(view);
        // Both listeners exist before invalidateAll, so the first pass, which sees bit 0x8, can
        // attach them.
        this.clickListener1 = new ClickCallback(this, 1);
        this.clickListener2 = new ClickCallback(this, 2);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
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
        // Only slot 0 is ever registered, so any other id returns false and leaves the flags
        // untouched.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onViewModelChanged((TileViewModel) object, fieldId);
            }
        }
    }

    public final boolean onViewModelChanged(final TileViewModel shape, final int fieldId) {
        // Returning true tells the base binding the change matters, which makes it request a
        // rebind.
        if (fieldId == BR.iconUrl) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Only the meta icon depends on this property
        if (fieldId == BR.shape) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TileViewModel shape = this.shape;
        String subTitleValue = null;
        boolean renderDisabled = false;
        int icon = 0;
        String subTitle = null;
        Drawable drawableIcon = null;
        int topLeftCornerIcon = 0;
        String iconUrl = null;
        String authTokenValue = null;
        int metaIcon = 0;
        int titleVisibility = 0;
        int moreVisibility = 0;
        int topLeftCornerVisibility = 0;
        int metaIconVisibility = 0;
        // 0xD is 0x1, 0x4 and 0x8 together. The inner 0x9 test skips reading text and icons when
        // only the shape property changed, so a 0x4-only pass recomputes just the meta icon.
        if ((dirtyFlags & 0xDL) != 0L) {
            if ((dirtyFlags & 0x9L) != 0L) {
                Function0<Unit> onMoreClick = null;
                if (shape != null) {
                    subTitleValue = shape.getText();
                    icon = shape.getIcon();
                    subTitle = shape.getSubTitle();
                    renderDisabled = shape.getShouldRenderDisabled();
                    drawableIcon = shape.getDrawableIcon();
                    topLeftCornerIcon = shape.getTopLeftCornerIcon();
                    iconUrl = shape.getIconUrl();
                    onMoreClick = shape.getOnMoreClick();
                    authTokenValue = shape.getAuthToken();
                }
                // Example: getText() returns "" so titleVisibility is 8 (GONE); topLeftCornerIcon
                // 0 hides endIcon; a null onMoreClick hides thirdIcon.
                final boolean empty = TextUtils.isEmpty(subTitleValue);
                final boolean hasTopLeftCornerIcon = topLeftCornerIcon != 0;
                final boolean noMoreClick = onMoreClick == null;
                if ((dirtyFlags & 0x9L) != 0L) {
                    dirtyFlags |= empty ? 128L : 64L;
                }
                if ((dirtyFlags & 0x9L) != 0L) {
                    dirtyFlags |= hasTopLeftCornerIcon ? 512L : 256L;
                }
                if ((dirtyFlags & 0x9L) != 0L) {
                    dirtyFlags |= noMoreClick ? 32L : 16L;
                }
                titleVisibility = empty ? 8 : 0;
                topLeftCornerVisibility = hasTopLeftCornerIcon ? 0 : 8;
                moreVisibility = noMoreClick ? 8 : 0;
            }
            // The meta icon is read on every pass that reaches here, including a shape-only
            // change; a null shape leaves it 0, which hides secondIcon.
            if (shape != null) {
                metaIcon = shape.getMetaIcon();
            }
            final boolean hasMetaIcon = metaIcon != 0;
            if ((dirtyFlags & 0xDL) != 0L) {
                dirtyFlags |= hasMetaIcon ? 2048L : 1024L;
            }
            metaIconVisibility = hasMetaIcon ? 0 : 8;
        }
        // The listeners are final, so they are attached only on a full rebind, not each time the
        // model changes.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.clickListener1);
            this.thirdIcon.setOnClickListener(this.clickListener2);
        }
        if ((0x9L & dirtyFlags) != 0x0L) {
            CardBindingsKt.setRenderDisabled(this.rootLayout, renderDisabled);
            // The scale type is always FIT_CENTER here; the scaleType field set through
            // setVariable is not read in this method.
            CardBindingsKt.loadImage(this.firstIcon, icon, iconUrl, authTokenValue, drawableIcon, ImageView.ScaleType.FIT_CENTER);
            this.thirdIcon.setVisibility(moreVisibility);
            TextViewBindingAdapter.setText(this.titleView, subTitleValue);
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, subTitle);
            this.endIcon.setVisibility(topLeftCornerVisibility);
            // Only the resource id is passed for endIcon, so a zero id is loaded while the view is
            // also set to GONE.
            CardBindingsKt.loadImage(this.endIcon, topLeftCornerIcon, (String) null, (String) null, (Drawable) null, (ImageView.ScaleType) null);
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            this.secondIcon.setVisibility(metaIconVisibility);
            CardBindingsKt.loadImage(this.secondIcon, metaIcon, (String) null, (String) null, (Drawable) null, (ImageView.ScaleType) null);
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // The scale type is stored without setting a dirty bit or requesting a rebind.
        if (BR.scaleType == variableId) {
            this.setScaleType((ImageView.ScaleType) variable);
        }
        else {
            // The tile model arrives under the variable id BR.item, and setShape also notifies
            // BR.item.
            if (BR.item != variableId) {
                return false;
            }
            this.setShape((TileViewModel) variable);
        }
        return true;
    }

    @Override
    public void setScaleType(@Nullable final ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void setShape(@Nullable final TileViewModel shape) {
        // Registering before the field is assigned moves slot 0 from the old model to the new one,
        // so only the current model's changes reach onViewModelChanged.
        this.updateRegistration(0, shape);
        this.shape = shape;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // If no model is bound, both clicks are ignored.
        switch (sourceId) {
            case 2: {
                final TileViewModel shape = this.shape;
                int performMoreClick;
                if (shape != null) {
                    performMoreClick = 1;
                }
                else {
                    performMoreClick = 0;
                }
                if (performMoreClick != 0) {
                    shape.performMoreClick();
                    return;
                }
                break;
            }
            case 1: {
                final TileViewModel shape2 = this.shape;
                int performTileClick;
                if (shape2 != null) {
                    performTileClick = 1;
                }
                else {
                    performTileClick = 0;
                }
                if (performTileClick != 0) {
                    shape2.performTileClick();
                }
            }
            break;
        }
    }
}
