/*
 * Reads and writes the CSS margin property as a paragraph's left leading margin, using only the
 * left part of the value. getMarginFromString picks that part out and converts it to pixels, and
 * getAndroidParagraphSpan turns a positive result into a MyLeadingMarginSpan. parseSpan writes a
 * span's margin back in a form that getMarginFromString reads again.
 */
package com.sytevel.richtexteditor.converter.style;

import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.converter.style.unitparser.UnitParser;
import com.sytevel.richtexteditor.span.MyLeadingMarginSpan;

import logging.Logger2;

public class CssStyleMargin extends CssStyle {

	private int getMarginFromString() {
		try {
			String value = getValue();
			if (TextUtils.isEmpty(value)) {
				return 0;
			}
			String[] splittedConfig = value.split("\\s");
			String marginLeft;
			// The left margin is picked by token count, in CSS shorthand order: four tokens like 0
			// 0 0 24 give 24, two or three like 10 20 give the second token, and one token gives
			// itself.
			if (splittedConfig.length > 3) {
				marginLeft = splittedConfig[3];
			} else if (splittedConfig.length > 1) {
				marginLeft = splittedConfig[1];
			} else if (splittedConfig.length > 0) {
				marginLeft = splittedConfig[0];
			} else {
				marginLeft = "0";
			}

			return new UnitParser().parseToPixels(marginLeft, 0);
		} catch (NumberFormatException e) {
			// A token that can't be parsed is logged, and the margin then counts as 0.
			Logger2.log(e, "Couldn't parse margin: %s", getValue());
		}
		return 0;
	}

	@Override
	public void setKey() {
		mKey = "margin";
	}

	@Override
	public ParagraphStyle getAndroidParagraphSpan() {
		int margin = getMarginFromString();
		if (margin > 0) {
			return new MyLeadingMarginSpan(margin);
		}
		return null;
	}

	@Override
	public CharacterStyle getAndroidCharacterSpan() {
		return null;
	}

	public int getMargin() {
		return getMarginFromString();
	}

	public void setValue(int margin) {
		if (margin > -1) {
			setValue(String.valueOf(margin));
		}
	}

	@Override
	public void parseSpan(ParagraphStyle span) {
		if (span instanceof MyLeadingMarginSpan)
			((MyLeadingMarginSpan) span).setIgnoreMargin(false);
		// This cast requires every span passed here to be a LeadingMarginSpan. A margin of 0 or
		// less writes nothing and leaves any earlier value.
		int margin = ((LeadingMarginSpan) span).getLeadingMargin(true);
		if (margin > 0) {
			if (span instanceof MyLeadingMarginSpan) {
				// Written as four values so getMarginFromString takes the last one, so 0 0 0 24
				// reads back as 24.
				setValue("0 0 0 " + margin);
			} else {
				setValue(margin);
			}
		}
	}

	@Override
	public void parseSpan(CharacterStyle span) {
	}
}
