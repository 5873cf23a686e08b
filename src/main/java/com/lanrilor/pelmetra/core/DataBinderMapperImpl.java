/*
 * Turns a layout id plus an inflated root view into the matching generated binding object, and
 * turns view tags and numeric binding ids back into layout ids and variable names. getDataBinder
 * first maps the incoming layout id through LAYOUT_ID_MAP to a small constant from 1 to 24. It
 * then checks the root view's tag against the one string expected for that layout before
 * constructing the binding class. getLayoutId runs the reverse direction, from a tag string
 * through LayoutTags to the layout id, and convertBrIdToString looks up variable names in BrNames.
 * All three tables are static, filled once in static initializers when their class loads, and only
 * read by the code shown.
 */
package com.lanrilor.pelmetra.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding2.ActionItemBinding;
import app.ui.binding2.ButtonProgressBinding;
import app.ui.binding2.CardActionsBindingImpl;
import app.ui.binding2.CardBinding;
import app.ui.binding2.CardCommentItemBindingImpl;
import app.ui.binding2.CardImageBinding;
import app.ui.binding2.CardKvBindingImpl;
import app.ui.binding2.CardSectionalKvBindingImpl;
import app.ui.binding2.CardTextBinding;
import app.ui.binding2.ChipBinding;
import app.ui.binding2.ClickableCardBinding;
import app.ui.binding2.CommentsBindingImpl;
import app.ui.binding2.CommentsHeaderBinding;
import app.ui.binding2.DetailViewBindingImpl;
import app.ui.binding2.ElevatedCardActionsBindingImpl;
import app.ui.binding2.ImageLayoutInCardComponentBindingImpl;
import app.ui.binding2.LinkTilesBindingImpl;
import app.ui.binding2.LongCardBinding;
import app.ui.binding2.LongCardHeaderBindingImpl;
import app.ui.binding2.LongCardMetadataBindingImpl;
import app.ui.binding2.ShortCardFooterBindingImpl;
import app.ui.binding2.StickySectionBinding;
import app.ui.binding2.TimerProgressBindingImpl;
import app.ui.binding2.WebVideoLayoutBindingImpl;

