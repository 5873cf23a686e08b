package com.lanrilor.pelmetra.ui.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.lanrilor.pelmetra.core.R;

import app.ui.binding2.DetailViewBinding;

import androidx.annotation.NonNull;

import app.ui.stickyheader.model.DetailViewModel;

/**
 * Represents a view within a StickyListView that is characterized by title,
 * subtitle and left icon.
 */
public class DetailView extends RowView {

  /**
   * Property of the type {@link DetailViewModel} holding data items
   * populated on the view.
   */
  public DetailViewModel viewModel;

  public DetailViewBinding binding;

  public DetailView(Context context) {
    super(context);
  }

  public DetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DetailView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Calculates the indent that should be applied on the left
   *
   * @param indent number of levels of indent
   * @return the width of indent in pixels
   */
  public final int calculateIndent(int indent) {
    // Zero or negative levels give no indent.
    if (indent <= 0) return 0;
    int indentWidth = getContext().getResources().getDimensionPixelSize(R.dimen.row_indentation);
    // With row_indentation at 16 px, an indent of 3 gives 48 px.
    indentWidth = indentWidth * indent;
    return indentWidth;
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // setViewModel uses this binding, so it only works on a view that has finished inflating.
    binding = DataBindingUtil.bind(getRootView());
  }

  public @NonNull DetailViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(@NonNull DetailViewModel viewModel) {
    this.viewModel = viewModel;
    binding.setViewModel(viewModel);
    ImageView icon = binding.rowSeperator;
    int indent = calculateIndent(this.viewModel.getIndent());
    RelativeLayout.LayoutParams loparams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
    // Only the left margin moves the icon. The other margins are reset to 0.
    loparams.setMargins(indent, 0, 0, 0);
    icon.setLayoutParams(loparams);
    // Mode 1 removes the icon from the layout. Mode 0 with no resource keeps the icon's space but
    // draws nothing. Every other case shows it.
    if (this.viewModel.getIconMode() == 1) {
      icon.setVisibility(View.GONE);
    } else if (this.viewModel.getIconMode() == 0 && this.viewModel.getIconResId() == 0) {
      icon.setVisibility(View.INVISIBLE);
    } else {
      icon.setVisibility(View.VISIBLE);
    }
  }
}
