/*
 * Holds the single image view of the image-in-card layout and the bound BaseCard, with static
 * factories that inflate or bind R.layout.image_layout_in_card_component. Overloads without a
 * component pass DataBindingUtil's default component to the deprecated forms, which call
 * ViewDataBinding.inflateInternal or bind. The subclass implements setViewModel and decides how
 * the card drives the image.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.core.R;
import app.card.BaseCard;

public abstract class ImageLayoutInCardComponentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  /**
   * Card set by setViewModel. It may be null.
   */
  @Bindable
  public BaseCard mViewModel;

  /**
   * Passes the observed-field count up to ViewDataBinding and keeps the image reference.
   */
  public ImageLayoutInCardComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * The subclass implements this to observe the card and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable BaseCard viewModel);

  @Nullable
  public BaseCard getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ImageLayoutInCardComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageLayoutInCardComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated detached from any parent, so the caller must attach it.
    return ViewDataBinding.<ImageLayoutInCardComponentBinding>inflateInternal(inflater, R.layout.image_layout_in_card_component, null, false, component);
  }

  @NonNull
  public static ImageLayoutInCardComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageLayoutInCardComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageLayoutInCardComponentBinding>inflateInternal(inflater, R.layout.image_layout_in_card_component, root, attachToRoot, component);
  }

  public static ImageLayoutInCardComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageLayoutInCardComponentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of the image_layout_in_card_component layout.
    return (ImageLayoutInCardComponentBinding) ViewDataBinding.bind(component, view, R.layout.image_layout_in_card_component);
  }
}
