package com.lanrilor.pelmetra.ui.stickyheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lanrilor.pelmetra.core.R;

import app.ui.binding2.SectionHeaderBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.stickyheader.model.SectionHeaderModel;

/**
 * Represents a view that acts as a header/separator used to separate the details, view
 * contains two text views, title of the section and the action as extra text item
 */
public class SectionView extends RowView {

  /**
   * A call back to notify the on edit clicks.
   */
  public OnEditClickListener editClickListener;

  /**
   * Property of the type {@link SectionHeaderModel} holding data items
   * populated on the view.
   */
  public SectionHeaderModel viewModel;

  /**
   * View holder to hold the object structures
   */
  public SectionHeaderBinding binding;

  /**
   * @see {@link RelativeLayout#RelativeLayout(android.content.Context)}
   * @param context the context {@link Context}
   */
  public SectionView(@NonNull Context context) {
    super(context);

  }

  /**
   * @see {@link RelativeLayout#RelativeLayout(android.content.Context)}
   * This method constructs a section with given details used during the inflation
   *
   * @param context the context {@link Context}
   * @param sectionId - the id assigned to the section
   * @param sectionTitle - title associated to the given section
   * @param action - action to fire when the user clicks on the section
   * @return object reference to the newly created section
   */
  public static @NonNull SectionView createSection(@NonNull Context context, int sectionId, @NonNull String sectionTitle, @Nullable OnClickListener action) {

    // on edit view inflate
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // The layout's root must be a SectionView, or this cast fails. With no parent, the inflated
    // view gets no layout params from one.
    SectionView sectionView = (SectionView) layoutInflater.inflate(R.layout.section_header_view, null);

    // create the model / populate the models accordingly
    SectionHeaderModel sectionHeaderModel = new SectionHeaderModel(sectionTitle, sectionId);
    // Type 2 here and type 3 in createSectionWithExtra tell the two factories apart. The sticky
    // list treats type 1 as a section that clears its header.
    sectionHeaderModel.setType(2);
    // Works because inflation has already run onFinishInflate and created the binding.
    sectionView.setViewModel(sectionHeaderModel);
    if(action != null) {
      // A click on the whole row. Title clicks go to the edit listener set in setViewModel.
      sectionView.setOnClickListener(action);
    }

    // sectionTitle must be non-null. toLowerCase uses the default locale.
    sectionView.setContentDescription(sectionTitle.toLowerCase());
    return  sectionView;
  }

  /**
   * @see {@link RelativeLayout#RelativeLayout(android.content.Context)}
   *
   * This method constructs a section with given details used during the inflation
   *
   * @param context the context {@link Context}
   * @param sectionId - the id assigned to the section
   * @param sectionTitle - title associated to the given section
   * @param actionResId - resource id associated to the action text that should be the name of the extra text view
   * @param action - action to fire when the user clicks on the section
   * @return object reference to the newly created section
   */
  public static @NonNull SectionView createSectionWithExtra(@NonNull Context context, int sectionId, @NonNull String sectionTitle, int  actionResId, @Nullable OnClickListener action) {
    // on edit view inflate
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    SectionView sectionView = (SectionView) layoutInflater.inflate(R.layout.section_header_view, null);
    SectionHeaderModel sectionHeaderModel = new SectionHeaderModel(sectionTitle, sectionId);
    sectionHeaderModel.setType(3);
    // The action text's resource id is kept on the model as the extra.
    sectionHeaderModel.setExtra(actionResId);
    sectionView.setViewModel(sectionHeaderModel);
    if(action != null) {
      sectionView.setOnClickListener(action);
    }
    sectionView.setContentDescription(sectionTitle.toLowerCase());
    return sectionView;
  }

  /**
   * @see {@link RelativeLayout#RelativeLayout(android.content.Context, android.util.AttributeSet)}
   */
  public SectionView(@NonNull Context context, @NonNull AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * @return true if the section is in an active state, false otherwise
   */
  public boolean isActive() {
    // Requires setViewModel to have been called first.
    return viewModel.isActive();
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    // setup the views / listeners
    binding = DataBindingUtil.bind(getRootView());
  }

  /**
   * this method is executed when user clicks on edit
   *
   * @param view reference to the view that got clicked
   */
  private void onEditClick(View view) {
    if(editClickListener != null) {
      editClickListener.onEdit();
    }
  }

  /**
   * Retrieves the view model associated with the View
   *
   * @return {@link SectionHeaderModel} object
   */
  public @NonNull SectionHeaderModel getViewModel() {
    return viewModel;
  }

  /**
   * Setter to set the viewmodel on the View
   *
   * @param viewModel {@link SectionHeaderModel}
   */
  public void setViewModel(@NonNull SectionHeaderModel viewModel) {
    this.viewModel = viewModel;
    binding.setItem(this.viewModel);
    // Replaced on every call, so the title keeps a single click handler.
    binding.titleView.setOnClickListener(view -> onEditClick(view));
  }

  /**
   * Method to set the active state of the section
   *
   * @param active boolean value to set on the flag
   */
  public void setActive(boolean active) {
    // Updates only the model. Requires a view model to be set.
    this.viewModel.setActive(active);
  }

  /**
   * This method attaches the click listener to the view user clicks on edit icon on the view
   *
   * @param listener object reference invoked during the edit clicks
   */
  public void setOnEditClickListener(@NonNull OnEditClickListener listener) {
    // Can be set before or after setViewModel, because onEditClick reads it at click time.
    this.editClickListener = listener;
  }

  /**
   * This interface gets notified when user clicks on the edit icon from the sections view
   */
  public interface OnEditClickListener {
    /**
     * This method is fired when the user clicks on edit or the extra icon
     */
    void onEdit();
  }
}
