/*
 * Binds an about screen's three text views to a settings view model. Each of three LiveData values
 * (version name, build date, version code) is read, formatted with a string resource and written
 * into its own text view. Setters and LiveData callbacks only set bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits and recomputes just the views whose
 * masks overlap them. Each LiveData has a fixed local field slot (0, 1, 2) used by both the
 * registration calls and the onFieldChange switch, so slot numbers and flag bits must change
 * together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.lormevio.solrodor.ui.R;

import app.binding.BR;
import app.nav.SettingListViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AboutInfoBinding extends SettingListBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appbarLayout, 4);
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
  }
  // views
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final AppCompatTextView versionText;
  @NonNull
  public final AppCompatTextView buildNumberText;
  @NonNull
  public final AppCompatTextView buildDateText;

  public AboutInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots in total, covering the four tagged views and the three id-mapped ones above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public AboutInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of local observable fields, one per LiveData slot handled in
    // onFieldChange; the inherited views come from the id-mapped indices.
    super(bindingComponent, root, 3
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        );
    this.root = (ConstraintLayout) bindings[0];
    // Each tagged view has its binding tag cleared once mapBindings has located it.
    this.root.setTag(null);
    this.versionText = (AppCompatTextView) bindings[1];
    this.versionText.setTag(null);
    this.buildNumberText = (AppCompatTextView) bindings[2];
    this.buildNumberText.setTag(null);
    this.buildDateText = (AppCompatTextView) bindings[3];
    this.buildDateText.setTag(null);
    setRootTag(root);
    // Runs after every view field is assigned; it also replaces the all-ones initial value of
    // mDirtyFlags with just the initial-binding bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x10 is in every mask checked in executeBindings, so the next
      // pass recomputes all three texts.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is owed; executeBindings resets the flags to zero when it runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable is accepted; any other id returns false so the caller knows this
    // layout does not hold it.
    if (BR.viewModel == variableId) {
      setViewModel((SettingListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SettingListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is in all three masks, so a new view model makes all three LiveData objects be
      // re-read and their observers moved onto them.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number is the one passed to updateLiveDataRegistration in executeBindings; unknown
    // slots report no change.
    switch (localFieldId) {
      case 0 :
        return onVersionChanged((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onBuildDateChanged((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onBuildNumberChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  public final boolean onVersionChanged(MutableLiveData<String> versionName, int fieldId) {
    // Only a whole-object change (BR._all) marks the bit and returns true; any other field id
    // leaves the flags alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onBuildDateChanged(MutableLiveData<String> buildDate, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onBuildNumberChanged(MutableLiveData<String> versionCode, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a change arriving while views are
      // updated sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelVersionNameGet = null;
    java.lang.String versionTextAndroidStringVersionStringViewModelVersionNameGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVersionName = null;
    java.lang.String buildNumberTextAndroidStringBuildNumberStringViewModelVersionCodeGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBuildDate = null;
    java.lang.String viewModelBuildDateGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVersionCode = null;
    java.lang.String buildDateTextAndroidStringBuildDateStringViewModelBuildDateGet = null;
    java.lang.String viewModelVersionCodeGet = null;
    SettingListViewModel viewModel = this.mViewModel;

    // 0x1f covers all five flags; with none set nothing is read and no view is touched.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 is initial binding, view model or version name. Example: if only the version name
      // LiveData changes, flags are 0x1, so this block and the versionText update run, while 0x1a
      // and 0x1c miss and the other two views keep their text.
      if (((dirtyFlags & 0x19L) != 0)) {
        if (viewModel != null) {
          // read viewModel.getVersionName()
          viewModelVersionName = viewModel.getVersionName();
        }
        // With no view model this receives null, which drops any observer left on slot 0;
        // otherwise it observes the current LiveData.
        updateLiveDataRegistration(0, viewModelVersionName);


        if (viewModelVersionName != null) {
          // read viewModel.getVersionName().getValue()
          viewModelVersionNameGet = viewModelVersionName.getValue();
        }


        // read string.version, viewModel.getVersionName().getValue()
        versionTextAndroidStringVersionStringViewModelVersionNameGet = versionText.getResources().getString(R.string.version, viewModelVersionNameGet);
      }
      // 0x1a selects the build date: initial binding, view model or flag 1.
      if (((dirtyFlags & 0x1aL) != 0)) {
        if (viewModel != null) {
          // read viewModel.getBuildDate()
          viewModelBuildDate = viewModel.getBuildDate();
        }
        updateLiveDataRegistration(1, viewModelBuildDate);


        if (viewModelBuildDate != null) {
          // read viewModel.getBuildDate().getValue()
          viewModelBuildDateGet = viewModelBuildDate.getValue();
        }


        // read string.build_date, viewModel.getBuildDate().getValue()
        buildDateTextAndroidStringBuildDateStringViewModelBuildDateGet = buildDateText.getResources().getString(R.string.build_date, viewModelBuildDateGet);
      }
      // 0x1c selects flag 2, the version code LiveData, whose formatted text goes to
      // buildNumberText.
      if (((dirtyFlags & 0x1cL) != 0)) {
        if (viewModel != null) {
          // read viewModel.getVersionCode()
          viewModelVersionCode = viewModel.getVersionCode();
        }
        updateLiveDataRegistration(2, viewModelVersionCode);


        if (viewModelVersionCode != null) {
          // read viewModel.getVersionCode().getValue()
          viewModelVersionCodeGet = viewModelVersionCode.getValue();
        }


        // read string.build_number, viewModel.getVersionCode().getValue()
        buildNumberTextAndroidStringBuildNumberStringViewModelVersionCodeGet = buildNumberText.getResources().getString(R.string.build_number, viewModelVersionCodeGet);
      }
    }
    // Uses the same mask as the computation above, so a text is set only in a pass that just
    // recomputed it; otherwise its local is still null.
    if ((dirtyFlags & 0x19L) != 0) {

      TextViewBindingAdapter.setText(this.versionText, versionTextAndroidStringVersionStringViewModelVersionNameGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      TextViewBindingAdapter.setText(this.buildNumberText, buildNumberTextAndroidStringBuildNumberStringViewModelVersionCodeGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      TextViewBindingAdapter.setText(this.buildDateText, buildDateTextAndroidStringBuildDateStringViewModelBuildDateGet);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): viewModel.versionName
      flag 1 (0x2L): viewModel.buildDate
      flag 2 (0x4L): viewModel.versionCode
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): initial binding
    flag mapping end*/
}
