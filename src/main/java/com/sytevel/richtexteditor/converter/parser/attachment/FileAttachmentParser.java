package com.sytevel.richtexteditor.converter.parser.attachment;

import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.attachment.FileAttachment;
import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.parser.character.AbstractCharacterParser;
import com.sytevel.richtexteditor.span.attachment.FileSpan;

import java.util.HashMap;

public class FileAttachmentParser extends AbstractAttachmentParser {
    public static final String ATTR_UTI = "uti";

    @Override
    public Spanned parse() {
        SpannableStringBuilder spannable = this.getSpannableStringBuilder();
        String id = getAttributeValue(KEY_ID);
        if (id == null) return spannable;

        HashMap<String, String> attributes = this.getParentParser().getAttributes();

        AttachmentHandler attachmentHandler = getAttachmentHandler();
        Metadata metadata = ((AbstractCharacterParser) getParentParser()).getMetadata();
        String extension = metadata == null ? null : metadata.getExtension();
        BitmapDrawable drawable = attachmentHandler.getDrawableByExtension(extension);
        FileAttachment file = attachmentHandler.getAttachmentByCid(id, FileAttachment.class);
        file.setDrawable(drawable);
        file.setWidth(getWidthFromAttr(attributes));
        file.setHeight(getHeightFromAttr(attributes));
        file.setMetadata(metadata);

        FileSpan config = new FileSpan(file);

        spannable = this.getSpannableStringBuilder();
        spannable.replace(0, spannable.length(), "\u0001");
        spannable.setSpan(config, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        finish();
        return spannable;
    }

    @Override
    public boolean canHandle(HtmlElement element) {
        return HtmlElement.A.equals(element);
    }
}
