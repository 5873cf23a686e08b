package com.sytevel.richtexteditor.converter.parser.attachment;

import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.AttachmentHandler;
import com.sytevel.richtexteditor.attachment.FileAttachment;
import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.parser.character.AbstractCharacterParser;
import com.sytevel.richtexteditor.span.attachment.VideoSpan;

import logging.Logger2;

import java.util.HashMap;

public class VideoAttachmentParser extends AbstractAttachmentParser {
    public static final String ATTR_UTI = "uti";

    @Override
    public Spanned parse() {
        SpannableStringBuilder spannable = this.getSpannableStringBuilder();
        String id = getAttributeValue(KEY_ID);
        if (id == null) return spannable;

        HashMap<String, String> attributes = this.getParentParser().getAttributes();

        AttachmentHandler attachmentHandler = getAttachmentHandler();
        Metadata metadata = ((AbstractCharacterParser) getParentParser()).getMetadata();

        BitmapDrawable videoStub = attachmentHandler.getVideoStub();
        FileAttachment video = attachmentHandler.getAttachmentByCid(id, FileAttachment.class);

        video.setDrawable(videoStub);

        Integer width = null;
        if (attributes.containsKey(KEY_WIDTH)) {
            String widthFromAttr = attributes.get(KEY_WIDTH);
            try {
                width = Integer.valueOf(widthFromAttr);
            } catch (NumberFormatException e) {
                Logger2.t(this.getClass().getSimpleName()).error(e);
            }
        }

        Integer height = null;
        if (attributes.containsKey(KEY_HEIGHT)) {
            String heightFromAttr = attributes.get(KEY_HEIGHT);
            try {
                height = Integer.valueOf(heightFromAttr);
            } catch (NumberFormatException e) {
                Logger2.t(this.getClass().getSimpleName()).error(e);
            }
        }

        video.setMetadata(metadata);
        video.setWidth(width);
        video.setHeight(height);

        VideoSpan config = new VideoSpan(video);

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
