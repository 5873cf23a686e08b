/*
 * Builds and reads file spans for file attachments. createSpan gives the attachment a new Metadata
 * made from its old one and wraps it in a FileSpan. extractAttachment reads the attachment back
 * out of a span, and loadDrawable returns the attachment's own drawable. The attach and detach
 * hooks do nothing.
 */
package app.richtext;

import android.graphics.drawable.Drawable;

import com.sytevel.richtexteditor.attachment.FileAttachment;
import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.FileSpan;

public class FileAttachmentHandler extends AttachmentEditor<FileSpan, FileAttachment> {

  public FileAttachmentHandler(Class<FileSpan> spanClass, Class<FileAttachment> cls) {
    super(spanClass, cls);
  }

  @Override
  public Drawable loadDrawable(FileAttachment imageAttachment) {
    return imageAttachment.getDrawable();
  }

  @Override
  public FileAttachment extractAttachment(FileSpan span) {
    // The cast expects the span to hold a FileAttachment; any other attachment type throws
    // ClassCastException here.
    return (FileAttachment) span.getAttachment();
  }

  @Override
  public void onSpanDetached(FileSpan fileSpan, FileAttachment fileAttachment) {
  }

  @Override
  public void onSpanAttached(FileSpan span, CustomEditText editText) {
  }

  @Override
  public FileSpan createSpan(FileAttachment artifact) {
    // The attachment is changed in place, so the caller's object holds the new Metadata after this
    // call.
    artifact.setMetadata(new Metadata(artifact.getMetadata()));
    return new FileSpan(artifact);
  }
}
