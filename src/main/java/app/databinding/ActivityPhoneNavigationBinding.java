/*
 * Holds typed references to the bottom navigation, coordinator layout and speed-dial views of the
 * activity_phone_navigation layout, and offers static factories that inflate that layout or wrap a
 * view already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which pass
 * R.layout.activity_phone_navigation to ViewDataBinding. The fields are filled only through the
 * constructor, by the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.notebook.R;
import com.lanrilor.pelmetra.ui.components.BottomNavigationView;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityPhoneNavigationBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SpeedDialOverlayLayout speedDialOverlay;

  @NonNull
  public final SpeedDialView speedDialView;

  /**
   * The subclass passes 0 for _localFieldCount, since this layout has no observed fields.
   */
  public ActivityPhoneNavigationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomNavigationView bottomNavigation,
      CoordinatorLayout coordinatorLayout, SpeedDialOverlayLayout speedDialOverlay,
      SpeedDialView speedDialView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.coordinatorLayout = coordinatorLayout;
    this.speedDialOverlay = speedDialOverlay;
    this.speedDialView = speedDialView;
  }

  @NonNull
  public static ActivityPhoneNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the result is not added to root, which then only provides layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, the same as passing null and false to the four-argument form.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_navigation, null, false, component);
  }

  public static ActivityPhoneNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from activity_phone_navigation.
    return (ActivityPhoneNavigationBinding)ViewDataBinding.bind(component, view, R.layout.activity_phone_navigation);
  }
}
