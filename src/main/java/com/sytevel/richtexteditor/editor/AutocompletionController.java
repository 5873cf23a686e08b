/*
 * Keeps list and attachment spans alive across a text replacement, in two steps. beforeTextChange
 * records the spans in the replaced range, with their positions, into two lists and remembers the
 * start. onTextChange, on a later change at that same start, sets them back on the editable and
 * then empties the lists. The calls must come in that order, and a change at another start throws
 * the recorded spans away.
 */
package com.sytevel.richtexteditor.editor;

import android.text.Editable;
import android.text.Spannable;
import android.text.style.ParagraphStyle;

import app.richtext.AudioEditor;

import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.list.marker.ListMark;
import com.sytevel.richtexteditor.util.SelectionUtil;

import java.util.ArrayList;
import java.util.List;

import com.sytevel.richtexteditor.span.SpanRange;

/**
 * Remembers attachment, list mark and paragraph spans of replaced text and puts
 * them back after the replacement.
 */
public class AutocompletionController {

	/**
	 * Attachment and ListMark spans, put back at their recorded ranges.
	 */
	public List<SpanRange> mCharacterContainers;
	public List<SpanRange> mParagraphContainers;
	/**
	 * -1 means nothing is waiting to be restored.
	 */
	public int mStart = -1;

	public AutocompletionController() {
		mCharacterContainers = new ArrayList<SpanRange>();
		mParagraphContainers = new ArrayList<SpanRange>();
	}

	private void clearList() {
		mParagraphContainers.clear();
		mCharacterContainers.clear();
	}

	private void getAttachmentSpan(Editable editable, int start, int before, int count) {
		AttachmentSpan[] rangeSpanArray = editable.getSpans(start, start + count, AttachmentSpan.class);
		writeSpansToSpanContainerList(editable, rangeSpanArray, mCharacterContainers);
	}

	private void getParagraphSpans(Editable editable, int start, int before, int count) {
		ParagraphStyle[] rangeSpanArray = editable.getSpans(start, start + count, ParagraphStyle.class);
		ListMark[] listMarkPositioningSpansArray = editable.getSpans(start, start + count, ListMark.class);

		writeSpansToSpanContainerList(editable, rangeSpanArray, mParagraphContainers);
		writeSpansToSpanContainerList(editable, listMarkPositioningSpansArray, mCharacterContainers);

	}

	private void writeSpansToSpanContainerList(Editable editable, Object[] objectArray,
			List<SpanRange> destinationSpanRangeList) {
		for (Object obj : objectArray) {
			destinationSpanRangeList.add(new SpanRange(editable.getSpanStart(obj), editable.getSpanEnd(obj), obj,
					editable.getSpanFlags(obj)));
		}
	}

	public void beforeTextChange(Editable editable, int start, int before, int count) {
		// Only replacements of more than one character are recorded, and each one first drops
		// whatever an earlier call recorded.
		if (before > 1) {
			clearList();
			getAttachmentSpan(editable, start, before, count);
			if (CustomEditText.INVISIBLE_SYMBOL == editable.charAt(start)) {
				getParagraphSpans(editable, start, before, count);
			}
			// mStart is set only when something was found, so a range with no spans sets no new
			// start.
			if (mCharacterContainers.size() > 0 || mParagraphContainers.size() > 0) {
				mStart = start;
			}

		}
	}

	public void onTextChange(Editable editable, int start, int count, CustomEditText customEditText) {
		if (count > 0 && mStart != -1) {
			if (start != mStart) {
				clearList();
				return;
			}

			for (SpanRange spanRange : mParagraphContainers) {
				// Each paragraph span is stretched over the paragraph found at its old start,
				// using the first start/end pair returned.
				int[][] mergedParaStartsAndEnds = SelectionUtil.findParagraphsForSpanning(spanRange.getStart(),
						spanRange.getStart(), editable);
				editable.setSpan(spanRange.getSpan(), mergedParaStartsAndEnds[0][0], mergedParaStartsAndEnds[0][1],
						spanRange.getFlags());
			}

			for (SpanRange spanRange : mCharacterContainers) {
				Object obj = spanRange.getSpan();
				if (obj instanceof AttachmentSpan) {
					char invisibleCharacter = (char) 1;
					// An attachment is reattached only if the character at its old start is still
					// (char) 1. Audio spans are then reset and bound to the editor again.
					if (invisibleCharacter == editable.charAt(spanRange.getStart())) {
						editable.setSpan(spanRange.getSpan(), spanRange.getStart(), spanRange.getEnd(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						if (obj instanceof AudioSpan) {
							((AudioSpan) obj).setDefaultState();
							AudioEditor.bindAudioSpan((AudioSpan) obj, customEditText);
						}
					}
				} else {
					// Other spans, the list marks, return to their old range with
					// SPAN_EXCLUSIVE_EXCLUSIVE instead of their recorded flags.
					editable.setSpan(spanRange.getSpan(), spanRange.getStart(), spanRange.getEnd(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			clearList();
			mStart = -1;

		}
	}
}
