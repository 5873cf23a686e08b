/*
 * Abstract binding for the component_timer_progress layout. It holds a ProgressBar, a TextView and
 * the bound TimerViewModel, and a concrete subclass implements setViewModel. The static inflate
 * and bind methods create an instance from R.layout.component_timer_progress or attach one to an
 * existing view through ViewDataBinding. The short overloads supply DataBindingUtil's default
 * component.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.core.R;

import timer.TimerViewModel;

public abstract class TimerProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timerText;

  /**
   * Value returned by getViewModel and read by the subclass during binding; it may be null.
   */
  @Bindable
  public TimerViewModel mViewModel;

  /**
   * Takes the progress bar and text view already found in the inflated layout.
   */
  public TimerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView timerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.timerText = timerText;
  }

  public abstract void setViewModel(@Nullable TimerViewModel viewModel);

  @Nullable
  public TimerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TimerProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.component_timer_progress, adding it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<TimerProgressBinding>inflateInternal(inflater, R.layout.component_timer_progress, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TimerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<TimerProgressBinding>inflateInternal(inflater, R.layout.component_timer_progress, null, false, component);
  }

  public static TimerProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimerProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.component_timer_progress.
    return (TimerProgressBinding)bind(component, view, R.layout.component_timer_progress);
  }
}
