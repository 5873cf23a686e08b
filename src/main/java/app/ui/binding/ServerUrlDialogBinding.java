/*
 * Holds typed references to every view of the server URL dialog layout, whose root is a
 * ScrollView. The inflate overloads create the layout and pass it to bind. bind looks up each
 * required view by resource id and builds the holder only when all nine are found; otherwise it
 * throws a NullPointerException naming the first missing id. All fields are final and set once in
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import app.support.AppResources;
import app.viewbinding.ViewBinder;
import app.viewbinding.ViewFinder;

import com.lanrilor.ui.widget.AWEditText;
import com.lanrilor.ui.widget.AWTextView;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ServerUrlDialogBinding implements ViewBinder {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AWEditText groupIdInput;

  @NonNull
  public final TextInputLayout groupIdLayout;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final AWTextView progressTextView;

  @NonNull
  public final AWTextView qrCodeView;

  @NonNull
  public final AWEditText serverUrlInput;

  @NonNull
  public final TextInputLayout serverUrlLayout;

  @NonNull
  public final ProgressBar serverUrlProgress;

  /**
   * Takes views that were already found. bind is the path that locates them, so calling this
   * constructor directly skips the presence checks.
   */
  public ServerUrlDialogBinding(@NonNull final ScrollView rootView,
      @NonNull final AppCompatButton cancelButton, @NonNull final AWEditText groupIdInput,
      @NonNull final TextInputLayout groupIdLayout, @NonNull final AppCompatButton okButton,
      @NonNull final AWTextView progressTextView, @NonNull final AWTextView qrCodeView,
      @NonNull final AWEditText serverUrlInput, @NonNull final TextInputLayout serverUrlLayout,
      @NonNull final ProgressBar serverUrlProgress) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.groupIdInput = groupIdInput;
    this.groupIdLayout = groupIdLayout;
    this.okButton = okButton;
    this.progressTextView = progressTextView;
    this.qrCodeView = qrCodeView;
    this.serverUrlInput = serverUrlInput;
    this.serverUrlLayout = serverUrlLayout;
    this.serverUrlProgress = serverUrlProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerUrlDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerUrlDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates detached but with the parent supplied, so the root gets layout parameters
    // generated by that parent; it is then added by hand. Passing attachToParent true with a null
    // parent throws a NullPointerException on addView.
    final View root = inflater.inflate(AppResources.Layouts.awsdk_fragment_server_url_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerUrlDialogBinding bind(@NonNull final View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // Labeled block: each break jumps past the return to the error path below, with id still
    // holding the lookup that failed.
    missingId: {
      id = AppResources.Ids.awsdk_cancel;
      final AppCompatButton cancelButton = ViewFinder.findDescendantView(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = AppResources.Ids.awsdk_group_id;
      final AWEditText groupIdInput = ViewFinder.findDescendantView(rootView, id);
      if (groupIdInput == null) {
        break missingId;
      }
      id = AppResources.Ids.awsdk_group_id_layout;
      final TextInputLayout groupIdLayout = ViewFinder.findDescendantView(rootView, id);
      if (groupIdLayout == null) {
        break missingId;
      }
      id = AppResources.Ids.awsdk_ok;
      final AppCompatButton okButton = ViewFinder.findDescendantView(rootView, id);
      if (okButton == null) {
        break missingId;
      }
      id = AppResources.Ids.awsdk_progress_text;
      final AWTextView progressTextView = ViewFinder.findDescendantView(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }
      id = AppResources.Ids.awsdk_qr_code;
      final AWTextView qrCodeView = ViewFinder.findDescendantView(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }
      id = AppResources.Ids.awsdk_server_url;
      final AWEditText serverUrlInput = ViewFinder.findDescendantView(rootView, id);
      if (serverUrlInput == null) {
        break missingId;
      }
      id = AppResources.Ids.awsdk_server_url_layout;
      final TextInputLayout serverUrlLayout = ViewFinder.findDescendantView(rootView, id);
      if (serverUrlLayout == null) {
        break missingId;
      }
      id = AppResources.Ids.awsdk_server_url_progress;
      final ProgressBar serverUrlProgress = ViewFinder.findDescendantView(rootView, id);
      if (serverUrlProgress == null) {
        break missingId;
      }
      // The root is cast to ScrollView, so a layout with another root type fails here with a
      // ClassCastException.
      return new ServerUrlDialogBinding((ScrollView) rootView, cancelButton, groupIdInput, groupIdLayout, okButton, progressTextView, qrCodeView, serverUrlInput, serverUrlLayout, serverUrlProgress);
    }
    // getResourceName yields the full package:type/entry name, and that name goes into the
    // exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
