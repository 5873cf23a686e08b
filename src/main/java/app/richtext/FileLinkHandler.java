/*
 * Keeps an AttachmentRecycleController for file link spans and offers a static helper that
 * connects a FileSpan to the editor's preview and state-change handlers. createSpan,
 * extractAttachment and loadDrawable each return null, and the attach and detach hooks do nothing.
 * release runs the base release and then recycles the controller.
 */
package app.richtext;

import android.graphics.drawable.Drawable;

import com.sytevel.richtexteditor.editor.AttachmentRecycleController;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.FileSpan;

public class FileLinkHandler extends AttachmentEditor<FileSpan, String> {

  public AttachmentRecycleController recycleController;

  public FileLinkHandler(Class<FileSpan> spanClass, Class<String> cls) {
    super(spanClass, cls);
    this.recycleController = new AttachmentRecycleController();
  }

  /**
   * Both listeners are read from the given editor, so a span bound here reports to that editor's
   * handlers.
   */
  public static void bindListeners(FileSpan span, CustomEditText editText) {
    span.setOnPreviewListener(editText.getOnFilePreviewHandler());
    span.setOnStateChangedListener(editText.getOnAttachmentStateChangedHandler());
  }

  @Override public Drawable loadDrawable(String imageAttachment) {
    return null;
  }

  @Override
  public String extractAttachment(FileSpan span) {
    return null;
  }

  @Override
  public void onSpanDetached(FileSpan fileSpan, String s) {

  }

  @Override
  public void onSpanAttached(FileSpan span, CustomEditText editText) {

  }

  @Override
  public FileSpan createSpan(String artifact) {
    return null;
  }

  @Override
  public void release() {
    super.release();
    recycleController.recycle();
  }
}
