package com.sytevel.richtexteditor.converter.parser.attachment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.attachment.ImageAttachment;
import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.parser.character.AbstractCharacterParser;
import com.sytevel.richtexteditor.span.attachment.ExtendedImageSpan;

import java.util.HashMap;

public class DesktopImageAttachmentParser extends AbstractAttachmentParser {
    @Override
    public Spanned parse() {
        SpannableStringBuilder spannable = getSpannableStringBuilder();
        String id = getAttributeValue(KEY_ID);
        if (id == null) id = getAttributeValue(KEY_SRC);
        if (id == null) return spannable;

        HashMap<String, String> attributes = this.getParentParser().getAttributes();
        int width = getWidthFromAttr(attributes);
        int height = getHeightFromAttr(attributes);

        AttachmentHandler attachmentHandler = getAttachmentHandler();
        ImageAttachment image = attachmentHandler.getAttachmentByCid(id, ImageAttachment.class);
        image.setMaxWidth(attachmentHandler.getMaxAttachmentWidth());
        if (width > 0 && height > 0) {
            image.setWidth(width);
            image.setHeight(height);
        }

        Metadata metadata = ((AbstractCharacterParser) getParentParser()).getMetadata();

        image.setMetadata(metadata);

        ExtendedImageSpan config = new ExtendedImageSpan(image);

        spannable.replace(0, spannable.length(), "\u0001");
        spannable.setSpan(config, 0, spannable.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        finish();
        return spannable;
    }

    @Override
    public boolean canHandle(HtmlElement element) {
        return HtmlElement.IMG.equals(element);
    }
}
