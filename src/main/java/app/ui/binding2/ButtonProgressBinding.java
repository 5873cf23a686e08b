/*
 * Binds a ProgressButtonViewModel to a frame holding three styled buttons and a progress bar. It
 * keeps one button visible per style and makes text and icon tint transparent while progress
 * shows. Setters and model property callbacks OR bits into mDirtyFlags under the object lock and
 * then request a rebind. executeBindings later takes and clears those bits, calls only the model
 * getters whose bits are set, and pushes the results to the views. Each button click comes back
 * through a ClickCallback id to _internalCallbackOnClick, which forwards it to the current model's
 * onClick.
 */
package app.ui.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.buildinfo2.BR;
import app.pelmetra.ui.CardBindingsKt;
import app.ui.generated.callback.ClickCallback;
import com.lanrilor.pelmetra.ui.components.Button;
import ui.progressbutton.ProgressButtonViewModel;

public class ButtonProgressBinding extends ProgressButtonBinding implements ClickCallback.Listener {

    /**
     * Both null: this layout has no included bindings and no views reachable only by id, so
     * mapBindings fills just the five tagged slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * These listeners are created once in the constructor and attached in executeBindings only on
     * a full invalidation (bit 128). Each carries its own callback id, but every id ends in the
     * same model onClick.
     */
    @Nullable
    public final android.view.View.OnClickListener primaryClickListener;

    @Nullable
    public final android.view.View.OnClickListener secondaryClickListener;

    @Nullable
    public final android.view.View.OnClickListener tertiaryClickListener;

    // runtime
    public long mDirtyFlags = -1L;

