/*
 * Holds typed fields for the app bar, action button, message input, settings LinearLayout and
 * toolbar of fragment_oauth_state, plus the bindable viewModel field. The inflate and bind
 * overloads all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_oauth_state id, and use DataBindingUtil.getDefaultComponent() when no component is
 * given. FragmentOauthStateBindingImpl implements setViewModel by storing the model, marking its
 * bindings dirty and asking for a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.lormevio.solrodor.ui.AppResources;
import app.auth.oauthstate.OAuthStateViewModel;

/**
 * Typed access to the views of fragment_oauth_state and its OAuthStateViewModel variable; the subclass
 * supplies the actual binding logic.
 */
public abstract class FragmentOauthStateBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextInputEditText messageInput;

  @NonNull
  public final LinearLayout ewsSettingsLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written by FragmentOauthStateBindingImpl.setViewModel; executeBindings and onItemClick each
   * copy it to a local before use, so a null here makes both skip every model call.
   */
  @Bindable
  public OAuthStateViewModel viewModel;

  public FragmentOauthStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AppCompatButton actionButton, TextInputEditText messageInput,
      LinearLayout ewsSettingsLayout, Toolbar toolbar) {
    // FragmentOauthStateBindingImpl passes 2 here, one slot for the message LiveData and one for
    // the opening-reason LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.actionButton = actionButton;
    this.messageInput = messageInput;
    this.ewsSettingsLayout = ewsSettingsLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable OAuthStateViewModel viewModel);

  @Nullable
  public OAuthStateViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentOauthStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOauthStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOauthStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the layout takes root's layout parameters but is not added to root;
    // with root null no parent parameters apply.
    return ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_oauth_state, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOauthStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, AppResources.layout.fragment_oauth_state, null, false, component);
  }

  public static FragmentOauthStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOauthStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_oauth_state layout.
    return (FragmentOauthStateBinding)bind(component, view, AppResources.layout.fragment_oauth_state);
  }
}
