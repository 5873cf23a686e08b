package com.sytevel.richtexteditor.converter.parser.attachment;

import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.attachment.ImageAttachment;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.parser.character.AbstractCharacterParser;
import com.sytevel.richtexteditor.span.attachment.ExtendedImageSpan;
import com.sytevel.richtexteditor.span.attachment.ResizableAttachmentSpan;

import logging.Logger2;

import java.util.HashMap;

public class ImageAttachmentParser extends AbstractAttachmentParser {
    @Override
    public Spanned parse() {
        SpannableStringBuilder spannable = getSpannableStringBuilder();
        String id = this.getAttributeValue(KEY_ID);
        if (id == null) id = this.getAttributeValue(KEY_SRC);
        if (id == null) return spannable;

        HashMap<String, String> attributes = this.getParentParser().getAttributes();

        int width = getWidthFromAttr(attributes);
        int height = getHeightFromAttr(attributes);

        AttachmentHandler attachmentHandler = getAttachmentHandler();
        if(attachmentHandler == null) return spannable;
        ImageAttachment image = attachmentHandler.getAttachmentByCid(id, ImageAttachment.class);
        image.setWidth(width == 0 ? 220 : width);
        image.setHeight(height == 0 ? 180 : height);

        ResizableAttachmentSpan<ImageAttachment> config = new ExtendedImageSpan(image);
        Point scale = config.scaleFromTo(760, image.getMaxAllowedWidth());
        image.setWidth(scale.x);
        image.setHeight(scale.y);

        try {
            image.setMetadata(((AbstractCharacterParser) this.getParentParser()).getMetadata());
        } catch(ClassCastException e) {
            Logger2.t("Error").d("Can't get metadata %s", e.getLocalizedMessage());
        }

        spannable.replace(0, spannable.length(), "\u0001");
        spannable.setSpan(config, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        finish();
        return spannable;
    }

    @Override
    public boolean canHandle(HtmlElement element) {
        return HtmlElement.A.equals(element) || HtmlElement.IMG.equals(element);
    }
}
