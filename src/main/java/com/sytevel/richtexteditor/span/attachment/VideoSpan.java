package com.sytevel.richtexteditor.span.attachment;

import com.sytevel.richtexteditor.attachment.FileAttachment;

/**
 * A video attachment. It is shown like a file, with the video placeholder as its image.
 */
public class VideoSpan extends FileSpan {

    public VideoSpan(FileAttachment attachment) {
        super(attachment);
    }
}