/**
 * Extends the data binding library's DataBinderMapper so the overrides below answer its lookups
 * for the 24 layouts listed here; a layout id not present in LAYOUT_ID_MAP yields null from
 * getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The layout constants run from 1 to 24 without gaps and serve as switch labels in
   * getDataBinder. None is 0, because 0 is what SparseIntArray.get returns for a missing key, and
   * the code reads 0 as "not handled here". Adding a layout takes a new constant, a LAYOUT_ID_MAP
   * entry, a switch case and a LAYOUT_TAG_IDS entry, all kept in step.
   */
  public static final int LAYOUT_CARD_ACTIONS = 1;

  public static final int LAYOUT_CARD_ACTIONS_ELEVATED = 2;

  public static final int LAYOUT_CARDCOMMENTITEM = 3;

  public static final int LAYOUT_CARDCOMMENTS = 4;

  public static final int LAYOUT_CARDKV = 5;

  public static final int LAYOUT_CARDLABELS = 6;

  public static final int LAYOUT_CARDSECTIONALKV = 7;

  public static final int LAYOUT_CARDTILE = 8;

  public static final int LAYOUT_COMMENTSALL = 9;

  public static final int LAYOUT_COMPONENTLONGCARD = 10;

  public static final int LAYOUT_COMPONENTPROGRESSBUTTON = 11;

  public static final int LAYOUT_COMPONENTSHORTCARD = 12;

  public static final int LAYOUT_COMPONENTSTATUSCHIP = 13;

  public static final int LAYOUT_COMPONENTTIMERPROGRESS = 14;

  public static final int LAYOUT_COMPONENTWEBBASEDVIDEOLAYOUT = 15;

  public static final int LAYOUT_DETAILVIEW = 16;

  public static final int LAYOUT_IMAGELAYOUTINCARDCOMPONENT = 17;

  public static final int LAYOUT_LINKTILES = 18;

  public static final int LAYOUT_LONGCARDHEADER = 19;

  public static final int LAYOUT_LONGCARDMETADATA = 20;

  public static final int LAYOUT_NEWAPPSSHORTCARD = 21;

  public static final int LAYOUT_SECTIONHEADERVIEW = 22;

  public static final int LAYOUT_SHORTCARDFOOTER = 23;

  public static final int LAYOUT_SHORTCARDHEADER = 24;

  // Maps layout resource ids to the local layout constants above
  public static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(24);

  static {
    // Each R2.Layout2 key is paired with one constant. If two keys held the same value, the later
    // put would silently replace the earlier mapping. The initial capacity of 24 matches the
    // number of entries.
    LAYOUT_ID_MAP.put(R2.Layout2.card_actions, LAYOUT_CARD_ACTIONS);
    LAYOUT_ID_MAP.put(R2.Layout2.card_actions_elevated, LAYOUT_CARD_ACTIONS_ELEVATED);
    LAYOUT_ID_MAP.put(R2.Layout2.card_comment_item, LAYOUT_CARDCOMMENTITEM);
    LAYOUT_ID_MAP.put(R2.Layout2.card_comments, LAYOUT_CARDCOMMENTS);
    LAYOUT_ID_MAP.put(R2.Layout2.card_kv, LAYOUT_CARDKV);
    LAYOUT_ID_MAP.put(R2.Layout2.card_labels, LAYOUT_CARDLABELS);
    LAYOUT_ID_MAP.put(R2.Layout2.card_sectional_kv, LAYOUT_CARDSECTIONALKV);
    LAYOUT_ID_MAP.put(R2.Layout2.card_tile, LAYOUT_CARDTILE);
    LAYOUT_ID_MAP.put(R2.Layout2.comments_all, LAYOUT_COMMENTSALL);
    LAYOUT_ID_MAP.put(R2.Layout2.component_long_card, LAYOUT_COMPONENTLONGCARD);
    LAYOUT_ID_MAP.put(R2.Layout2.component_progress_button, LAYOUT_COMPONENTPROGRESSBUTTON);
    LAYOUT_ID_MAP.put(R2.Layout2.component_short_card, LAYOUT_COMPONENTSHORTCARD);
    LAYOUT_ID_MAP.put(R2.Layout2.component_status_chip, LAYOUT_COMPONENTSTATUSCHIP);
    LAYOUT_ID_MAP.put(R2.Layout2.component_timer_progress, LAYOUT_COMPONENTTIMERPROGRESS);
    LAYOUT_ID_MAP.put(R2.Layout2.component_web_based_video_layout, LAYOUT_COMPONENTWEBBASEDVIDEOLAYOUT);
    LAYOUT_ID_MAP.put(R2.Layout2.detail_view, LAYOUT_DETAILVIEW);
    LAYOUT_ID_MAP.put(R2.Layout2.image_layout_in_card_component, LAYOUT_IMAGELAYOUTINCARDCOMPONENT);
    LAYOUT_ID_MAP.put(R2.Layout2.link_tiles, LAYOUT_LINKTILES);
    LAYOUT_ID_MAP.put(R2.Layout2.long_card_header, LAYOUT_LONGCARDHEADER);
    LAYOUT_ID_MAP.put(R2.Layout2.long_card_metadata, LAYOUT_LONGCARDMETADATA);
    LAYOUT_ID_MAP.put(R2.Layout2.new_apps_short_card, LAYOUT_NEWAPPSSHORTCARD);
    LAYOUT_ID_MAP.put(R2.Layout2.section_header_view, LAYOUT_SECTIONHEADERVIEW);
    LAYOUT_ID_MAP.put(R2.Layout2.short_card_footer, LAYOUT_SHORTCARDFOOTER);
    LAYOUT_ID_MAP.put(R2.Layout2.short_card_header, LAYOUT_SHORTCARDHEADER);
  }

  /**
   * Builds a new one-element list on every call, holding a fresh instance of the base adapters
   * mapper from the data binding library, so no list or mapper instance is shared between callers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a single root view. Example: a layoutId absent from LAYOUT_ID_MAP
   * gives localizedLayoutId 0, skips the whole block and returns null without reading the tag. A
   * mapped id for card_kv with tag "layout/card_kv_0" returns a new CardKvBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    // SparseIntArray.get returns 0 for keys it does not hold, so this greater-than-zero test is
    // the membership check.
    if(localizedLayoutId > 0) {
      // The tag is read only for mapped layouts. A null tag is rejected before the switch, so
      // every case below sees a non-null tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, compared with String.equals. A tag that is not a
      // String, or that differs in any character including the trailing _0, throws
      // IllegalArgumentException naming the layout and the received tag. The class built is fixed
      // by the case, not derived from the layout name: card_labels produces CardTextBinding and
      // short_card_header produces CardImageBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_CARD_ACTIONS: {
          if("layout/card_actions_0".equals(tag)) {
            return new CardActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_CARD_ACTIONS_ELEVATED: {
          if("layout/card_actions_elevated_0".equals(tag)) {
            return new ElevatedCardActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_actions_elevated is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCOMMENTITEM: {
          if("layout/card_comment_item_0".equals(tag)) {
            return new CardCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCOMMENTS: {
          if("layout/card_comments_0".equals(tag)) {
            return new CommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDKV: {
          if("layout/card_kv_0".equals(tag)) {
            return new CardKvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_kv is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLABELS: {
          if("layout/card_labels_0".equals(tag)) {
            return new CardTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_labels is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSECTIONALKV: {
          if("layout/card_sectional_kv_0".equals(tag)) {
            return new CardSectionalKvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_sectional_kv is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDTILE: {
          if("layout/card_tile_0".equals(tag)) {
            return new ClickableCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTSALL: {
          if("layout/comments_all_0".equals(tag)) {
            return new CommentsHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for comments_all is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLONGCARD: {
          if("layout/component_long_card_0".equals(tag)) {
            return new LongCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_long_card is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTPROGRESSBUTTON: {
          if("layout/component_progress_button_0".equals(tag)) {
            return new ButtonProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_progress_button is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSHORTCARD: {
          if("layout/component_short_card_0".equals(tag)) {
            return new CardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_short_card is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTSTATUSCHIP: {
          if("layout/component_status_chip_0".equals(tag)) {
            return new ChipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_status_chip is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTTIMERPROGRESS: {
          if("layout/component_timer_progress_0".equals(tag)) {
            return new TimerProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_timer_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTWEBBASEDVIDEOLAYOUT: {
          if("layout/component_web_based_video_layout_0".equals(tag)) {
            return new WebVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_web_based_video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILVIEW: {
          if("layout/detail_view_0".equals(tag)) {
            return new DetailViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail_view is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGELAYOUTINCARDCOMPONENT: {
          if("layout/image_layout_in_card_component_0".equals(tag)) {
            return new ImageLayoutInCardComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_layout_in_card_component is invalid. Received: " + tag);
        }
        case  LAYOUT_LINKTILES: {
          if("layout/link_tiles_0".equals(tag)) {
            return new LinkTilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for link_tiles is invalid. Received: " + tag);
        }
        case  LAYOUT_LONGCARDHEADER: {
          if("layout/long_card_header_0".equals(tag)) {
            return new LongCardHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for long_card_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LONGCARDMETADATA: {
          if("layout/long_card_metadata_0".equals(tag)) {
            return new LongCardMetadataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for long_card_metadata is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWAPPSSHORTCARD: {
          if("layout/new_apps_short_card_0".equals(tag)) {
            return new ActionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for new_apps_short_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONHEADERVIEW: {
          if("layout/section_header_view_0".equals(tag)) {
            return new StickySectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for section_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SHORTCARDFOOTER: {
          if("layout/short_card_footer_0".equals(tag)) {
            return new ShortCardFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for short_card_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_SHORTCARDHEADER: {
          if("layout/short_card_header_0".equals(tag)) {
            return new CardImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for short_card_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in LAYOUT_ID_MAP, since every mapped constant has a
    // case that either returns or throws.
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: the same 24 tag strings map back to the R2.Layout2
   * ids used as LAYOUT_ID_MAP keys. Returns 0 for a null tag or for any tag not in LayoutTags,
   * such as "layout/card_kv_1".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.LAYOUT_TAG_IDS.get(tag);
    // The null test must come before unboxing, because unboxing a missing entry would throw
    // NullPointerException instead of yielding 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a binding that spans several root views. A null or empty array gives null. For a
   * layout in LAYOUT_ID_MAP, the first view must carry a tag or a RuntimeException is thrown. No
   * binding is constructed on any path, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    if(LAYOUT_ID_MAP.get(layoutId) > 0) {
      // Only views[0] is inspected. The tags of the remaining views are never read, and the tag's
      // value is not compared with any expected string.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks up the variable name for a numeric binding id in BrNames. SparseArray.get yields null
   * for a key it does not hold, so ids outside 0 to 28, such as 29 or -1, return null, while 27
   * returns "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrNames.BR_NAMES.get(localId);
    return tmpVal;
  }

  // Maps layout tags to layout resource ids
  public static class LayoutTags {
    /**
     * Keys are the same tag strings getDataBinder compares against, and values are R2.Layout2 ids:
     * 24 entries, to match LAYOUT_ID_MAP. The map is filled once in the static block when
     * LayoutTags is first used. A tag added here without a matching switch case in getDataBinder
     * would resolve to a layout id but never to a binding.
     */
    public static final HashMap<String, Integer> LAYOUT_TAG_IDS = new HashMap<String, Integer>(24);
    static {
        LAYOUT_TAG_IDS.put("layout/card_actions_0", R2.Layout2.card_actions);
        LAYOUT_TAG_IDS.put("layout/card_actions_elevated_0", R2.Layout2.card_actions_elevated);
        LAYOUT_TAG_IDS.put("layout/card_comment_item_0", R2.Layout2.card_comment_item);
        LAYOUT_TAG_IDS.put("layout/card_comments_0", R2.Layout2.card_comments);
        LAYOUT_TAG_IDS.put("layout/card_kv_0", R2.Layout2.card_kv);
        LAYOUT_TAG_IDS.put("layout/card_labels_0", R2.Layout2.card_labels);
        LAYOUT_TAG_IDS.put("layout/card_sectional_kv_0", R2.Layout2.card_sectional_kv);
        LAYOUT_TAG_IDS.put("layout/card_tile_0", R2.Layout2.card_tile);
        LAYOUT_TAG_IDS.put("layout/comments_all_0", R2.Layout2.comments_all);
        LAYOUT_TAG_IDS.put("layout/component_long_card_0", R2.Layout2.component_long_card);
        LAYOUT_TAG_IDS.put("layout/component_progress_button_0", R2.Layout2.component_progress_button);
        LAYOUT_TAG_IDS.put("layout/component_short_card_0", R2.Layout2.component_short_card);
        LAYOUT_TAG_IDS.put("layout/component_status_chip_0", R2.Layout2.component_status_chip);
        LAYOUT_TAG_IDS.put("layout/component_timer_progress_0", R2.Layout2.component_timer_progress);
        LAYOUT_TAG_IDS.put("layout/component_web_based_video_layout_0", R2.Layout2.component_web_based_video_layout);
        LAYOUT_TAG_IDS.put("layout/detail_view_0", R2.Layout2.detail_view);
        LAYOUT_TAG_IDS.put("layout/image_layout_in_card_component_0", R2.Layout2.image_layout_in_card_component);
        LAYOUT_TAG_IDS.put("layout/link_tiles_0", R2.Layout2.link_tiles);
        LAYOUT_TAG_IDS.put("layout/long_card_header_0", R2.Layout2.long_card_header);
        LAYOUT_TAG_IDS.put("layout/long_card_metadata_0", R2.Layout2.long_card_metadata);
        LAYOUT_TAG_IDS.put("layout/new_apps_short_card_0", R2.Layout2.new_apps_short_card);
        LAYOUT_TAG_IDS.put("layout/section_header_view_0", R2.Layout2.section_header_view);
        LAYOUT_TAG_IDS.put("layout/short_card_footer_0", R2.Layout2.short_card_footer);
        LAYOUT_TAG_IDS.put("layout/short_card_header_0", R2.Layout2.short_card_header);
    }
  }

  // Maps binding ids to their variable names
  public static class BrNames {
    /**
     * Ids 0 through 28 are contiguous, 29 entries matching the initial capacity. Names that differ
     * only in case or prefix, such as viewModel, viewmodel and detailviewmodel, are separate ids
     * and must stay separate.
     */
    public static final SparseArray<String> BR_NAMES = new SparseArray<String>(29);
    static {
        // Id 0 holds the name _all, so 0 is a valid lookup in this table, unlike in LAYOUT_ID_MAP,
        // where 0 means the key was not found.
        BR_NAMES.put(0, "_all");
        BR_NAMES.put(1, "actionList");
        BR_NAMES.put(2, "backgroundColorStateList");
        BR_NAMES.put(3, "cardViewModel");
        BR_NAMES.put(4, "contentDescription");
        BR_NAMES.put(5, "detailviewmodel");
        BR_NAMES.put(6, "disabledStrokeColorList");
        BR_NAMES.put(7, "elapsedTime");
        BR_NAMES.put(8, "enableClose");
        BR_NAMES.put(9, "enableUserInteractionOnBody");
        BR_NAMES.put(10, "enableUserInteractionOnFooter");
        BR_NAMES.put(11, "label");
        BR_NAMES.put(12, "labelIcon");
        BR_NAMES.put(13, "labelType");
        BR_NAMES.put(14, "metaIcon");
        BR_NAMES.put(15, "model");
        BR_NAMES.put(16, "onSurfaceColor");
        BR_NAMES.put(17, "onSurfaceColorList");
        BR_NAMES.put(18, "renderEnabled");
        BR_NAMES.put(19, "scaleType");
        BR_NAMES.put(20, "sectionviewmodel");
        BR_NAMES.put(21, "shouldShowVideoBannerInLongCard");
        BR_NAMES.put(22, "showProgress");
        BR_NAMES.put(23, "timeElapsed");
        BR_NAMES.put(24, "timerElapsed");
        BR_NAMES.put(25, "timerRemaining");
        BR_NAMES.put(26, "timerRunning");
        BR_NAMES.put(27, "viewModel");
        BR_NAMES.put(28, "viewmodel");
    }
  }
}
