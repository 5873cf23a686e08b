/*
 * Data-binding mapper for this module. It builds a BlockerUiBindingImpl for the blocker_ui layout,
 * resolves that layout's tag to its resource id and names binding variable ids.
 * collectDependencies adds the mappers of two other modules, so their layouts are resolved as
 * well. Each resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP; a result of 0, the
 * SparseIntArray default for a missing key, means the layout is not handled here, and null or 0 is
 * returned.
 */
package com.vmware.ws1.wha;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vmware.ws1.wha.databinding.BlockerUiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must stay positive, because 0 is the lookup's "not found" result.
   */
  private static final int LAYOUT_BLOCKERUI = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // Runs once when the class loads, before any lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vmware.ws1.wha.R.layout.blocker_ui, LAYOUT_BLOCKERUI);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanrilor.pelmetra.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layout from another module has no entry, get returns 0, the branch is skipped and
    // null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BLOCKERUI: {
          // Only the tag "layout/blocker_ui_0" is accepted; any other tag on a blocker_ui view
          // throws.
          if("layout/blocker_ui_0".equals(tag)) {
            return new BlockerUiBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for blocker_ui is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Handles the multi-root overload; after the first view's tag is checked, it returns null for
    // every layout, blocker_ui included.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * The capacity is only an initial size; entries 0 through 27 are filled below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actionList");
      sKeys.put(2, "backgroundColorStateList");
      sKeys.put(3, "cardViewModel");
      sKeys.put(4, "contentDescription");
      sKeys.put(5, "detailviewmodel");
      sKeys.put(6, "elapsedTime");
      sKeys.put(7, "enableClose");
      sKeys.put(8, "enableUserInteractionOnBody");
      sKeys.put(9, "enableUserInteractionOnFooter");
      sKeys.put(10, "label");
      sKeys.put(11, "labelIcon");
      sKeys.put(12, "labelType");
      sKeys.put(13, "metaIcon");
      sKeys.put(14, "model");
      sKeys.put(15, "onSurfaceColor");
      sKeys.put(16, "onSurfaceColorList");
      sKeys.put(17, "renderEnabled");
      sKeys.put(18, "scaleType");
      sKeys.put(19, "sectionviewmodel");
      sKeys.put(20, "shouldShowVideoBannerInLongCard");
      sKeys.put(21, "showProgress");
      sKeys.put(22, "timeElapsed");
      sKeys.put(23, "timerElapsed");
      sKeys.put(24, "timerRemaining");
      sKeys.put(25, "timerRunning");
      sKeys.put(26, "viewModel");
      sKeys.put(27, "viewmodel");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * The single tag-to-resource entry that getLayoutId reads.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/blocker_ui_0", com.vmware.ws1.wha.R.layout.blocker_ui);
    }

    private InnerLayoutIdLookup() {}
  }
}
