/*
 * Holds typed references to the comments card views (title text, a RecyclerView and an action
 * button) and its CommentsViewModel, with static factories that inflate or bind
 * R.layout.card_comments. Overloads without a component delegate to their deprecated counterparts
 * with DataBindingUtil's default component, and those call ViewDataBinding's inflateInternal or
 * bind. The subclass that implements setViewModel decides how the model reaches the views, and
 * this class only stores and returns it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.pelmetra.core.R;
import com.lanrilor.pelmetra.ui.components.Button;
import app.comments.CommentsViewModel;

public abstract class CardCommentsBinding extends ViewDataBinding {
  @NonNull
  public final Button commentsActionButton;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final TextView commentsTitleText;

  /**
   * Set through the subclass's setViewModel, and null until a model is bound.
   */
  @Bindable
  public CommentsViewModel mViewModel;

  /**
   * Views arrive in the order RecyclerView, title, button, which differs from the field
   * declarations, so callers must follow the parameter order.
   */
  public CardCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commentsRecyclerView, TextView commentsTitleText, Button commentsActionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsActionButton = commentsActionButton;
    this.commentsRecyclerView = commentsRecyclerView;
    this.commentsTitleText = commentsTitleText;
  }

  /**
   * The concrete subclass implements this to store the model and drive the views.
   */
  public abstract void setViewModel(@Nullable CommentsViewModel viewModel);

  @Nullable
  public CommentsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CardCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout params from a container are not applied and
    // the view is not attached.
    return ViewDataBinding.<CardCommentsBinding>inflateInternal(inflater, R.layout.card_comments, null, false, component);
  }

  @NonNull
  public static CardCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardCommentsBinding>inflateInternal(inflater, R.layout.card_comments, root, attachToRoot, component);
  }

  public static CardCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a card_comments layout.
    return (CardCommentsBinding) ViewDataBinding.bind(component, view, R.layout.card_comments);
  }
}
