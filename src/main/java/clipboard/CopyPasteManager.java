/*
 * Contract for clipboard handling: copying, pasting into and sharing from TextViews, a WebView
 * JavaScript copy entry point, and a stored clipboard mode. In ClipboardUtils.isCopyPasteAllowed,
 * MODE_ENABLED and MODE_DISABLED override configuration while MODE_DEFAULT defers to it; ModeDef
 * limits mode ints to these three at lint time.
 */
package clipboard;

import android.content.ClipData;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.IntDef;

import androidx.annotation.IdRes;

import com.lanrilor.sdk.SdkApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SdkApi(scope = 0)
public interface CopyPasteManager {
  int MODE_DEFAULT = 0;
  int MODE_ENABLED = 1;
  int MODE_DISABLED = 2;

  void copyToClipboard(CharSequence text);

  ClipData getPrimaryClip();

  boolean isCopyPasteEnabled();

  @JavascriptInterface
  void copyWebViewSelectedTextToClipboard(String text);

  boolean onTextContextMenuItem(TextView view, @IdRes int id);

  void shareText(CharSequence text);

  @ModeDef
  int getClipboardMode();

  boolean isCopyInEnabled();

  void pasteIntoTextView(TextView textView, int min, int max);

  void setClipboardMode(@ModeDef int mode);

  @IntDef({MODE_DEFAULT,MODE_ENABLED,MODE_DISABLED})
  @Retention(RetentionPolicy.SOURCE)
  @interface ModeDef {}
}
