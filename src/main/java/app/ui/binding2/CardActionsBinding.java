/*
 * Abstract binding for the card_actions layout. It holds the layout's three ProgressButton views
 * and the bound CardActionsViewModel, and a concrete subclass supplies setViewModel. The static
 * inflate methods create an instance from R.layout.card_actions, and the bind methods attach one
 * to a view that is already inflated, both through ViewDataBinding. The short overloads pass
 * DataBindingUtil's default component on to the longer ones, so most callers never supply a
 * component.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.core.R;
import com.lanrilor.pelmetra.ui.components.progressButton.ProgressButton;

import cardactions.CardActionsViewModel;

public abstract class CardActionsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressButton bottomSheetButton;

  @NonNull
  public final ProgressButton primaryButton;

  @NonNull
  public final ProgressButton secondaryButton;

  /**
   * Value returned by getViewModel and read by the subclass during binding; it may be null.
   */
  @Bindable
  public CardActionsViewModel mViewModel;

  /**
   * Receives the views already found in the inflated layout; _localFieldCount is how many
   * observable slots the base class tracks for this binding.
   */
  public CardActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressButton bottomSheetButton, ProgressButton primaryButton,
      ProgressButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetButton = bottomSheetButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(@Nullable CardActionsViewModel viewModel);

  @Nullable
  public CardActionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.card_actions, adding it to root only when attachToRoot is true, and
    // returns the binding for the new views.
    return ViewDataBinding.<CardActionsBinding>inflateInternal(inflater, R.layout.card_actions, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so no parent layout params are applied.
    return ViewDataBinding.<CardActionsBinding>inflateInternal(inflater, R.layout.card_actions, null, false, component);
  }

  public static CardActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.card_actions.
    return (CardActionsBinding)bind(component, view, R.layout.card_actions);
  }
}
