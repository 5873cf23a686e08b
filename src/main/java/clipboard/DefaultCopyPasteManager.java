/*
 * Implements CopyPasteManager on the system ClipboardManager, keeping the clipboard mode in
 * SharedPreferences and delegating copy/paste policy to ClipboardUtils. Every copy is written
 * under CLIP_LABEL, the string ClipboardUtils.isAppClip recognises. onTextContextMenuItem turns a
 * TextView's selection into a range and routes cut, copy, paste and share to copyToClipboard,
 * pasteIntoTextView and shareText. isCopyPasteEnabled depends on the mode that setClipboardMode
 * stores and getClipboardMode reads back.
 */
package clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.Selection;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import app.support.AppResources;

import sdk.config.CustomConfiguration;
import app.util.Logger;


public class DefaultCopyPasteManager implements CopyPasteManager {
  public static final String TAG = "DefaultCopyPasteManager";
  public static final int MENU_CUT = android.R.id.cut;
  public static final int MENU_COPY = android.R.id.copy;
  public static final int MENU_PASTE = android.R.id.paste;
  public static final int MENU_SHARE_TEXT = android.R.id.shareText;
  public static final int MENU_SELECT_ALL = android.R.id.selectAll;
  public static final int MENU_COPY_URL = android.R.id.copyUrl;
  public static final int MENU_REPLACE_TEXT = android.R.id.replaceText;
  public static final int MENU_TEXT_ASSIST = android.R.id.textAssist;
  public static final int MENU_REDO = android.R.id.redo;
  public static final int MENU_UNDO = android.R.id.undo;
  public static final int MENU_AUTOFILL = android.R.id.autofill;
  public Context context;
  public SharedPreferences preferences;
  /**
   * Must equal ClipboardUtils.CLIP_LABEL for these clips to count as the app's own.
   */
  public static final String CLIP_LABEL = "Lanrilor app content";
  public CustomConfiguration sdkConfig;
  public ClipboardManager clipboardManager;

  public DefaultCopyPasteManager(final Context context,
                                 final SharedPreferences preferences,
                                 final CustomConfiguration sdkConfig,
                                 final ClipboardManager clipboardManager) {
    // The application context is kept; shareText starts its chooser from it, hence
    // FLAG_ACTIVITY_NEW_TASK there.
    this.context = context.getApplicationContext();
    this.sdkConfig = sdkConfig;
    this.preferences = preferences;
    this.clipboardManager = clipboardManager;
  }

  private void copyOnMainThread(String text) {
    copyToClipboard(text);
  }

  public void copyToClipboard(CharSequence text) {
   clipboardManager.setPrimaryClip(ClipData.newPlainText(CLIP_LABEL,
            text));
  }

  @Override
  public ClipData getPrimaryClip() {
    return clipboardManager.getPrimaryClip();
  }

  public boolean isCopyPasteEnabled() {
    return ClipboardUtils.isCopyPasteAllowed(sdkConfig, this);
  }

  @JavascriptInterface
  public void copyWebViewSelectedTextToClipboard(final String text) {
    // JavaScript bridge calls arrive off the main thread, so the copy is posted to the main
    // looper.
    final Handler mainLooperHandler = new Handler(Looper.getMainLooper());
    mainLooperHandler.post(() -> copyOnMainThread(text));
  }

