package com.sytevel.richtexteditor.converter.style;

import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

/**
 * Holds a style-information which parsing is not implemented yet.
 */
public class NotImplementedStyle extends CssStyle {

	/**
	 * Leaves mKey untouched.
	 */
	@Override
	public void setKey() {
		// Not needed
	}

	/**
	 * Produces no span in either direction, and both parseSpan overloads ignore their input.
	 */
	@Override
	public ParagraphStyle getAndroidParagraphSpan() {
		return null;
	}

	@Override
	public CharacterStyle getAndroidCharacterSpan() {
		return null;
	}

	@Override
	public void parseSpan(ParagraphStyle span) {
	}

	@Override
	public void parseSpan(CharacterStyle span) {
	}

}
