/*
 * Selection for the expandable list's child rows lives here. The adapter is kept as the sticky
 * adapter type, and the caller's child-click listener is stored rather than installed. The
 * internal listener is installed in its place, so each child click first moves the selected flag
 * from the previously clicked detail model to the new one, rebinding the affected rows, and only
 * then reaches the caller's listener.
 */
package com.lanrilor.pelmetra.ui.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.stickyheader.model.DetailViewModel;

import app.ui.stickyheader.AbstractStickyExpandableListAdapter;

/**
 * The expandable list used inside {@link StickyHeaderExpandableListView}. It keeps the
 * {@link AbstractStickyExpandableListAdapter} it is given and tracks the last clicked detail row.
 */
public class StickyListView extends ExpandableListView {

  /**
   * Set only in setAdapter; stays null until an adapter is set, and the click handler reads it
   * without a null check.
   */
  public AbstractStickyExpandableListAdapter originalAdapter;

  /**
   * Remembered across clicks so the previous selection can be cleared when another row is clicked.
   */
  public DetailViewModel lastClickedDetail;

  public ExpandableListView.OnChildClickListener externalChildClickListener;

  public StickyListView(Context context) {
    super(context);
  }

  public StickyListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setAdapter(@NonNull ExpandableListAdapter adapter) {
    super.setAdapter(adapter);
    // The cast throws ClassCastException for any adapter that is not an
    // AbstractStickyExpandableListAdapter.
    originalAdapter = (AbstractStickyExpandableListAdapter) adapter;
  }

  public static AbstractStickyExpandableListAdapter getStickyAdapter(StickyListView sticky) {
    return sticky.originalAdapter;
  }

  public static DetailViewModel getLastClicked(StickyListView sticky) {
    return sticky.lastClickedDetail;
  }

  public static DetailViewModel setLastClicked(StickyListView sticky, DetailViewModel detail) {
    sticky.lastClickedDetail = detail;
    return detail;
  }

  public static ExpandableListView.OnChildClickListener getExternalListener(StickyListView sticky) {
    return sticky.externalChildClickListener;
  }

  @Override
  public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
    this.externalChildClickListener = onChildClickListener;
    // The caller's listener is not registered directly; it is reached only by forwarding from
    // childClickListener.
    super.setOnChildClickListener(this.childClickListener);
  }

  public final OnChildClickListener childClickListener = new OnChildClickListener() {
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
      // While the adapter reports an empty dataset, the click is consumed with a toast and the
      // external listener is not called.
      if (getStickyAdapter(StickyListView.this).emptyDataset) {
        Toast.makeText(getContext(), "refreshing", Toast.LENGTH_SHORT).show();
        return true;
      }

      // On the first click, the selection is seeded from the adapter's detailView model.
      if (getLastClicked(StickyListView.this) == null && getStickyAdapter(StickyListView.this).detailView != null) {
        setLastClicked(StickyListView.this, getStickyAdapter(StickyListView.this).detailView.getViewModel());
      }

      boolean clicked = false;

      // The scan stops at the first visible DetailView whose model equals the last clicked one,
      // clears its flag and rebinds it so the row redraws.
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        if (child instanceof DetailView) {
          DetailView dv = (DetailView) child;
          DetailViewModel detailViewModel = dv.getViewModel();

          if (detailViewModel.equals(getLastClicked(StickyListView.this))) {
            clicked = true;
            detailViewModel.setSelected(false);
            dv.setViewModel(detailViewModel);
            break;
          }
        }
      }

      // If the last clicked row is not among the visible children, only its model flag is cleared
      // and no view is rebound.
      if (!clicked && getLastClicked(StickyListView.this) != null) {
        getLastClicked(StickyListView.this).setSelected(false);
      }

      // The clicked row is marked selected, rebound, and becomes the new last clicked model.
      if (v instanceof DetailView) {
        DetailView dv = (DetailView) v;
        DetailViewModel detailViewModel = dv.getViewModel();

        detailViewModel.setSelected(true);
        dv.setViewModel(detailViewModel);
        setLastClicked(StickyListView.this, dv.getViewModel());
      }

      ExpandableListView.OnChildClickListener external = getExternalListener(StickyListView.this);
      // Returns false when no external listener is set.
      return external != null && external.onChildClick(parent, v, groupPosition, childPosition, id);
    }
  };


  public @NonNull AbstractStickyExpandableListAdapter getOriginalAdapter() {
    return originalAdapter;
  }

  public @Nullable DetailViewModel getLastClickedDetailViewModel() {
    return lastClickedDetail;
  }
}
