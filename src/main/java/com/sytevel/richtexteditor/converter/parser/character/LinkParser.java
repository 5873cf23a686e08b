/*
 * Turns an A element into a link. When the element has an href and its text is not empty, the
 * whole text gets one CustomUrlSpan with the href and title. The shared character parse then
 * applies the element's CSS styles and finishes.
 */
package com.sytevel.richtexteditor.converter.parser.character;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.span.CustomUrlSpan;

/**
 * A link: its text gets a CustomUrlSpan with the href and the title.
 */
public class LinkParser extends AbstractCharacterParser {
    public static final String KEY_HREF = "href";
    public static final String KEY_TITLE = "title";

    @Override
    public Spanned parse() {
        String href = getAttributeValue(KEY_HREF);
        SpannableStringBuilder text = getSpannableStringBuilder();
        // A link with no href, or with no text to cover, stays plain text.
        if (href != null && text.length() > 0) {
            CustomUrlSpan urlSpan = new CustomUrlSpan(href);
            urlSpan.setTitle(getAttributeValue(KEY_TITLE));
            text.setSpan(urlSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return super.parse();
    }

    @Override
    public boolean canHandle(HtmlElement element) {
        // Only the A element is handled.
        return HtmlElement.A.equals(element);
    }
}
