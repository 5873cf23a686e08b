/*
 * Maps layout ids and binding-resource ids for data binding, and lists three other mappers through
 * collectDependencies. Its own layout tables hold no entries as constructed. As a result,
 * getDataBinder returns null on every path that does not throw, and getLayoutId returns 0. Only
 * convertBrIdToString resolves anything, through the fixed id-to-name table in InnerBrLookup.
 */
package com.lanrilor.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a localized layout id. SparseIntArray.get yields 0 for an absent key,
   * which both getDataBinder overloads treat as no match.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below, which are returned in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanrilor.pelmetra.core.DataBinderMapperImpl());
    result.add(new com.vmware.ws1.wha.DataBinderMapperImpl());
    return result;
  }
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View view, int layoutId) {
    // With no entry for layoutId, get returns 0, the tag check is skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
        final Object tag = view.getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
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
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0, the same value as a missing layout.
    if (tag == null) {
        return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  public String convertBrIdToString(int localId) {
    // Ids 0 to 27 return a name from the table below; any other id gives null from
    // SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

    public static class InnerBrLookup {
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
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
