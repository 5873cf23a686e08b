package com.sytevel.richtexteditor.converter.parser.attachment;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.attachment.AudioAttachment;
import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.parser.character.AbstractCharacterParser;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.attachment.AudioState;

import logging.Logger2;

import java.util.HashMap;

public class AudioAttachmentParser extends AbstractAttachmentParser {
    public static final String ATTR_UTI = "uti";

    @Override
    public Spanned parse() {
        HashMap<String, String> attributes = this.getParentParser().getAttributes();
        if (attributes == null) return getSpannableStringBuilder();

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

        if (width != null && height != null) {
            String id = getAttributeValue(KEY_ID);
            AudioAttachment audio = getAttachmentHandler().getAttachmentByCid(id, AudioAttachment.class);

            Metadata metadata = ((AbstractCharacterParser) getParentParser()).getMetadata();
            audio.setMetadata(metadata);
            audio.setWidth(width);
            audio.setHeight(height);

            AudioSpan config = new AudioSpan(audio);
            config.setAudioState(AudioState.PAUSE);

            SpannableStringBuilder spannable = getSpannableStringBuilder();
            spannable.replace(0, spannable.length(), "\u0001");
            spannable.setSpan(config, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        finish();
        return getSpannableStringBuilder();
    }

    @Override
    public boolean canHandle(HtmlElement element) {
        return HtmlElement.A.equals(element);
    }
}
