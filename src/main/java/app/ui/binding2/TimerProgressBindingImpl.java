/*
 * Concrete binding for component_timer_progress that shows a TimerViewModel as a circular progress
 * bar and a number. When the model is counting down it shows remaining time, and otherwise it
 * shows elapsed time. In dirtyFlags, bit 0x1 marks a new or fully changed model, 0x2 an elapsed
 * change, 0x4 a remaining change and 0x8 a full invalidation. setViewModel and onChangeViewModel
 * set these bits and schedule a pass. executeBindings then uses mask 0x9 for the bar's maximum and
 * drawable and mask 0xf for the progress value and text.
 */
package app.ui.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrilor.pelmetra.core.R;

import app.buildinfo2.BR;
import timer.TimerViewModel;

public class TimerProgressBindingImpl extends TimerProgressBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * All ones until the constructor's invalidateAll sets it to 0x8.
   */
  public long dirtyFlags = -1L;

  public TimerProgressBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 3 slots: 0 the root frame, 1 the progress bar, 2 the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public TimerProgressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ProgressBar) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    this.timerText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the rebind-everything bit; it is assigned, not OR-ed, so it replaces any earlier
        // bits.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((TimerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TimerViewModel ViewModel) {
    // Moves observable slot 0 to the new model, so its elapsed and remaining changes reach
    // onChangeViewModel.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((TimerViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModel(TimerViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    // A change to elapsed or remaining only refreshes the progress and text; the maximum and
    // drawable under mask 0x9 are left as they are.
    if (fieldId == BR.elapsed) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.remaining) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Taking and clearing the mask together under the lock keeps a tick that arrives mid-pass
      // for the next pass.
      this.dirtyFlags = 0;
    }
    int viewModelInitialTime = 0;
    boolean viewModelIsCountingDown = false;
    int viewModelElapsed = 0;
    Drawable progressBarContextGetDrawableCircleProgressCountdownProgressBarContextGetDrawableCircleProgressCountup = null;
    int viewModelRemaining = 0;
    java.lang.String viewModelRemainingIsCountingDownElapsedBoolean = null;
    int viewModelRemainingIsCountingDownElapsed = 0;

    TimerViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


        // initialTime is read again only for a new model or a full invalidation; for example, an
        // elapsed tick (mask 0x2) skips it.
        if((dirtyFlags & 0x9L) != 0) {
            if (viewModel != null) {
                // read viewModel.initialTime
                viewModelInitialTime = viewModel.getInitialTime();
            }
        }


            // isCountingDown is read on every pass because every output depends on it; a null
            // model counts as counting up.
            if (viewModel != null) {
                // read viewModel.isCountingDown()
                viewModelIsCountingDown = viewModel.isCountingDown();
            }
        // Bit 0x20 means remaining will be shown and 0x10 means elapsed will be shown, so only the
        // value actually displayed is fetched below.
        if((dirtyFlags & 0xfL) != 0) {
            if(viewModelIsCountingDown) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(viewModelIsCountingDown) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


        if((dirtyFlags & 0x10L) != 0) {
            if (viewModel != null) {
                // read viewModel.elapsed
                viewModelElapsed = viewModel.getElapsed();
            }
        }
        if((dirtyFlags & 0x20L) != 0) {
            if (viewModel != null) {
                // read viewModel.remaining
                viewModelRemaining = viewModel.getRemaining();
            }
        }

        // Example: counting down with remaining 42 shows "42" and sets progress to 42; counting up
        // with elapsed 7 shows "7"; with a null model both values stay 0, so the text is "0".
        if((dirtyFlags & 0xfL) != 0) {
            if(viewModelIsCountingDown) {
                    viewModelRemainingIsCountingDownElapsed = viewModelRemaining;
            }
            else {
                    viewModelRemainingIsCountingDownElapsed = viewModelElapsed;
            }
            // Plain decimal text with no unit or other formatting.
            viewModelRemainingIsCountingDownElapsedBoolean = java.lang.Integer.toString(viewModelRemainingIsCountingDownElapsed);
        }
        if((dirtyFlags & 0x9L) != 0) {
            // countdown and countup use different progress drawables
            progressBarContextGetDrawableCircleProgressCountdownProgressBarContextGetDrawableCircleProgressCountup = AppCompatResources.getDrawable(this.progressBar.getContext(), viewModelIsCountingDown ? R.drawable.circle_progress_countdown : R.drawable.circle_progress_countup);
        }
    }
    // The maximum is set before the progress below because ProgressBar clamps progress to its
    // current maximum; with initialTime 60 and remaining 45, the bar is three quarters full.
    if ((dirtyFlags & 0x9L) != 0) {

        this.progressBar.setMax(viewModelInitialTime);
        this.progressBar.setProgressDrawable(progressBarContextGetDrawableCircleProgressCountdownProgressBarContextGetDrawableCircleProgressCountup);
    }
    if ((dirtyFlags & 0xfL) != 0) {

        this.progressBar.setProgress(viewModelRemainingIsCountingDownElapsed);
        TextViewBindingAdapter.setText(this.timerText, viewModelRemainingIsCountingDownElapsedBoolean);
    }
  }
}
