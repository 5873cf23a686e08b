package com.lanrilor.pelmetra.ui.stickyheader;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanrilor.pelmetra.core.R;

import androidx.core.content.ContextCompat;

import app.logging4.VisionLogger;

import app.pelmetra.ui.UiExtensionsKt;

import app.ui.stickyheader.ViewProperties;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.Nullable;

import app.ui.stickyheader.model.DetailViewModel;
import app.ui.stickyheader.model.SectionHeaderModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * This custom view shows a sticky header at the top of the ListView or its subclass
 * /{@link ExpandableListView} similar to what you get with {@link android.widget.SectionIndexer}
 * and {@link android.widget.AlphabetIndexer}.
 */
public class StickyHeaderExpandableListView extends FrameLayout implements AbsListView.OnScrollListener {

  /**
   * TAG used for identifying logs corresponding to this class
   */
  public static final String TAG = "StickyHeaderExpandableList";

  /**
   * KEY used for deciding whether the sticky header should be enabled or not
   */
  public static String ENABLE_STICKY_HEADER_KEY = "enableStickyHeader";

  public static String MUTED_VERSION_KEY = "mutedVersion";

  public Context context;

  /**
   * Instance to receive the scroll events on the list / grid views
   */
  public AbsListView.OnScrollListener scrollListener;

  /**
   * Determines if the view is stickyable or not
   */
  public boolean stickyHeaderEnabled = true;

  /**
   * This provides the section index for the position provided on the list
   */
  public SectionIndexer indexer;

  /**
   * Index of the view that is sticky at the top of the list/grid on scroll
   */
  public int stickyPosition = -1;

  /**
   * Container to hold the sticky header
   */
  public FrameLayout stickyHeaderContainer;

  /**
   * Sticky {@link SectionView}
   */
  public SectionView stickyHeaderView;

  /**
   * Original adapter for the view
   */
  public Adapter adapter;

  /**
   * Indication that the child elements of this view has been initialized.
   */
  public boolean initialized;

  /**
   * A ListView in the view hierarchy, replacement of the android default list view
   */
  public StickyListView listView;

  /**
   * A progress bar used to indicate loading state.
   */
  public ProgressBar progressBar;

  /**
   * Height of the sticky header view
   */
  public int headerHeight;

