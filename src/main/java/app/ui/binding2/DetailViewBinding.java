/*
 * Holds typed references to the detail row views (title, checkbox, separator image, subtitle) and
 * the DetailViewModel, with static factories that inflate or bind R.layout.detail_view. Factories
 * without a component argument fall through to the deprecated forms with DataBindingUtil's default
 * component. How the model's fields map onto the views is decided by the subclass's setViewModel
 * and its binding pass.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.core.R;
import app.ui.stickyheader.model.DetailViewModel;

public abstract class DetailViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final AppCompatCheckBox rowCheckbox;

  @NonNull
  public final AppCompatImageView rowSeperator;

  @NonNull
  public final TextView rowSubtitle;

  /**
   * Last model set. getViewModel returns it as is, including null.
   */
  @Bindable
  public DetailViewModel mViewModel;

  /**
   * The parameter order fixes which view lands in each field, because the subclass passes them by
   * index from its bindings array.
   */
  public DetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailTitle, AppCompatCheckBox rowCheckbox, AppCompatImageView rowSeperator,
      TextView rowSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailTitle = detailTitle;
    this.rowCheckbox = rowCheckbox;
    this.rowSeperator = rowSeperator;
    this.rowSubtitle = rowSubtitle;
  }

  /**
   * The subclass implements this to store the model and request a rebind.
   */
  public abstract void setViewModel(@Nullable DetailViewModel viewModel);

  @Nullable
  public DetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<DetailViewBinding>inflateInternal(inflater, R.layout.detail_view,
        null, false, component);
  }

  @NonNull
  public static DetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent supplies layout params but the view is not
    // added to it.
    return ViewDataBinding.<DetailViewBinding>inflateInternal(inflater, R.layout.detail_view, root, attachToRoot, component);
  }

  public static DetailViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a detail_view layout.
    return (DetailViewBinding) ViewDataBinding.bind(component, view, R.layout.detail_view);
  }
}
