/*
 * Inflates the action-view layout straight into a parent supplied by the caller, then binds
 * against that parent, so the binding's root is the parent rather than a newly inflated view. bind
 * finds the one AWNextActionView child or throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.support.AppResources;

import com.lanrilor.simplifiedenrollment.views.AWNextActionView;

import java.util.Objects;

public final class ActionViewBinding implements ViewBinding {
  /** The root view of this binding; alias of {@link #getRoot}. */
  @NonNull
  public final View root;

  @NonNull
  public final AWNextActionView actionView;

  public ActionViewBinding(@NonNull View root, @NonNull AWNextActionView actionView) {
    this.root = root;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActionViewBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before anything is inflated.
    parent = Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this two-argument overload attaches the inflated views and returns
    // the parent. That is why the result is not kept and parent itself is bound.
    inflater.inflate(AppResources.Layouts.awsdk_action_view, parent);
    return bind(parent);
  }


  @NonNull
  public static ActionViewBinding bind(@NonNull View rootView) {
    // There is only one child to find, so no labeled block is needed, and id always names this
    // view in the error.
    int id = AppResources.Ids.awsdk_action_view;

    AWNextActionView actionView = ViewBindings.findChildViewById(rootView, id);
    if (actionView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActionViewBinding(rootView, actionView);
  }
}
