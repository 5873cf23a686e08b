package com.sytevel.richtexteditor.span;

import android.text.Layout;

/**
 * Paragraph alignments the editor offers, each mapped to a layout alignment. JUSTIFY has no layout
 * alignment of its own and lays out as normal.
 */
public enum TextAlignment {
	LEFT(Layout.Alignment.ALIGN_NORMAL),
	CENTER(Layout.Alignment.ALIGN_CENTER),
	RIGHT(Layout.Alignment.ALIGN_OPPOSITE),
	JUSTIFY(Layout.Alignment.ALIGN_NORMAL);

	private final Layout.Alignment mAlignment;

	TextAlignment(Layout.Alignment alignment) {
		mAlignment = alignment;
	}

	public Layout.Alignment getAlignment() {
		return mAlignment;
	}
}
