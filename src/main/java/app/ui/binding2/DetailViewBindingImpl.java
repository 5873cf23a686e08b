/*
 * Renders a DetailViewModel into a detail row: title text and visibility, row background,
 * clickability and separator icon, plus the subtitle's text, color, size, left margin, ellipsizing
 * and weight. The model is not observed (localFieldCount 0, and onFieldChange returns false), so
 * views refresh only after setViewModel or invalidateAll sets a dirty bit and executeBindings
 * runs. Bit 0x1 marks a new model and 0x2 a full invalidation. When either bit is set,
 * executeBindings reads the model once, derives every view value from title, label, icon, row
 * style and the highlight and truncation flags, and writes all views together.
 */
package app.ui.binding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lanrilor.pelmetra.core.R;
import com.lanrilor.pelmetra.ui.stickyheader.DetailView;
import app.pelmetra.ui.CardBindingsKt;
import app.ui.stickyheader.model.DetailViewModel;
import app.ui.stickyheader.model.SectionHeaderModel;
import app.buildinfo2.BR;

public class DetailViewBindingImpl extends DetailViewBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the checkbox is mapped by id, to slot 4. It receives no bound value in executeBindings.
    sViewsWithIds.put(R.id.row_checkbox, 4);
  }

  @NonNull
  public final DetailView mboundView0;

  public long mDirtyFlags = -1L;
  public DetailViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public DetailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order is 1 for the title, 4 for the checkbox, 2 for the separator and 3 for the
    // subtitle, and slot 0 holds the DetailView root. A field count of 0 means no model is
    // observed.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (AppCompatCheckBox) bindings[4]
        , (AppCompatImageView) bindings[2]
        , (TextView) bindings[3]
        );
    this.detailTitle.setTag(null);
    this.mboundView0 = (DetailView) bindings[0];
    this.mboundView0.setTag(null);
    this.rowSeperator.setTag(null);
    this.rowSubtitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is inside the 0x3 mask, so a full invalidation rewrites every bound attribute.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((DetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DetailViewModel ViewModel) {
    // There is no updateRegistration here, so later changes inside the same model are not seen
    // until setViewModel or invalidateAll runs again.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Because no field is observed, no change notification ever marks this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DetailViewModel viewModel = mViewModel;
    String viewModelTitle = null;
    String viewModelLabel = null;
    int viewModelImageIcon = 0;
    boolean viewModelIsHighlighted = false;
    boolean viewModelRowStyle1 = false;
    android.text.TextUtils.TruncateAt viewModelMiddleTruncate = null;
    int rootBackgroundColor = 0;
    String rowSubtitleTextStyle = null;
    int detailTitleViewVISIBLEViewGONE = 0;
    float rowSubtitleMarginLeft = 0;
    float rowSubtitleTextSize = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        boolean viewModelIsMiddleTruncated = false;
        boolean viewModelIsHighlightedRow = false;
        int viewModelRowStyle = 0;

        // With a null model, the defaults give row style 0, a hidden title, a transparent
        // background, END ellipsizing, icon 0 and null subtitle text.
        if (viewModel != null) {
          viewModelTitle = viewModel.getTitle();
          viewModelIsMiddleTruncated = viewModel.isMiddleTruncated();
          viewModelImageIcon = viewModel.getImageIcon();
          viewModelRowStyle = viewModel.getRowStyle();
          viewModelIsHighlightedRow = viewModel.isHighlighted();
          viewModelIsHighlighted = viewModel.isHighlighted();
          viewModelLabel = viewModel.getLabel();
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if (viewModelIsMiddleTruncated) {
            dirtyFlags |= 0x80000L;
          }
          else {
            dirtyFlags |= 0x40000L;
          }
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if (viewModelIsHighlightedRow) {
            dirtyFlags |= 0x8L;
          }
          else {
            dirtyFlags |= 0x4L;
          }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
          if (viewModelIsHighlighted) {
            dirtyFlags |= 0x200L;
          }
          else {
            dirtyFlags |= 0x100L;
          }
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if (viewModelIsHighlighted) {
            dirtyFlags |= 0x2000L;
          }
          else {
            dirtyFlags |= 0x1000L;
          }
        }

        // A null title counts as length 0. For example, "Inbox" gives length 5 and a VISIBLE
        // title, while "" or null gives GONE.
        int viewModelTitleLength = (viewModelTitle != null) ? viewModelTitle.length() : 0;
        viewModelMiddleTruncate = viewModelIsMiddleTruncated ? TextUtils.TruncateAt.MIDDLE : TextUtils.TruncateAt.END;
        viewModelRowStyle1 = (viewModelRowStyle == 1);
        boolean viewModelRowStyle0 = (viewModelRowStyle == 0);
        // Highlighted rows get side_nav_selected_row as their background, and other rows get
        // transparent.
        rootBackgroundColor = (viewModelIsHighlightedRow) ? ViewDataBinding.getColorFromResource(mboundView0, R.color.side_nav_selected_row) : ViewDataBinding.getColorFromResource(mboundView0, android.R.color.transparent);
        // Handed to DetailViewModel.setTextStyle as the string "bold" or "normal".
        rowSubtitleTextStyle = (viewModelIsHighlighted) ? "bold" : "normal";
        if ((dirtyFlags & 0x3L) != 0) {
          if (viewModelRowStyle1) {
            dirtyFlags |= 0x8000L;
            dirtyFlags |= 0x20000L;
          }
          else {
            dirtyFlags |= 0x4000L;
            dirtyFlags |= 0x10000L;
          }
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if (viewModelRowStyle0) {
            dirtyFlags |= 0x20L;
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
          }
        }

        boolean viewModelTitleLength0 = (viewModelTitleLength > 0);
        // Row style 0 uses the normal text size and the left margin dimension. Any other style,
        // such as 1 or 2, uses the sub-header size and a margin of 0.
        rowSubtitleTextSize = (viewModelRowStyle0) ? rowSubtitle.getResources().getDimension(R.dimen.row_textsize_normal) : rowSubtitle.getResources().getDimension(R.dimen.row_textsize_subheader);
        rowSubtitleMarginLeft = (viewModelRowStyle0) ? rowSubtitle.getResources().getDimension(R.dimen.row_text_margin_left) : 0;
        if ((dirtyFlags & 0x3L) != 0) {
          if (viewModelTitleLength0) {
            dirtyFlags |= 0x800L;
          }
          else {
            dirtyFlags |= 0x400L;
          }
        }

        detailTitleViewVISIBLEViewGONE = (viewModelTitleLength0) ? View.VISIBLE : View.GONE;
    }

    int rowSubtitleTextColor = 0;
    // Tracing the color choice: style 1 ends with sub_header_color because the later branch
    // overrides it. Otherwise a highlighted row gets side_nav_selected_text and a plain row gets
    // detail_text_color.
    if ((dirtyFlags & 0x4000L) != 0) {
        rowSubtitleTextColor = ViewDataBinding.getColorFromResource(rowSubtitle, viewModelIsHighlighted ? R.color.side_nav_selected_text : R.color.detail_text_color);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModelRowStyle1) {
          rowSubtitleTextColor = ViewDataBinding.getColorFromResource(rowSubtitle, R.color.sub_header_color);
        }
    }
    else {
        rowSubtitleTextColor = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.detailTitle, viewModelTitle);
      this.detailTitle.setVisibility(detailTitleViewVISIBLEViewGONE);
      ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(rootBackgroundColor));
      // Only row style 1 makes the row clickable.
      this.mboundView0.setClickable(viewModelRowStyle1);
      // The icon id goes to CardBindingsKt.loadImage with its other four arguments null.
      CardBindingsKt.loadImage(this.rowSeperator, viewModelImageIcon, null, null, null, null);
      // The cast requires the subtitle's layout params to be MarginLayoutParams. The pixel value
      // is rounded, so 15.75 becomes 16.
      ViewGroup.MarginLayoutParams rowSubtitleParams = (ViewGroup.MarginLayoutParams) this.rowSubtitle.getLayoutParams();
      rowSubtitleParams.leftMargin = Math.round(rowSubtitleMarginLeft);
      this.rowSubtitle.setLayoutParams(rowSubtitleParams);
      this.rowSubtitle.setEllipsize(viewModelMiddleTruncate);
      TextViewBindingAdapter.setText(this.rowSubtitle, viewModelLabel);
      this.rowSubtitle.setTextColor(rowSubtitleTextColor);
      TextViewBindingAdapter.setTextSize(this.rowSubtitle, rowSubtitleTextSize);
      DetailViewModel.setTextStyle(this.rowSubtitle, rowSubtitleTextStyle);
    }
  }
}
