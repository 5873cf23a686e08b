/*
 * Tracks attachment spans in a set so recycle can call destroy on each one. recycle does not empty
 * the set, so entries stay until remove is called.
 */
package com.sytevel.richtexteditor.editor;

import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;

import java.util.HashSet;

public class AttachmentRecycleController {

	private HashSet<AttachmentSpan> mImageSpansList;

	public AttachmentRecycleController() {
		mImageSpansList = new HashSet<AttachmentSpan>();
	}

	public void recycle() {
		for (AttachmentSpan attachmentSpan : mImageSpansList) {
			attachmentSpan.destroy();
		}
	}

	public void add(AttachmentSpan attachmentSpan) {
		mImageSpansList.add(attachmentSpan);
	}

	public void remove(AttachmentSpan attachmentSpan) {
		mImageSpansList.remove(attachmentSpan);
	}

}
