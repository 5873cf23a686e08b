/*
 * Holds the views of the short_card_footer layout: two label-and-icon pairs, a footer text view,
 * the nested card labels binding, and the bound ShortCardModel. ShortCardFooterBindingImpl fills
 * these fields from its bindings array and implements setCardViewModel. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the ones that take it.
 * Those inflate or bind R.layout.short_card_footer.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.core.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.shortcard.ShortCardModel;

public abstract class ShortCardFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final AppCompatImageView primaryIcon;

  @NonNull
  public final TextView secondaryLabel;

  @NonNull
  public final AppCompatImageView secondaryIcon;

  /**
   * This is the binding of an included layout rather than a view; its root view is reached through
   * getRoot().
   */
  @NonNull
  public final CardLabelsBinding cardLabels;

  @NonNull
  public final TextView footerText;

  /**
   * Stored by setCardViewModel in the subclass. getCardViewModel returns it, and it stays null
   * until a model is set.
   */
  @Bindable
  public ShortCardModel mCardViewModel;

  public ShortCardFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryLabel, AppCompatImageView primaryIcon, TextView secondaryLabel,
      AppCompatImageView secondaryIcon, CardLabelsBinding cardLabels, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryLabel = primaryLabel;
    this.primaryIcon = primaryIcon;
    this.secondaryLabel = secondaryLabel;
    this.secondaryIcon = secondaryIcon;
    this.cardLabels = cardLabels;
    this.footerText = footerText;
  }

  public abstract void setCardViewModel(@Nullable ShortCardModel cardViewModel);

  @Nullable
  public ShortCardModel getCardViewModel() {
    return mCardViewModel;
  }

  @NonNull
  public static ShortCardFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShortCardFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ShortCardFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShortCardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to a non-null root. False leaves it detached, and root
    // is used only for layout parameters.
    return ViewDataBinding.<ShortCardFooterBinding>inflateInternal(inflater, R.layout.short_card_footer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShortCardFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShortCardFooterBinding>inflateInternal(inflater, R.layout.short_card_footer, null, false, component);
  }

  @Deprecated
  public static ShortCardFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result to this type for views inflated from short_card_footer.
    return (ShortCardFooterBinding)bind(component, view, R.layout.short_card_footer);
  }
}
