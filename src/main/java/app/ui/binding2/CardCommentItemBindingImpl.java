/*
 * Binds a CommentModel to the comment item views: author and body come from getUserName and
 * getCommentContent, and the date comes from getFormattedTime. Changes are tracked in mDirtyFlags,
 * where bit 0x1 marks the whole model, 0x2 a formattedTime change and 0x4 a full invalidation.
 * setViewModel, onViewModelChange and invalidateAll set bits and request a rebind, and
 * executeBindings later reads and clears them to decide which views to refresh. The model is
 * registered as observed field 0, so its property notifications arrive through onFieldChange.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrilor.pelmetra.core.R;
import com.lanrilor.pelmetra.ui.components.Button;
import app.comments.CommentModel;
import app.buildinfo2.BR;

public class CardCommentItemBindingImpl extends CardCommentItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 4 of the bindings array receives the view with id more_button, and mapBindings fills
    // slots 0 to 3.
    sViewsWithIds.put(R.id.more_button, 4);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, and the constructor replaces it through invalidateAll.
   */
  public long mDirtyFlags = -1L;
  public CardCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public CardCommentItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 is the author text, 2 the body and 1 the date. The localFieldCount of 1 reserves the
    // single observed field used for the model.
    super(bindingComponent, root, 1
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (Button) bindings[4]
        );
    this.commentAuthorText.setTag(null);
    this.commentBodyText.setTag(null);
    this.commentDateText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 lies inside both the 0x5 and 0x7 masks, so a full invalidation refreshes all three
      // text views.
      mDirtyFlags = 4L;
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
    if (BR.comment == variableId) {
      setViewModel((CommentModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CommentModel ViewModel) {
    // Moves the observer from any previous model to this one as field 0, so later property changes
    // reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.comment);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChange((CommentModel) object, fieldId);
    }
    return false;
  }
  /**
   * For example, a formattedTime notification sets only 0x2, which matches the 0x7 mask but not
   * 0x5, so the next pass rewrites only the date text.
   */
  public final boolean onViewModelChange(CommentModel viewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.formattedTime) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking a snapshot and clearing it under the lock means a change that arrives during this
      // pass sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelFormattedTime = null;
    CommentModel viewModel = mViewModel;
    String viewModelCommentText = null;
    String viewModelAuthor = null;

    if ((dirtyFlags & 0x7L) != 0) {


            // read viewModel.getFormattedTime()
            viewModelFormattedTime = (viewModel != null) ? viewModel.getFormattedTime() : null;
        if ((dirtyFlags & 0x5L) != 0) {
      // With a null model, author and body stay null and both text views are cleared.
      if(viewModel != null) {
      // read viewModel.getUserName()
      viewModelAuthor = viewModel.getUserName();
            // read viewModel.getCommentContent()
            viewModelCommentText = viewModel.getCommentContent();
            }
        }

    }
    if ((dirtyFlags & 0x5L) != 0) {

      TextViewBindingAdapter.setText(this.commentAuthorText, viewModelAuthor);
      TextViewBindingAdapter.setText(this.commentBodyText, viewModelCommentText);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.commentDateText, viewModelFormattedTime);
    }
  }
}
