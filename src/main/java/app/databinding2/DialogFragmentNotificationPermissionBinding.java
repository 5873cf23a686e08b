/*
 * Holds the views of the notification permission dialog layout (action button, container, icon,
 * message and title) and the static entry points that inflate that layout or bind an already
 * inflated view. It declares no variables or bindable model, so callers work with the view fields
 * directly. Each overload without a component argument supplies DataBindingUtil's default
 * component and forwards to the overload that takes one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.ui.components.Button;
import com.lormevio.solrodor.ui.R;

public abstract class DialogFragmentNotificationPermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Only stores the views already found in the inflated layout; _localFieldCount goes to the base
   * class unchanged.
   */
  public DialogFragmentNotificationPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, RelativeLayout container, ImageView iconImage,
      TextView messageText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogFragmentNotificationPermissionBinding inflateLayout(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentNotificationPermissionBinding inflateLayout(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentNotificationPermissionBinding inflateLayout(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_notfication_permission, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentNotificationPermissionBinding inflateLayout(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_notfication_permission, null, false, component);
  }

  public static DialogFragmentNotificationPermissionBinding bindView(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentNotificationPermissionBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type.
    return (DialogFragmentNotificationPermissionBinding)bind(component, view, R.layout.dialog_fragment_notfication_permission);
  }
}
