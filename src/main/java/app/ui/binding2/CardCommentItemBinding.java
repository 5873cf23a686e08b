/*
 * Holds typed references to the views of the comment item layout (author, body and date text plus
 * a more button) and the bound CommentModel, and offers static factories that inflate or bind that
 * layout. Each inflate and bind overload without a component argument forwards to its deprecated
 * twin with DataBindingUtil's default component. That twin then calls the ViewDataBinding helpers
 * with R.layout.card_comment_item. The concrete subclass implements setViewModel and the rebinding
 * logic, while getViewModel only returns the last stored model.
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

import com.lanrilor.pelmetra.core.R;
import com.lanrilor.pelmetra.ui.components.Button;
import app.comments.CommentModel;

public abstract class CardCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentAuthorText;

  @NonNull
  public final TextView commentBodyText;

  @NonNull
  public final TextView commentDateText;

  @NonNull
  public final Button commentMoreButton;

  /**
   * Last model passed to setViewModel. It may be null, and in that case the subclass writes null
   * text into the views.
   */
  @Bindable
  public CommentModel mViewModel;

  /**
   * The views are passed in by the subclass, which picks each one out of its bindings array by
   * index, so the parameter order must match what that subclass passes.
   */
  public CardCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentAuthorText, TextView commentBodyText, TextView commentDateText,
      Button commentMoreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentAuthorText = commentAuthorText;
    this.commentBodyText = commentBodyText;
    this.commentDateText = commentDateText;
    this.commentMoreButton = commentMoreButton;
  }

  /**
   * Implemented by the subclass, which stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable CommentModel viewModel);

  @Nullable
  public CommentModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CardCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned detached, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<CardCommentItemBinding>inflateInternal(inflater, R.layout.card_comment_item, null, false, component);
  }

  @NonNull
  public static CardCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardCommentItemBinding>inflateInternal(inflater, R.layout.card_comment_item, root, attachToRoot, component);
  }

  public static CardCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated card_comment_item layout.
    return (CardCommentItemBinding) ViewDataBinding.bind(component, view, R.layout.card_comment_item);
  }
}