    public ButtonProgressBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings gathers the layout's five views into an array indexed by their binding tags,
        // which the three-argument constructor then unpacks.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public ButtonProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (FrameLayout) objArr[0], (Button) objArr[2], (ProgressBar) objArr[4], (Button) objArr[1], (Button) objArr[3]);
        // The tags held the binding markers that mapBindings used to find these views, so they are
        // cleared once the views are assigned.
        this.container.setTag(null);
        this.primaryButton.setTag(null);
        this.progressBar.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        setRootTag(view);
        // Callback ids are 2 for primary, 3 for secondary and 1 for tertiary;
        // _internalCallbackOnClick receives these ids back.
        this.primaryClickListener = new ClickCallback(this, 2);
        this.secondaryClickListener = new ClickCallback(this, 3);
        this.tertiaryClickListener = new ClickCallback(this, 1);
        // Sets bit 128 and schedules the first pass, so the initial executeBindings applies every
        // view property even before a model is set.
        invalidateAll();
    }

    /**
     * Ids 1, 2 and 3 each call onClick on the model read at click time, so a click with no model
     * set does nothing; any other id is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        ProgressButtonViewModel progressButtonViewModel;
        if (i != 1) {
            if (i != 2) {
                if (i == 3 && (progressButtonViewModel = this.buttonData) != null) {
                    progressButtonViewModel.onClick();
                }
            } else if ((progressButtonViewModel = this.buttonData) != null) {
                progressButtonViewModel.onClick();
            }
        } else if ((progressButtonViewModel = this.buttonData) != null) {
            progressButtonViewModel.onClick();
        }
    }

    /**
     * Dirty bits are taken and cleared under the lock, so changes made during this pass mark the
     * next one. Each mask below then decides which getters run and which views are touched.
     */
    @Override
    public void executeBindings() {
        ColorStateList colorStateList;
        ColorStateList colorStateList2;
        ColorStateList colorStateList3;
        ColorStateList colorStateList4;
        ColorStateList colorStateList5;
        ColorStateList colorStateList6;
        String str;
        boolean z;
        boolean z2;
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        int i7;
        int i8;
        int i9;
        int i10;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProgressButtonViewModel progressButtonViewModel = this.buttonData;
        // Low bits: 1 model replaced or _all, 2 renderEnabled, 4 backgroundColorList, 8
        // showProgress, 16 textColor, 32 textColorList, 64 buttonDisabledColorList, 128 full
        // invalidation; 255 matches any of them.
        if ((j & 255) != 0) {
            // Mask 169 (128|32|8|1) is the icon step. The drawable and its position feed it, and
            // the tint there depends on showProgress and textColorList.
            if ((j & 169) == 0 || progressButtonViewModel == null) {
                i7 = 0;
                i3 = 0;
            } else {
                i7 = progressButtonViewModel.getDrawablePosition();
                i3 = progressButtonViewModel.getDrawableRes();
            }
            // Mask 145 (128|16|1): textColor drives the progress bar tint.
            if ((j & 145) != 0 && progressButtonViewModel != null) {
                i6 = progressButtonViewModel.getTextColor();
            } else {
                i6 = 0;
            }
            z = false;
            // Mask 227 (128|64|32|2|1) covers the stroke colour. Bits 2097152 and 1048576 mark the
            // local copy with renderEnabled true or false, so later steps know which colour list
            // to fetch.
            if ((j & 227) != 0) {
                if (progressButtonViewModel != null) {
                    z = progressButtonViewModel.getRenderEnabled();
                }
                if ((j & 227) != 0) {
                    if (z) {
                        j |= 2097152;
                    } else {
                        j |= 1048576;
                    }
                }
            }
            i4 = 8;
            z2 = false;
            // showProgress is read when any mask that depends on it hits. The high bits set below
            // only mark the local snapshot with the branch taken, for example 131072 when progress
            // shows at the icon step.
            if ((j & 185) != 0) {
                if (progressButtonViewModel != null) {
                    z2 = progressButtonViewModel.getShowProgress();
                }
                if ((j & 137) != 0) {
                    if (z2) {
                        j |= 2048;
                    } else {
                        j |= 1024;
                    }
                }
                if ((j & 153) != 0) {
                    long j2;
                    if (z2) {
                        j |= 8192 | 32768;
                        j2 = 524288;
                    } else {
                        j |= 4096 | 16384;
                        j2 = 262144;
                    }
                    j |= j2;
                }
                if ((j & 169) != 0) {
                    if (z2) {
                        j |= 131072;
                    } else {
                        j |= 65536;
                    }
                }
                if ((j & 137) != 0) {
                    // 0 and 8 are View.VISIBLE and View.GONE, so the progress bar shows only while
                    // showProgress is true.
                    i2 = z2 ? 0 : 8;
                } else {
                    i2 = 0;
                }
            } else {
                i2 = 0;
            }
            if ((j & 129) != 0) {
                int style;
                if (progressButtonViewModel != null) {
                    str = progressButtonViewModel.getText();
                    style = progressButtonViewModel.getStyle();
                } else {
                    str = null;
                    style = 0;
                }
                // Style picks the visible button: 1 primary, 0 secondary, 2 tertiary. For style 2,
                // i and i4 stay 8 and i5 becomes 0, so only tertiary shows. A missing model reads
                // as style 0, and any other style hides all three.
                boolean z6 = style == 1;
                boolean z7 = style == 2;
                boolean z8 = style == 0;
                if ((j & 129) != 0) {
                    if (z6) {
                        j |= 8388608;
                    } else {
                        j |= 4194304;
                    }
                }
                if ((j & 129) != 0) {
                    if (z7) {
                        j |= 33554432;
                    } else {
                        j |= 16777216;
                    }
                }
                if ((j & 129) != 0) {
                    if (z8) {
                        j |= 512;
                    } else {
                        j |= 256;
                    }
                }
                i = z6 ? 0 : 8;
                i5 = z7 ? 0 : 8;
                if (z8) {
                    i4 = 0;
                }
            } else {
                // These zeros are never applied, because the text and visibility step uses the
                // same mask 129.
                str = null;
                i4 = 0;
                i5 = 0;
                i = 0;
            }
            if ((j & 133) != 0 && progressButtonViewModel != null) {
                colorStateList4 = progressButtonViewModel.getBackgroundColorList();
            } else {
                colorStateList4 = null;
            }
            if ((j & 161) != 0 && progressButtonViewModel != null) {
                colorStateList = progressButtonViewModel.getTextColorList();
            } else {
                colorStateList = null;
            }
        } else {
            str = null;
            colorStateList = null;
            colorStateList4 = null;
            i6 = 0;
            i3 = 0;
            i = 0;
            i2 = 0;
            i5 = 0;
            i4 = 0;
            z = false;
            i7 = 0;
            z2 = false;
        }
        // 282624 is 262144|16384|4096, the bits set at the 153 step when showProgress is false, so
        // textColor is read for the opaque text case.
        if ((j & 282624) != 0 && progressButtonViewModel != null) {
            i6 = progressButtonViewModel.getTextColor();
        }
        // 1048576 marks renderEnabled false, the only case where the stroke needs the disabled
        // colour list.
        if ((j & 1048576) != 0 && progressButtonViewModel != null) {
            colorStateList3 = progressButtonViewModel.getButtonDisabledColorList();
        } else {
            colorStateList3 = null;
        }
        // 131072 marks progress showing at the icon step, which then uses the transparent list.
        if ((j & 131072) != 0 && progressButtonViewModel != null) {
            colorStateList5 = progressButtonViewModel.getTransparentColorList();
        } else {
            colorStateList5 = null;
        }
        // 2162688 is 2097152|65536: renderEnabled true or progress hidden at the icon step both
        // need textColorList. Otherwise the value read under mask 161 is kept.
        if ((j & 2162688) != 0 && progressButtonViewModel != null) {
            colorStateList2 = progressButtonViewModel.getTextColorList();
        } else {
            colorStateList2 = colorStateList;
        }
        // Mask 153 (128|16|8|1): while progress shows, each button's text colour is transparent
        // resolved from its own view; otherwise all three use textColor.
        long j3 = j & 153;
        if (j3 != 0) {
            i10 = z2 ? ViewDataBinding.getColorFromResource(this.tertiaryButton, android.R.color.transparent) : i6;
            i8 = z2 ? ViewDataBinding.getColorFromResource(this.primaryButton, android.R.color.transparent) : i6;
            i9 = z2 ? ViewDataBinding.getColorFromResource(this.secondaryButton, android.R.color.transparent) : i6;
        } else {
            i8 = 0;
            i9 = 0;
            i10 = 0;
        }
        // Icon tint is the transparent list while progress shows and textColorList otherwise. It
        // is null when the mask misses, but the icon step is skipped then too.
        long j4 = j & 169;
        if (j4 != 0) {
            if (!z2) {
                colorStateList5 = colorStateList2;
            }
        } else {
            colorStateList5 = null;
        }
        // The stroke uses textColorList when renderEnabled is true and the disabled colour list
        // when it is false.
        long j5 = j & 227;
        if (j5 != 0) {
            colorStateList6 = z ? colorStateList2 : colorStateList3;
        } else {
            colorStateList6 = null;
        }
        // Mask 131 (128|2|1): the frame and all three buttons follow renderEnabled, and are
        // disabled when no model is set.
        if ((j & 131) != 0) {
            this.container.setEnabled(z);
            this.primaryButton.setEnabled(z);
            this.secondaryButton.setEnabled(z);
            this.tertiaryButton.setEnabled(z);
        }
        if ((j & 128) != 0) {
            // The secondary button carries callback id 1 and the tertiary button id 3; all three
            // ids lead to the same model onClick.
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.tertiaryClickListener);
            this.tertiaryButton.setOnClickListener(this.secondaryClickListener);
        }
        if ((j & 129) != 0) {
            // All three buttons get the same text, and the style step's visibilities leave exactly
            // one shown for styles 0 to 2.
            TextViewBindingAdapter.setText(this.primaryButton, str);
            this.primaryButton.setVisibility(i);
            TextViewBindingAdapter.setText(this.secondaryButton, str);
            this.secondaryButton.setVisibility(i4);
            TextViewBindingAdapter.setText(this.tertiaryButton, str);
            this.tertiaryButton.setVisibility(i5);
        }
        if (j3 != 0) {
            this.primaryButton.setTextColor(i8);
            this.secondaryButton.setTextColor(i9);
            this.tertiaryButton.setTextColor(i10);
        }
        // Ripple is set only on the primary and tertiary buttons; the secondary button's
        // background tint is set separately under mask 133.
        if ((j & 161) != 0) {
            this.primaryButton.setRippleColor(colorStateList2);
            this.tertiaryButton.setRippleColor(colorStateList2);
        }
        if (j5 != 0) {
            this.primaryButton.setStrokeColor(colorStateList6);
        }
        if (j4 != 0) {
            CardBindingsKt.setDrawableWithTint(this.primaryButton, i3, i7, colorStateList5);
            CardBindingsKt.setDrawableWithTint(this.secondaryButton, i3, i7, colorStateList5);
            CardBindingsKt.setDrawableWithTint(this.tertiaryButton, i3, i7, colorStateList5);
        }
        // The tint setters used here exist only from API 21, so older platforms keep the default
        // progress and background tint.
        if ((j & 145) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.progressBar.setIndeterminateTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(i6));
        }
        if ((j & 137) != 0) {
            this.progressBar.setVisibility(i2);
        }
        if ((j & 133) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.secondaryButton.setBackgroundTintList(colorStateList4);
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
            // 128 lies in every mask that executeBindings uses, so the next pass rebinds
            // everything.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Only BR.buttonData is accepted; false tells the caller this binding has no variable with
     * that id.
     */
    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BR.buttonData != i) {
            return false;
        }
        setButtonData((ProgressButtonViewModel) obj);
        return true;
    }

    @Override
    public void setButtonData(@Nullable ProgressButtonViewModel progressButtonViewModel) {
        // Registering the model in observed slot 0 makes its property changes arrive at
        // onFieldChange with id 0.
        updateRegistration(0, progressButtonViewModel);
        this.buttonData = progressButtonViewModel;
        synchronized (this) {
            // Bit 1 is in every mask except the click-listener one, so replacing the model
            // refreshes all bound properties.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.buttonData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0 is observed, so changes from any other slot are rejected.
        if (i != 0) {
            return false;
        }
        return onChangeButtonModel((ProgressButtonViewModel) obj, i2);
    }

    /**
     * Each recognised property sets only its own bit, so only the views that depend on it rebind.
     * Other properties, such as text or style, return false and refresh only when the model is
     * replaced or everything is invalidated.
     */
    public final boolean onChangeButtonModel(ProgressButtonViewModel progressButtonViewModel, int i) {
        if (i == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == BR.renderEnabled) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == BR.backgroundColorList) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i == BR.showProgress) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i == BR.textColor) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == BR.textColorList) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (i != BR.buttonDisabledColorList) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
    }
}
