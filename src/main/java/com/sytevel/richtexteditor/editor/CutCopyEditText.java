/*
 * An EditText whose cut, copy and paste menu items use the internal clipboard rather than passing
 * to the default handler. Cut and copy store the selected text with its spans under the SOLRODOR
 * label. Cut then deletes the range through a hidden TextView method called by reflection. Paste
 * removes attachments from the stored text and inserts it as plain characters.
 */
package com.sytevel.richtexteditor.editor;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.sytevel.richtexteditor.clipboard.InternalClipData;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;

public class CutCopyEditText extends BaseEditText {

	public CutCopyEditText(Context context) {
		super(context);
	}

	public CutCopyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CutCopyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		// Without focus the whole text is the range. With focus the selection is used, ordered and
		// clamped at 0, because its start may lie after its end.
		int selectionStart = 0;
		int selectionEnd = getText().length();

		if (isFocused()) {
			int min = 0;
			int max = getText().length();

			if (isFocused()) {
				final int selStart = getSelectionStart();
				final int selEnd = getSelectionEnd();

				min = Math.max(0, Math.min(selStart, selEnd));
				max = Math.max(0, Math.max(selStart, selEnd));
			}

			selectionStart = min;
			selectionEnd = max;
		}
		switch (id) {
		case android.R.id.cut:
			CharSequence cutText = this.getText().subSequence(selectionStart, selectionEnd);

			InternalClipData cutClip = new InternalClipData(BaseEditText.SOLRODOR, (Spannable) cutText);
			mInternalClipboard.setPrimaryClip(cutClip);

			callInternalMethod(this, "deleteText_internal", new Integer[] { selectionStart, selectionEnd }, new Class[] {
					int.class, int.class });

			stopSelectionActionModeMy();
			return true;

		case android.R.id.copy:
			CharSequence copyText = this.getText().subSequence(selectionStart, selectionEnd);

			InternalClipData copyClip = new InternalClipData(BaseEditText.SOLRODOR, (Spannable) copyText);
			mInternalClipboard.setPrimaryClip(copyClip);
			stopSelectionActionModeMy();
			return true;

		case android.R.id.paste:
			InternalClipData pasteClip = mInternalClipboard.getPrimaryClip();

			// With no stored clip the paste is still reported as handled, so nothing is inserted
			// and the default paste does not run.
			if (pasteClip == null) {
				return true;
			}

			SpannableStringBuilder ssb = new SpannableStringBuilder(pasteClip.getSpannable());
			cleanupAttachments(ssb);
			Editable content = this.getText();

			Selection.setSelection(content, selectionEnd);
			// toString drops every span, so only the clip's characters replace the selection.
			content.replace(selectionStart, selectionEnd, ssb.toString());

			return true;

		default:
			return super.onTextContextMenuItem(id);
		}
	}

	private void cleanupAttachments(Editable content) {
		// Each attachment's range is read just before its text is removed, because earlier
		// deletions shift later positions.
		AttachmentSpan[] spans = content.getSpans(0, content.length(), AttachmentSpan.class);
		if (spans != null) {
			for (AttachmentSpan span : spans) {
				int start = content.getSpanStart(span);
				int end = content.getSpanEnd(span);
				content.removeSpan(span);
				content.replace(start, end, "");
			}
		}
	}
}
