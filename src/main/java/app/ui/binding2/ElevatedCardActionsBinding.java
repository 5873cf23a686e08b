/*
 * Abstract binding for the card_actions_elevated layout. It holds the layout's CardView and the
 * bound InfoCard, and a concrete subclass implements setViewModel. The static inflate and bind
 * methods create an instance from R.layout.card_actions_elevated or attach one to an existing view
 * through ViewDataBinding. The short overloads add DataBindingUtil's default component and forward
 * to the longer ones.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.core.R;

import app.cards.InfoCard;

public abstract class ElevatedCardActionsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * Value returned by getViewModel and read by the subclass during binding; null is accepted.
   */
  @Bindable
  public InfoCard mViewModel;

  /**
   * Takes the CardView already found in the inflated layout, along with the number of observable
   * slots the base class tracks.
   */
  public ElevatedCardActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setViewModel(@Nullable InfoCard viewModel);

  @Nullable
  public InfoCard getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ElevatedCardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ElevatedCardActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ElevatedCardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.card_actions_elevated, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<ElevatedCardActionsBinding>inflateInternal(inflater, R.layout.card_actions_elevated, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ElevatedCardActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching.
    return ViewDataBinding.<ElevatedCardActionsBinding>inflateInternal(inflater, R.layout.card_actions_elevated, null, false, component);
  }

  public static ElevatedCardActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ElevatedCardActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.card_actions_elevated.
    return (ElevatedCardActionsBinding)bind(component, view, R.layout.card_actions_elevated);
  }
}
