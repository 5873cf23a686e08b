package com.sytevel.richtexteditor.span;

import android.text.Layout;

import com.sytevel.richtexteditor.span.type.CustomSpan;

/**
 * Paragraph alignment span that keeps the editor's TextAlignment it was made from.
 */
public class AlignmentSpan implements android.text.style.AlignmentSpan, CustomSpan {
	private final TextAlignment mTextAlignment;

	public AlignmentSpan(TextAlignment textAlignment) {
		mTextAlignment = textAlignment;
	}

	public TextAlignment getTextAlignment() {
		return mTextAlignment;
	}

	@Override
	public Layout.Alignment getAlignment() {
		return mTextAlignment.getAlignment();
	}
}
