/*
 * Shows or hides the card image and hands it the banner value from a BaseCard. setViewModel
 * registers the card as observed field 0 and marks bit 0x1, invalidateAll marks 0x2, and
 * onViewModelChange reacts only to whole-object notifications. executeBindings takes and clears
 * the dirty bits. When either bit of 0x3 is set, it reads getImageBanner and isImageBannerVisible
 * and applies them to the image.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.pelmetra.ui.CardBindingsKt;
import app.card.BaseCard;
import app.buildinfo2.BR;

public class ImageLayoutInCardComponentBindingImpl extends ImageLayoutInCardComponentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // There are no ids to map, because the layout's single view is the root and sits in slot 0.
    sViewsWithIds = null;
  }

  public long mDirtyFlags = -1L;
  public ImageLayoutInCardComponentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot is enough because the image itself is the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public ImageLayoutInCardComponentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (AppCompatImageView) bindings[0]
        );
    this.image.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 falls inside the 0x3 mask, so a full invalidation reapplies both visibility and
      // banner.
      mDirtyFlags = 2L;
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
    // Only BR.viewModel routes to setViewModel. Any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((BaseCard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BaseCard ViewModel) {
    // Moves the observer to the new card so that its notifications reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChange((BaseCard) object, fieldId);
    }
    return false;
  }
  public final boolean onViewModelChange(BaseCard viewModel, int fieldId) {
    // Property-specific ids fall through to false and cause no rebind, and only BR._all marks the
    // card dirty.
    if (fieldId == BR._all) {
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
    // Taking a snapshot and clearing it under the lock means changes made during this pass
    // schedule another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelIsImageBannerVisibleViewVISIBLEViewGONE = 0;
    String viewModelImageBanner = null;
    BaseCard viewModel = mViewModel;
    boolean viewModelIsImageBannerVisible = false;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null card, the banner is null and visibility is false, so the image is GONE and
        // setBannerUrl receives null.
        if (viewModel != null) {
          // read viewModel.getImageBanner()
          viewModelImageBanner = viewModel.getImageBanner();
          // read viewModel.isImageBannerVisible()
          viewModelIsImageBannerVisible = viewModel.isImageBannerVisible();
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if (viewModelIsImageBannerVisible) {
            dirtyFlags |= 0x8L;
          }
          else {
            dirtyFlags |= 0x4L;
          }
        }

            // read viewModel.isImageBannerVisible() ? View.VISIBLE : View.GONE
            viewModelIsImageBannerVisibleViewVISIBLEViewGONE = (viewModelIsImageBannerVisible) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.image.setVisibility(viewModelIsImageBannerVisibleViewVISIBLEViewGONE);
      // Runs even when the image has just been hidden.
      CardBindingsKt.setBannerUrl(this.image, viewModelImageBanner);
    }
  }
}
