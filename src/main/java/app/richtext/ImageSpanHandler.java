/*
 * Creates, sizes and releases image spans. createSpan replaces the attachment's metadata with a
 * fresh one stamped with the current time, keeping only the old description. It then wraps the
 * attachment in an ExtendedImageSpan and registers the span with the recycle controller, which
 * release recycles after the base release. onSpanAttached binds the editor's listeners. An
 * attachment with no size yet gets 70% of the editor's max image width and a height that keeps the
 * drawable's aspect ratio.
 */
package app.richtext;

import android.graphics.drawable.Drawable;

import com.sytevel.richtexteditor.attachment.Attachment;
import com.sytevel.richtexteditor.attachment.ImageAttachment;
import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.editor.AttachmentRecycleController;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.ExtendedImageSpan;

import java.util.Date;

public class ImageSpanHandler extends AttachmentEditor<ExtendedImageSpan, ImageAttachment> {

  /**
   * Holds the spans created by createSpan until release recycles them.
   */
  public AttachmentRecycleController recycleController;

  public ImageSpanHandler(Class<ExtendedImageSpan> spanClass, Class<ImageAttachment> attachClass) {
    super(spanClass, attachClass);
    this.recycleController = new AttachmentRecycleController();
  }

  /**
   * Connects double tap, size change, long press (the drag controller) and state change to the
   * editor's handlers. Unlike the handwriting handler, it sets no preview listener.
   */
  public static void bindListeners(ExtendedImageSpan span, CustomEditText editText) {
    span.setOnDoubleTapListener(editText.getOnImageDoubleTapHandler());
    span.setOnImageSpanSizeChangedListener(editText.getOnImageSizeChangedHandler());
    span.setOnLongPressListener(editText.getDragController());
    span.setOnStateChangedListener(editText.getOnAttachmentStateChangedHandler());
  }

  @Override
  public ExtendedImageSpan createSpan(ImageAttachment artifact) {
    // Create date, description and nothing else go into the new metadata; other old metadata
    // fields are lost.
    Metadata man = new Metadata();
    man.setCreateDate(new Date().getTime());
    if (artifact.getMetadata() != null) {
      man.setDescription(artifact.getMetadata().getDescription());
    }

    artifact.setMetadata(man);
    ExtendedImageSpan news = new ExtendedImageSpan(artifact);
    recycleController.add(news);
    return news;
  }

  @Override
  public void onSpanAttached(ExtendedImageSpan span, CustomEditText delegate) {
    bindListeners(span, delegate);
    Attachment image = span.getAttachment();
    // A width or height of zero means the image was never sized, so the size is derived here; a
    // size that is already set is left as it is.
    if (image.getWidth() == 0 || image.getHeight() == 0) {

      int maxSize = delegate.getMaxImageWidth();
      // The max width is kept on the attachment as well as being used for the width.
      span.getAttachment().setMaxWidth(maxSize);

      // Example: with max width 1000 and an intrinsic size of 400x200, the ratio is 2, the width
      // is 700 and the height is 700 / 2 = 350. The height is derived from the 70% width, not
      // from the max width.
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
  public Drawable loadDrawable(ImageAttachment imageAttachment) {
    return imageAttachment.getDrawable();
  }

  @Override
  public ImageAttachment extractAttachment(ExtendedImageSpan span) {
    return span.getAttachment();
  }

  @Override
  public void onSpanDetached(ExtendedImageSpan span, ImageAttachment attachment) {
  }

  @Override
  public void apply(CustomEditText sourceEditText, ImageAttachment imageAttach) {
    // The third argument is false here, while the handwriting handler passes true.
    this.insertAttachment(sourceEditText, imageAttach, false);
  }
}
