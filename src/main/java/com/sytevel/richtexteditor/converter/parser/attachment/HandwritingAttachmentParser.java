package com.sytevel.richtexteditor.converter.parser.attachment;

import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.attachment.HandwritingAttachment;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.parser.character.AbstractCharacterParser;
import com.sytevel.richtexteditor.span.attachment.HandwritingSpan;
import com.sytevel.richtexteditor.span.attachment.ResizableAttachmentSpan;

import logging.Logger2;

import java.util.HashMap;

public class HandwritingAttachmentParser extends AbstractAttachmentParser {
    @Override
    public Spanned parse() {
        SpannableStringBuilder spannable = this.getSpannableStringBuilder();
        String id = this.getAttributeValue(KEY_ID);
        if (id == null) id = this.getAttributeValue(KEY_SRC);
        if (id == null) return spannable;

        HashMap<String, String> attributes = this.getParentParser().getAttributes();

        int width = getWidthFromAttr(attributes);
        int height = getHeightFromAttr(attributes);

        AttachmentHandler attachmentHandler = getAttachmentHandler();
        if(attachmentHandler == null) return spannable;
        HandwritingAttachment handwriting = attachmentHandler.getAttachmentByCid(id, HandwritingAttachment.class);
        handwriting.setWidth(width == 0 ? 220 : width);
        handwriting.setHeight(height == 0 ? 180 : height);

        ResizableAttachmentSpan<HandwritingAttachment> config = new HandwritingSpan(handwriting);
        Point scale = config.scaleFromTo(760, handwriting.getMaxAllowedWidth());
        handwriting.setWidth(scale.x);
        handwriting.setHeight(scale.y);

        try {
            handwriting.setMetadata(((AbstractCharacterParser) this.getParentParser()).getMetadata());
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
        return HtmlElement.A.equals(element);
    }
}
