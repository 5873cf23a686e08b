/*
 * Holds final references to the views of the component_long_card layout, to the bindings of its
 * nested sections, and to the InfoCard shown in it. A subclass supplies setViewModel and the
 * actual binding logic. The inflate and bind overloads that take no component fetch
 * DataBindingUtil's default component and delegate to the overloads that take one. Those either
 * inflate R.layout.component_long_card through inflateInternal or bind views already inflated from
 * it, so each path ends on the same layout id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.pelmetra.core.R;
import com.lanrilor.pelmetra.ui.components.card.tile.HorizontalTilesContainer;
import com.lanrilor.pelmetra.ui.components.card.tile.VerticalTilesContainer;
import com.lanrilor.pelmetra.ui.components.video.WebBasedVideoLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.cards.InfoCard;

public abstract class ComponentLongCardBinding extends ViewDataBinding {
  @NonNull
  public final View contentRoot;

  @NonNull
  public final HorizontalTilesContainer tilesContainer;

  /**
   * Section fields typed as a ...Binding are bindings of nested layouts, each with its own views
   * and variables, rather than plain views.
   */
  @NonNull
  public final ElevatedCardActionsBinding actionsSection;

  @NonNull
  public final CardCommentsBinding mediaSection;

  @NonNull
  public final CardKvBinding headerSection;

  @NonNull
  public final LinkTilesBinding detailsSection;

  @NonNull
  public final CardSectionalKvBinding bodySection;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final LongCardHeaderBinding statsSection;

  @NonNull
  public final ImageLayoutInCardComponentBinding tagsSection;

  @NonNull
  public final LinearLayout statsRow;

  @NonNull
  public final LongCardMetadataBinding summaryBlock;

  @NonNull
  public final VerticalTilesContainer verticalTiles;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final WebBasedVideoLayout videoLayout;

  /**
   * Holds the InfoCard last stored by a subclass's setViewModel. getViewModel returns it as is, so
   * it can be null before one is set.
   */
  @Bindable
  public InfoCard mViewModel;

  public ComponentLongCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentRoot, HorizontalTilesContainer tilesContainer,
      ElevatedCardActionsBinding actionsSection, CardCommentsBinding mediaSection,
      CardKvBinding headerSection, LinkTilesBinding detailsSection,
      CardSectionalKvBinding bodySection, CardView card, TextView titleText, FrameLayout topFrame,
      FrameLayout bottomFrame, LongCardHeaderBinding statsSection,
      ImageLayoutInCardComponentBinding tagsSection, LinearLayout statsRow,
      LongCardMetadataBinding summaryBlock, VerticalTilesContainer verticalTiles,
      NestedScrollView scrollView, TextView subtitleText, WebBasedVideoLayout videoLayout) {
    // _localFieldCount is the number of observable slots the base class reserves for this
    // binding's data sources.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRoot = contentRoot;
    this.tilesContainer = tilesContainer;
    this.actionsSection = actionsSection;
    this.mediaSection = mediaSection;
    this.headerSection = headerSection;
    this.detailsSection = detailsSection;
    this.bodySection = bodySection;
    this.card = card;
    this.titleText = titleText;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.statsSection = statsSection;
    this.tagsSection = tagsSection;
    this.statsRow = statsRow;
    this.summaryBlock = summaryBlock;
    this.verticalTiles = verticalTiles;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.videoLayout = videoLayout;
  }

  /**
   * Each subclass decides how the InfoCard is stored and which sections are rebound from it.
   */
  public abstract void setViewModel(@Nullable InfoCard viewModel);

  @Nullable
  public InfoCard getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ComponentLongCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. With false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentLongCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ComponentLongCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentLongCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentLongCardBinding>inflateInternal(inflater, R.layout.component_long_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ComponentLongCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters from a parent are not applied to the inflated root.
    return ViewDataBinding.<ComponentLongCardBinding>inflateInternal(inflater, R.layout.component_long_card, null, false, component);
  }

  @Deprecated
  public static ComponentLongCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds views already inflated from component_long_card. The base method returns a
    // ViewDataBinding, which is narrowed here by a cast.
    return (ComponentLongCardBinding)bind(component, view, R.layout.component_long_card);
  }
}