  /**
   * Creates an instance for StickyHeaderExpandableListView
   * @param context Reference to context
   * @param attrs Attribute set for the view
   */
  public StickyHeaderExpandableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Only a fallback. updateStickyHeader and updateHeaderTranslation replace it with the real
    // header height.
    headerHeight = (int) UiExtensionsKt.dpToPx(context, 56f); // default until the header has been measured
    this.context = context;
  }

  /**
   * Removes the sticky header from the layout and records the given position as the sticky position.
   * @param position the position of the sticky position
   */
  private void clearStickyHeader(int position) {
    // Runs through post from updateStickyHeader, so the header is removed after the current scroll
    // callback returns.
    removeView(stickyHeaderContainer);
    stickyHeaderView = null;
    stickyHeaderContainer = null;
    // The position is still recorded, so the same type-1 section does not trigger another clear.
    this.stickyPosition = position;
  }

  public static SectionView getStickyHeaderView(StickyHeaderExpandableListView sticky) {
    return sticky.stickyHeaderView;
  }

  public static int getStickyPosition(StickyHeaderExpandableListView sticky) {
    return sticky.stickyPosition;
  }

  public static StickyListView getListView(StickyHeaderExpandableListView sticky) {
    return sticky.listView;
  }

  /**
   * Update's the view or sticky header at the top based on the position of the first visible item
   * and the view at that position.
   * @param position Position for which the view at that position has to be bubbled to sticky header
   */
  public final void updateStickyHeader(int position) {
    // A new row and a new header are inflated on every call.
    View view = adapter.getView(position, null, this);
    SectionView currentSticky = (SectionView) LayoutInflater.from(getContext()).inflate(R.layout.section_header_view, null);

    if (view == null) {
      return;
    }

    if (view instanceof SectionView) {
      SectionView sectionView = (SectionView) view;
      if(sectionView.getViewModel() == null) {
        return;
      }
      // A type-1 section removes any sticky header instead of showing one.
      if (sectionView.getViewModel().getType() == 1) {
        if (stickyHeaderContainer != null) {
          post(() -> clearStickyHeader(position));
        }

        return;
      }

      ViewProperties rp = getRowProperties(view);
      if(rp == null) {
        return;
      }

      // inflate the sticky view with the model
      currentSticky.setProperties(rp);
      currentSticky.setViewModel(sectionView.getViewModel());

      // Measured at the full width and exactly headerHeight tall, so the measured height is known
      // before layout.
      currentSticky.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
      // -1 is MATCH_PARENT.
      currentSticky.setLayoutParams(new LayoutParams(-1, currentSticky.getMeasuredHeight(), Gravity.TOP));

      // remove the container from the parent if it is already added, create a new container
      // assign the current sticky instance to the container and render it
      removeView(stickyHeaderContainer);
      stickyHeaderView = currentSticky;
      stickyHeaderContainer = new FrameLayout(getContext());
      // Room for the section plus the shadow that updateHeaderForeground draws at the bottom. For
      // example, 48 px plus 4 px gives 52 px.
      int containerHeight = (int) (getResources().getDimension(R.dimen.section_minheight) + getResources().getDimension(R.dimen.actionbar_shadow_height));
      LayoutParams containerParams = new LayoutParams(-1, containerHeight);
      stickyHeaderContainer.setLayoutParams(containerParams);
      stickyHeaderView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.backgroundSideNav));
      stickyHeaderView.setOnClickListener(stickyClickListener);
      stickyHeaderContainer.addView(stickyHeaderView);
      addView(stickyHeaderContainer);
      stickyPosition = position;
      // A view that has just been added has not been laid out and reports height 0, so the
      // measured height is used instead.
      headerHeight = stickyHeaderView.getHeight();

      if(headerHeight == 0) {
        headerHeight = stickyHeaderView.getMeasuredHeight();
      }

      // update the sticky position and reset the translation on the container
      this.stickyPosition = position;
      // A new header starts untranslated. updateHeaderTranslation moves it on later scrolls.
      stickyHeaderContainer.setTranslationY(0);

      // Updates the foreground with elevation if group is sticky, reset otherwise
      updateHeaderForeground();

    }

  }

  /**
   * Retrieves the row properties {@link ViewProperties} specific to the given view
   *
   * @param view reference of the view from which the properties has to be fetched
   * @return {@link ViewProperties} object
   */
  public final @Nullable ViewProperties getRowProperties(View view) {
    // Null for a null view or any view that is not a RowView.
    if (view == null) {
      return null;
    } else if (view instanceof  RowView) {
      RowView rowView =  (RowView) view;
      return rowView.getProperties();
    } else {
      return null;
    }
  }

  /**
   * Identifies the child views defined in the xml
   */
  public final void initializeChildren() {
    // If several children match, the last StickyListView and the last ProgressBar found win.
    int cc = getChildCount();

    for (int i = 0; i < cc; i++) {
      View child = getChildAt(i);

      if (child instanceof StickyListView) {
        setListView((StickyListView) child);
      } else if (child instanceof ProgressBar) {
        progressBar = (ProgressBar) child;
      }
    }

    if (listView == null) {
      // The fallback list is never added as a child, so it stays off screen.
      setListView(new StickyListView(context));
    }

    // Marks the lookup done so onAttachedToWindow does not repeat it.
    initialized = true;
  }

  /**
   * Called by the clients of this view to show/hide the progress dialog
   *
   * @param loading value indicating whether the view can be put into loading state or not
   */
  public void setLoading(boolean loading) {
    // Looks up the children lazily in case this runs before the view is attached. The progress
    // tint is applied only when the bar is found here.
    if (progressBar == null) {
      int cc = getChildCount();

      for (int i = 0; i < cc; i++) {
        View child = getChildAt(i);
        if (child instanceof StickyListView) {
          setListView((StickyListView) child);
        } else if (child instanceof ProgressBar) {
          progressBar = (ProgressBar) child;
          progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_color), PorterDuff.Mode.SRC_IN);
        }
      }
    }

    // Without a progress bar, the list's visibility is left alone.
    if (progressBar != null) {
      if (loading) {
        progressBar.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
      } else {
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Computes the index of the group for the given flat position of the item
   * @param position flat position of the item in the list
   * @return the index of the group
   */
  public final int getGroupForPosition(int position) {
    // Negative positions give -1.
    if (position < 0) {
      return -1;
    }

    // Expanded groups add their header row and child count. Collapsed group 0 plus group 1 expanded with 3
    // children map positions 1 and 3 to group 1. When no group matches, the result is 0.
    int groupIndex = 0;
    int accu = 0;
    for (int i = 0; i < listView.getOriginalAdapter().getGroupCount(); i++) {
      if (accu == position) {
        groupIndex = i;
        break;
      } else if (!listView.isGroupExpanded(i)) {
        // group is collapsed
        accu++;
        continue;
      } else {
        // group is expanded
        accu += listView.getOriginalAdapter().getChildrenCount(i) + 1;
        if (position >= accu) {
          continue;
        } else {
          groupIndex = i;
          break;
        }
      }
    }

    return groupIndex;
  }

  /**
   * set adapter.
   * @param adapter  the adapter to set on the StickyHeaderExpandableView
   */
  public void setAdapter(Adapter adapter) {
    // Null is ignored, so this never clears the adapter.
    if (adapter != null) {
      this.adapter = adapter;
    }
  }

  /**
   * Sets whether the sticky rows must be enabled for the view
   *
   * @param stickyHeaderEnabled boolean flag to set on the view
   */
  public void setStickyHeaderEnabled(boolean stickyHeaderEnabled)  {
    this.stickyHeaderEnabled = stickyHeaderEnabled;
  }

  /**
   * This method updates the sticky rows and setup transitions.
   */
  public final void updateHeaderTranslation(){
    // Needs at least two visible rows: the top one and the row pushing against the header.
    View secondChild = listView.getChildAt(1);
    View firstChild = listView.getChildAt(0);
    if (secondChild == null || firstChild == null) {
      return;
    }

    if (stickyHeaderView == null || stickyHeaderContainer == null){
      return;
    }

    // Keep the sticky header in sync with the section view at the top of the list.
    if (firstChild instanceof SectionView){
      if(((SectionView) firstChild).getViewModel() == null) {
        return;
      }
      // Keeps the header showing the model of the section at the top of the list.
      stickyHeaderView.setProperties(getRowProperties(firstChild));
      stickyHeaderView.setViewModel(((SectionView) firstChild).getViewModel());
    }

    // Properties to update sticky position
    ViewProperties props = getRowProperties(secondChild);

    if (props != null && props.isGroup()) {
      // Picks up the header's measured height once it differs from the stored value.
      if(stickyHeaderView.getMeasuredHeight() > 0 && stickyHeaderView.getMeasuredHeight() != headerHeight) {
        headerHeight = stickyHeaderView.getMeasuredHeight();
      }
      // headerHeight cancels out, so this is secondChild top minus firstChild height. A top of 30
      // and a height of 56 give -26, so the header slides up 26 px as the next group arrives.
      final int delta = secondChild.getTop() - headerHeight + (headerHeight - firstChild.getMeasuredHeight()); // On the top
      VisionLogger.INSTANCE.debug(TAG, "Delta " + delta,null);
      stickyHeaderContainer.setTranslationY(delta);
    } else {
      VisionLogger.INSTANCE.debug(TAG,"Dont Animate", null);
    }
  }

  public final void updateHeaderForeground() {
    if (stickyHeaderView == null) {
      return;
    }

    View firstChild = listView.getChildAt(0);

    // No shadow while the header's own section sits flush at the top of the list. firstChild's
    // model may be null here.
    if (firstChild instanceof SectionView && stickyHeaderView.getViewModel().equals(((SectionView)firstChild).getViewModel()) && (firstChild.getTop() == 0)) {
      // No shadow while the top section itself is fully visible
      stickyHeaderContainer.setForeground(null);
    } else if(stickyHeaderView.getViewModel().isSticky()) {
      // If the top section is sticky and not visible, then only we shadow
      if (stickyHeaderContainer.getForeground() == null) {
        stickyHeaderContainer.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.elevation));
        stickyHeaderContainer.setForegroundGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM);
      }
    } else {
      // Same as first case
      stickyHeaderContainer.setForeground(null);
    }
  }

  /**
   * This method checks whether the header in the given position should be marked as sticky or not,
   * in case yes, the header will be marked as sticky else the sticky header will pin to the top.
   *
   * @param position position of the current list item to check whether it should be seen as sticky or not.
   */
  public final void updateStickyHeaderForPosition(int position){
    if (!isStickyHeaderEnabled()) {
      return;
    }

    // Takes the adapter from the list when none has been given.
    if (adapter == null && listView != null) {
      setAdapter(listView.getAdapter());
    }

    if (adapter != null && indexer != null) {
      View child = adapter.getView(position, null, this);
      if (child == null) {
        return;
      }

      // get the properties for the child view
      ViewProperties rp = getRowProperties(child);
      if(rp == null) {
        return;
      }

      // get the group/section position for the given flat list position; the indexer takes the
      // flat position and returns the flat position of its group's header row
      int groupPosition = indexer.getPositionForSection(position);

      if (rp.isGroup()) {
        // Only update if the sticky position has changed
        if (stickyPosition != groupPosition) {
          updateStickyHeader(groupPosition);
        }
        else {
          // If group is sticky and changed the connected header
          updateHeaderTranslation();
        }
      }
      else {
        // Non group row: update the sticky header if the group position changed
        if (stickyPosition != groupPosition) {
          updateStickyHeader(groupPosition);
        }
        // Expanded rows move the header along, others reset its translation
        if (rp.isExpanded()) {
          updateHeaderTranslation();
        } else if (stickyHeaderContainer != null && stickyHeaderContainer.getTranslationY() != 0) {
          stickyHeaderContainer.setTranslationY(0);
        }
      }

      // The header may have changed above, so the shadow is updated last.
      updateHeaderForeground();
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Children declared in XML exist only after inflation, so they are looked up once, on first
    // attach.
    if (!initialized) {
      initializeChildren();
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // With no adapter or no items, neither the header nor the external listener hears about this
    // scroll.
    if (listView.getOriginalAdapter() == null || !listView.getOriginalAdapter().hasItems()) {
      return;
    }

    updateStickyHeaderForPosition(firstVisibleItem);

    // pass the scroll event to external listeners
    if(scrollListener != null) {
      scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    // pass the scroll event to external listeners
    if(scrollListener != null) {
      scrollListener.onScrollStateChanged(view, scrollState);
    }
  }

  /**
   * Sets the child list view without registering this view as its scroll listener
   *
   * @param adapter list view used to render the ExpandableList
   */
  @VisibleForTesting
  public void setChildListView(StickyListView adapter) {
    // Without the scroll registration, the sticky header is not updated as this list scrolls.
    this.listView = adapter;
  }

  public void setListView(StickyListView listView) {
    this.listView = listView;
    // This view takes the list's scroll listener. Other listeners must use setOnScrollListener to
    // get forwarded events.
    this.listView.setOnScrollListener(this);
  }

  public void setIndexer(SectionIndexer indexer) {
    this.indexer = indexer;
  }

  public boolean isStickyHeaderEnabled() {
    return stickyHeaderEnabled;
  }

  public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  /**
   * Interface encapsulating how the sticky header is provided with sectionKeys and view details
   */
  public interface SectionProvider {

    /**
     * Provides the section details {@link DetailViewModel} for the given flat position of the item
     * in the list
     * @param position Flat position of the item in the list.
     * @return section details {@link List<DetailViewModel>} associated with the position.
     */
    List<DetailViewModel> getDetailsForSection(int position);

    /**
     * List of sectionKeys {@link SectionHeaderModel} for the corresponding items in the list.
     * @return list of sectionKeys {@link List<SectionHeaderModel>}
     */
    List<SectionHeaderModel> getSectionKeys();

    /**
     * List of sectionDetailsMap {@link SectionHeaderModel} for the corresponding items in the list.
     * @return list of sectionDetailsMap {@link LinkedHashMap<SectionHeaderModel,ArrayList<DetailViewModel>>}
     */
    LinkedHashMap<SectionHeaderModel, ArrayList<DetailViewModel>> getSectionDetailsMap();

    /**
     * List of sectionViews {@link SectionView} for the corresponding items in the list.
     * @return list of sectionViews {@link LinkedHashSet<SectionView>}
     */
    LinkedHashSet<SectionView> getSectionViews();
  }

  /**
   * Interface encapsulating how the sticky header is provided position of the view based on
   * flat position or the sticky positon.
   */
  public interface SectionIndexer {

    /**
     * Provides section the item at the position belongs to
     * @param position Position that is flat and has no influence of any childs/groups
     * @return sectionIndex the item at the position belongs to
     */
    int getSectionForPosition(int position);

    /**
     * This is the opposite function to get position for a section index/sectionIndex.Here sections
     * should be seen as logical divisions in the world of the item space.
     * This means each section will have a first or initial item which is calculated and used here.
     * Using this initial position the section provides the complete details like the items and its group.
     * @param sectionIndex Index of the section.
     * @return Initial or first item's flat position in that index.
     */
    int getPositionForSection(int sectionIndex);
  }

  /**
   * Click listener attached to the sticky header.
   */
  public final OnClickListener stickyClickListener = new OnClickListener() {

    @Override
    public void onClick(View v) {
      // Scroll to the sticky section unless its type is 1.
      if (getStickyHeaderView(StickyHeaderExpandableListView.this) != null && getStickyHeaderView(StickyHeaderExpandableListView.this).getViewModel().getType() != 1) {
        // Scrolls back to the row the current header was built from.
        getListView(StickyHeaderExpandableListView.this).smoothScrollToPosition(getStickyPosition(StickyHeaderExpandableListView.this));
      }
    }
  };
}
