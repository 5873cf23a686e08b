/*
 * Tracks edits to a MyCustomEditText and reports them to a BackStackHelper so it can record undo
 * history and the input type. beforeTextChanged reports text about to be removed or replaced and
 * drops attachment spans in that range. onTextChanged records history, tidies editor spans, then
 * sorts an insertion into a single character or a multi-character swipe. The inTextChange flag and
 * skipChangeCount counter are shared by both callbacks, so a change that begins inside another one
 * is ignored in both. setBackStackHelper and setEditText must be called before the watcher sees
 * any text change.
 */
package com.lormevio.solrodor.backstack;

import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.lormevio.solrodor.view.MyCustomEditText;

import logging.Logger2;

public class BackStackTextWatcher implements TextWatcher {

    public static final String SYMBOLS_REGEX = "[/\n/0-9/\\[\\] !\"#$%&'()*+,./:;<=>?@\\\\^_`{|}~-]";
    /**
     * Compared for exact equality with a span's flags in hasSymbolsPackSpan, so an underline span
     * with any other flag combination does not count.
     */
    public static final int SYMBOLS_PACK_SPAN_FLAGS = 289;
    public BackStackHelper backStackHelper;
    public MyCustomEditText editText;
    /**
     * Set in beforeTextChanged and cleared only at the end of the unskipped path in onTextChanged,
     * so it marks a change whose two halves have not both run.
     */
    public boolean inTextChange = false;
    /**
     * Counts changes whose beforeTextChanged was skipped; each makes the next onTextChanged return
     * early and decrement it, so the counter goes back to zero.
     */
    public int skipChangeCount = 0;
    public boolean workableSpansStopped;

