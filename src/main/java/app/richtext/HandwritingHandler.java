/*
 * Creates, sizes and releases handwriting spans. createSpan gives the attachment a fresh Metadata
 * stamped with the current time, keeping only the old description. It then wraps the attachment in
 * a HandwritingSpan and registers that span with the recycle controller, which release recycles
 * after the base release. onSpanAttached connects the editor's listeners. When the attachment has
 * no size yet, it also sizes it to 70% of the editor's max image width, keeping the drawable's
 * aspect ratio.
 */
package app.richtext;

import android.graphics.drawable.Drawable;

import com.sytevel.richtexteditor.attachment.Attachment;
import com.sytevel.richtexteditor.attachment.HandwritingAttachment;
import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.editor.AttachmentRecycleController;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan;

import java.util.Date;

public class HandwritingHandler extends AttachmentEditor<HandwritingSpan, HandwritingAttachment> {

  /**
   * Collects the spans made by createSpan so that release can recycle them.
   */
  public AttachmentRecycleController recycleController;

  public HandwritingHandler(Class<HandwritingSpan> tClass, Class<HandwritingAttachment> cls) {
    super(tClass, cls);
    this.recycleController = new AttachmentRecycleController();
  }

  /**
   * Binds five listeners, including the handwriting preview listener that the image handler does
   * not set.
   */
  public static void bindListeners(HandwritingSpan span, CustomEditText editText) {
    span.setOnDoubleTapListener(editText.getOnImageDoubleTapHandler());
    span.setOnImageSpanSizeChangedListener(editText.getOnImageSizeChangedHandler());
    span.setOnLongPressListener(editText.getDragController());
    span.setOnStateChangedListener(editText.getOnAttachmentStateChangedHandler());
    span.setOnHandwritingPreviewListener(editText.getOnHandwritingPreviewHandler());
  }

  @Override
  public HandwritingSpan createSpan(HandwritingAttachment artifact) {
    // Only the description carries over from the old metadata; any other field of the old metadata
    // is dropped.
    Metadata man = new Metadata();
    man.setCreateDate(new Date().getTime());
    // When the attachment has no metadata, the new one keeps its create date and gets no
    // description.
    if (artifact.getMetadata() != null) {
      man.setDescription(artifact.getMetadata().getDescription());
    }

    artifact.setMetadata(man);
    HandwritingSpan news = new HandwritingSpan(artifact);
    recycleController.add(news);
    return news;
  }

  @Override
  public void onSpanAttached(HandwritingSpan span, CustomEditText delegate) {
    bindListeners(span, delegate);
    Attachment image = span.getAttachment();
    // Sizing runs only when width or height is zero, so a size that is already set is kept.
    if (image.getWidth() == 0 || image.getHeight() == 0) {

      // The editor's max width is also stored on the attachment, besides being used for the width
      // below.
      int maxSize = delegate.getMaxImageWidth();
      span.getAttachment().setMaxWidth(maxSize);

      // Example: with max width 1000 and an intrinsic size of 400x200, the ratio is 2, the width
      // is 700 and the height is 350. The height uses the 70% width, keeping the aspect ratio.
      int width = (int) (maxSize * 0.7);
      span.getAttachment().setWidth(width);

      Drawable image1 = span.getImage();
      float ratio = image1.getIntrinsicWidth() / (float) image1.getIntrinsicHeight();
      int height = (int) (width / ratio);
      span.getAttachment().setHeight(height);
    }
  }

  @Override
  public void release() {
    super.release();
    recycleController.recycle();
  }

  @Override
  public Drawable loadDrawable(HandwritingAttachment imageAttachment) {
    return imageAttachment.getDrawable();
  }

  @Override
  public HandwritingAttachment extractAttachment(HandwritingSpan span) {
    return span.getAttachment();
  }

  @Override
  public void onSpanDetached(HandwritingSpan fileSpan, HandwritingAttachment attachment) {
  }

  @Override
  public void apply(CustomEditText sourceEditText, HandwritingAttachment imageAttach) {
    // Passes true as the third argument, where ImageSpanHandler passes false.
    this.insertAttachment(sourceEditText, imageAttach, true);
  }
}
