/*
 * URLSpan that also holds a title in a plain field; the Parcel constructor restores only what
 * URLSpan reads, so the title starts null either way.
 */
package com.sytevel.richtexteditor.span;

import android.os.Parcel;
import android.text.style.URLSpan;

import com.sytevel.richtexteditor.span.type.CustomSpan;

/**
 * URL Span with custom title.
 * 
 */
public class CustomUrlSpan extends URLSpan implements CustomSpan {

	/**
	 * Title for URL.
	 */
	private String mTitle;

	public CustomUrlSpan(String url) {
		super(url);
	}

	public CustomUrlSpan(Parcel src) {
		super(src);
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}
}