    /**
     * The second argument is used as a length: onTextChanged passes the inserted count, so pasting
     * three characters at 10 checks the range 10 to 13.
     */
    public final void updateInputType(int start, int after) {
        if (hasSymbolsPackSpan(start, after)) {
            backStackHelper.setInputType(BackStackHelper.INPUT_TYPE.SWIPE);
        } else {
            backStackHelper.setInputType(BackStackHelper.INPUT_TYPE.NONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger2.log("MyCustomEditText test beforeTextChanged");

        // A change that starts while another one is in progress is skipped in onTextChanged as well
        if (inTextChange) {
            skipChangeCount++;
            return;
        }

        inTextChange = true;
        // While an image action other than delete is pending, only a replacement during an
        // add-attachment action is reported; every other change in that state is not sent to the
        // helper here.
        if (!backStackHelper.hasNoImageAction() && backStackHelper.getImageAction() != CustomEditText.ACTION_FOR_BACK_STACK.ACTION_DELETE_IMAGE) {
            if (backStackHelper.getImageAction() == CustomEditText.ACTION_FOR_BACK_STACK.ACTION_ADD_ATTACHMENT) {
                if (after > 0 && count > 0) // replace
                {
                    backStackHelper.onTextRemoved(s, start, count, after);
                }
            }
        } else {
            // Reached when no image action is pending or the action is delete-image.
            Logger2.log("MyCustomEditText textwatcher start = " + start + " after = " + after + " count = " + count);
            //If something was deleted
            if (after == 0) {
                // Attachment spans in the removed range are reported before the text goes;
                // deleting 2 characters at 5 checks 5 to 7. The helper is then told through
                // onTextInserted.
                deleteAttachmentSpans((Spannable) s, start, count);
                backStackHelper.onTextInserted(s, start, count, after);
            } else if (after > 0 && count > 0) {
                boolean afterChangeSymbolsPack = hasSymbolsPackSpan(start, count);
                Logger2.log("MyCustomEditText textwatcher afterChangeSymbolsPack = " + afterChangeSymbolsPack);
                deleteAttachmentSpans((Spannable) s, start, count);
                backStackHelper.onTextDeleted(s, start, count, after);
                backStackHelper.commitWord();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        Logger2.log("MyCustomEditText test onTextChanged");
        // Matches the increment in beforeTextChanged; returning here keeps history and span
        // handling from running for a nested change.
        if (skipChangeCount != 0) {
            skipChangeCount--;
            return;
        }

        // These steps run for every unskipped change, before the image-action checks; the two span
        // helpers act only on pure deletions, where count is 0.
        backStackHelper.recordHistory(start, count);
        removeExtraAlignSpans(start, before, count);
        continueStoppedSpans(start, count);
        // Cleared here, so a text change made by the helper calls below is handled as a new
        // change, not a nested one.
        inTextChange = false;

        if (backStackHelper.hasNoImageAction()) {
            Logger2.log("MyCustomEditText textwatcher start = " + start + " before = " + before + " count = " + count);
            // Only insertions that removed nothing are sorted: typing one character gives count 1
            // and goes to onSingleCharInserted, while swiping "hello" gives count 5, is committed
            // as swipe input and sets the input type from spans in that range.
            if (before == 0) {
                if (count > 1) // swipe
                {
                    backStackHelper.commitSwipeInput(start, count);
                    updateInputType(start, count);
                } else if (count == 1) {

                    onSingleCharInserted(s, start, before, count);
                }
            }
        } else {
            // With an image action pending, text inserted during an add-attachment action is
            // marked; any other action except resize resets the editor gesture.
            if (backStackHelper.getImageAction() == CustomEditText.ACTION_FOR_BACK_STACK.ACTION_ADD_ATTACHMENT && before == 0) {
                backStackHelper.markInputText(start, count);
            } else if (backStackHelper.getImageAction() != CustomEditText.ACTION_FOR_BACK_STACK.ACTION_RESIZE_IMAGE) {
                backStackHelper.resetEditorGesture();
            }
        }
    }

    public void checkEditorSpans(int start) {
        editText.checkSpans(start);
    }

    /**
     * Runs only for pure deletions, letting the editor resume stopped spans at the deletion point.
     */
    public final void continueStoppedSpans(int start, int count) {
        if (count == 0) {
            editText.continueSpansWhichWasStoped(start);
        }
    }

    public final void onSingleCharInserted(CharSequence s, int start, int before, int count) {
        checkEditorSpans(start);
        backStackHelper.onTextReplaced(s, start, before, count);
    }

    /**
     * Reads spans from the editor's current text rather than a callback's sequence, so a call made
     * from beforeTextChanged sees the text before the change.
     */
    public final boolean hasSymbolsPackSpan(int start, int count) {
        Spanned sText = editText.getSpannedText();
        UnderlineSpan[] underlineSpans = sText.getSpans(start, start + count, UnderlineSpan.class);

        for (int i = 0; i < underlineSpans.length; i++) {
            if (sText.getSpanFlags(underlineSpans[i]) == SYMBOLS_PACK_SPAN_FLAGS) {
                return true;
            }
        }
        return false;
    }

    public final void deleteAttachmentSpans(Spannable sText, int start, int count) {
        Logger2.log("stops workable spans");
        // While stopWorkableSpans is in effect no attachment deletions are reported;
        // resumeWorkableSpans turns reporting back on.
        if (workableSpansStopped) {
            return;
        }

        AttachmentSpan[] attachmentSpans = sText.getSpans(start, start + count, AttachmentSpan.class);

        if (attachmentSpans != null) {
            CustomEditText.OnImageStateChangedHandler handler = editText.getOnAttachmentStateChangedHandler();

            for (AttachmentSpan attachmentSpan : attachmentSpans) {
                handler.onDeleteAttachmentSpan(attachmentSpan);
            }
        }
    }

    /**
     * Acts only on pure deletions, so the count passed on is always 0.
     */
    public final void removeExtraAlignSpans(int start, int before, int count) {
        if (count == 0) {
            editText.removeExtraAlignSpans(start, count);
        }
    }


    public void setBackStackHelper(BackStackHelper backStackHelper) {
        this.backStackHelper = backStackHelper;
    }

    public void setEditText(MyCustomEditText editText) {
        this.editText = editText;
    }

    public void stopWorkableSpans() {
        workableSpansStopped = true;
    }

    public void resumeWorkableSpans() {
        workableSpansStopped = false;
    }
}