  /**
   * Without focus the range covers the whole text; with focus it is the selection reordered and
   * clamped at 0, e.g. start 7, end 3 gives 3..7 and -1, -1 gives 0..0.
   */
  public boolean onTextContextMenuItem(final TextView textView, @IdRes int id) {
    int selStart = 0;
    int selEnd = textView.getText().length();

    if (textView.isFocused()) {
      final int start = textView.getSelectionStart();
      final int end = textView.getSelectionEnd();

      selStart = Math.max(0, Math.min(start, end));
      selEnd = Math.max(0, Math.max(start, end));
    }

    switch (id) {
      case MENU_CUT:
        // Cut needs an EditText: the range is copied first, then deleted.
        copyToClipboard(textView.getText().subSequence(selStart, selEnd));
        ((EditText)textView).getText().delete(selStart, selEnd);
        return true;
      case MENU_COPY:
        copyToClipboard(textView.getText().subSequence(selStart, selEnd));
        return true;
      case MENU_PASTE:
        pasteIntoTextView(textView, selStart, selEnd);
        return true;
      case MENU_SHARE_TEXT:
        shareText(textView.getText().subSequence(selStart, selEnd));
        return true;
      // False leaves these ids unhandled here; unknown ids return whether copy/paste is allowed.
      case MENU_SELECT_ALL:
      case MENU_COPY_URL:
      case MENU_UNDO:
      case MENU_REDO:
      case MENU_REPLACE_TEXT:
        return false;//not implementing
      case MENU_TEXT_ASSIST:
      case MENU_AUTOFILL:
        return false;
      default:
        return isCopyPasteEnabled();
    }
  }

  @Override
  public void shareText(CharSequence text) {
    // Empty text returns silently; when copy/paste is not allowed a short toast is shown and
    // nothing is shared.
    if(TextUtils.isEmpty(text)) {
      return;
    }
    if(!isCopyPasteEnabled()) {
      Toast.makeText(context, AppResources.StringRes.awsdk_share_disabled, Toast.LENGTH_SHORT).show();
    } else {
      String dataMM = text.toString();
      if(TextUtils.isEmpty(dataMM)) {
        return;
      }
      Intent share = new Intent(Intent.ACTION_SEND);
      share.setType("text/plain");
      share.removeExtra(Intent.EXTRA_TEXT);
      share.putExtra(Intent.EXTRA_TEXT, dataMM);
      Intent chooser = Intent.createChooser(share, null);
      chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(chooser);
    }
  }

  public @ModeDef
  int getClipboardMode() {
    int mode;
    int preferencesInt = preferences.getInt("copy_paste_clipboard_mode", MODE_DEFAULT);
    // Any stored value other than MODE_ENABLED or MODE_DISABLED, e.g. 5, reads back as
    // MODE_DEFAULT.
    switch (preferencesInt) {
      case CopyPasteManager.MODE_ENABLED:
        mode = CopyPasteManager.MODE_ENABLED;
        break;
      case CopyPasteManager.MODE_DISABLED:
        mode = CopyPasteManager.MODE_DISABLED;
        break;
      default:
        mode = CopyPasteManager.MODE_DEFAULT;
        break;
    }
    return mode;
  }

  @Override
  public boolean isCopyInEnabled() {
    return ClipboardUtils.isCopyInEnabled(sdkConfig);
  }

  @Override
  public void pasteIntoTextView(TextView textView, int selStart, int selEnd)
  {
    // The view must implement PasteDataSource and be an EditText; only the first clip item's text
    // is pasted.
    final PasteDataSource pasteDataSource = (PasteDataSource) textView;
    ClipData clipData = pasteDataSource.getPasteData();
    if(clipData != null)
    {
      final CharSequence charSequence = clipData.getItemAt(0).getText();
      if(charSequence != null)
      {
        // The cursor moves to selEnd before selStart..selEnd is replaced, e.g. pasting "abc" over
        // 3..7 removes four characters and inserts three.
        Selection.setSelection(((EditText)textView).getText(), selEnd);
        ((EditText)textView).getText().replace(selStart, selEnd, charSequence);
      }
    }
  }

  @Override
  public void setClipboardMode(@ModeDef int mode) {
    Logger.verbose(TAG,"SITHClipboard mode set to: " + mode);
    // apply() writes asynchronously; the value is not checked here, and getClipboardMode
    // normalises what it reads.
    preferences
        .edit()
        .putInt("copy_paste_clipboard_mode", mode)
        .apply();
  }
}
