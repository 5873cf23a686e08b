/*
 * Keeps an editor's paragraph, list, alignment and character spans consistent as text is typed,
 * deleted, pasted or dropped, and forwards each change to an optional back-stack TextWatcher. The
 * three TextWatcher callbacks run in order beforeTextChanged, onTextChanged, afterTextChanged, and
 * fields such as mAfter, mIsDeleteEnterSymbol and mUserBeforeTextChangeBS carry state between them
 * within one edit. Edits the watcher makes itself are wrapped by ignoreOneTimeTextWatcher or
 * fullIgnoreTextWatcher so its own callbacks skip them; a one-time ignore is cleared in
 * afterTextChanged. Paragraph marks are pairs of INVISIBLE_SYMBOL characters: deleting across them
 * removes or converts list and margin spans, and inserting line breaks copies alignment, margin
 * and list spans onto each new paragraph.
 */
package com.sytevel.richtexteditor.editor;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;
import android.view.DragEvent;
import android.view.View;

import app.richtext.BulletListEditor;
import app.richtext.CheckListHandler;
import app.richtext.OrderedListHandler;

import com.sytevel.richtexteditor.span.AlignmentSpan;
import com.sytevel.richtexteditor.span.CharacterStyleFactory;
import com.sytevel.richtexteditor.span.MyLeadingMarginSpan;
import com.sytevel.richtexteditor.span.TextAlignment;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.attachment.ExtendedImageSpan;
import com.sytevel.richtexteditor.span.list.AbstractListSpan;
import com.sytevel.richtexteditor.span.list.BulletListSpan;
import com.sytevel.richtexteditor.span.list.CheckListSpan;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;
import com.sytevel.richtexteditor.span.list.OrderingGroup;
import com.sytevel.richtexteditor.util.OrderedListUtils;
import com.sytevel.richtexteditor.util.SelectionUtil;
import com.sytevel.richtexteditor.util.TextUtil;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import com.sytevel.richtexteditor.span.SpanRange;

import static com.sytevel.richtexteditor.editor.CustomEditText.INVISIBLE_SYMBOL;

@SuppressWarnings("WeakerAccess")
public class NrqTextWatcher implements TextWatcher, View.OnDragListener {

    /**
     * When false, the next unskipped beforeTextChanged does not forward to the back stack, because
     * deleteSurroundingText or resetOrDeleteAlignSpans already forwarded that change; every
     * beforeTextChanged that is not skipped resets it to true at its end.
     */
    public boolean mUserBeforeTextChangeBS = true;

    /**
     * Receives every processed change; while it is null nothing is forwarded.
     */
    private TextWatcher mBackStackTextWatcher;

    /**
     * The after count of the latest processed beforeTextChanged; afterTextChanged only moves
     * character spans and runs the double-space period handling when it is positive, that is when
     * text was inserted.
     */
    private int mAfter;

    /**
     * While true, afterTextChanged leaves empty character spans at the cursor in place;
     * onTextChanged resets it to false on each processed change.
     */
    private boolean mIsCarriageReturnHandled;

    private CustomEditText mWatchingView;

    /**
     * NONE processes callbacks; IGNORE_ONE_TIME skips them until the next afterTextChanged, which
     * clears it; IGNORE_FULL skips them until stopIgnoreTextWatcher.
     */
    private IgnoreState mIgnoreState = IgnoreState.NONE;

    private DoubleSpacePeriodController mDoubleSpacePeriodController;

    private AutocompletionController mAutocompletionController;

    private DragNDropState mDragState = DragNDropState.NONE;

    /**
     * PASTE, set by setPasteState, makes before and onTextChanged skip autocompletion;
     * onTextChanged resets it to NONE, so it lasts for one change.
     */
    private InputState mInputState;

    /**
     * Set in beforeTextChanged when a single-character backspace hits an INVISIBLE_SYMBOL right
     * after a line break; it widens the range sent to the back stack and makes onTextChanged also
     * delete the character before start.
     */
    private boolean mIsDeleteEnterSymbol;

    public NrqTextWatcher(CustomEditText watchingView) {
        mWatchingView = watchingView;
        mIsCarriageReturnHandled = false;
        mIgnoreState = IgnoreState.NONE;
        mDoubleSpacePeriodController = new DoubleSpacePeriodController(watchingView);
        mAutocompletionController = new AutocompletionController();
        mInputState = InputState.NONE;
    }

    // INTERFACE METHODS ---------------------------------------------------------------------------

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // A drop sets START so the next onTextChanged repositions the dropped text; a drag end
        // sets NONE. Returning false leaves normal drop handling to the view.
        if (DragEvent.ACTION_DROP == event.getAction()) {
            mDragState = DragNDropState.START;
        } else {
            if (DragEvent.ACTION_DRAG_ENDED == event.getAction()
                    || DragEvent.ACTION_DROP == event.getAction()) {
                mDragState = DragNDropState.NONE;
            }
        }
        return false;
    }

    // BEGIN TEXT WATCHER CORE --------------------------------------------------------------------

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger2.tag("NOTA699").print(
                "start = " + start
                        + " count = " + count
                        + " after = " + after
                        + " word will delete = " + s.subSequence(start, start + count));
        // Edits made by this watcher itself must neither be fixed up nor reach the back stack.
        if (mIgnoreState != IgnoreState.NONE) {
            return;
        }

        // if one text symbol was delete or cursor was located on endText - > we should skip it
        if (deleteOneSymbolsOrGoToLastParagraph(start, count, after)) {
            return;
        }

        // Pasted text skips autocompletion, which is applied only to typed input.
        if (mInputState != InputState.PASTE) {
            mAutocompletionController.beforeTextChange((Editable) s, start, count, after);
        }
        // check and update styles if deleting was happened
        deleteSurroundingText(start, count, after);
        // Stored for afterTextChanged, which needs to know whether this change inserts text.
        mAfter = after;

        if (mBackStackTextWatcher != null && mUserBeforeTextChangeBS) {

            // Widens the range by one to the left so the back stack also records the line break
            // that onTextChanged will delete, e.g. start 10 count 1 becomes start 9 count 2.
            if (mIsDeleteEnterSymbol) {
                start--;
                count++;
            }

            mBackStackTextWatcher.beforeTextChanged(s, start, count, after);
            if (count > 0) {
                mWatchingView.removeExtraSpans(start, count);
            }
        }
        mUserBeforeTextChangeBS = true;
    }

    /*
     * after bs in all cases will be: beforeTextChange -> onTextChanged -> afterTextChanged
     */
    public boolean deleteOneSymbolsOrGoToLastParagraph(int start, int count, int after) {
        // check deleting only one char or cursor is on endText
        if (mWatchingView.getSelectionStart() == mWatchingView.getSelectionEnd()
                && count == 1 && after == 0) {
            // Backspace at index 0 with no selection: the first character is replaced by two
            // INVISIBLE_SYMBOLs with the watcher ignored, and true tells the caller to skip all
            // other handling. The second ignore covers the rest of the pending user deletion,
            // since the afterTextChanged of the replace already cleared the first. Elsewhere,
            // except at index 1, deleting an INVISIBLE_SYMBOL that follows a line break only sets
            // mIsDeleteEnterSymbol.
            if (start == 0) {
                // delete start text only with user enter symbols
                ignoreOneTimeTextWatcher();
                String temp = "" + INVISIBLE_SYMBOL
                        + INVISIBLE_SYMBOL;
                mWatchingView.getEditableText().replace(0, 1, temp);
                ignoreOneTimeTextWatcher();

                return true;
            } else if (start != 1) {
                // check on last enter char for delete
                if (mWatchingView.getSpannedText().charAt(start) == INVISIBLE_SYMBOL &&
                        mWatchingView.getSpannedText().charAt(start - 1) == '\n') {
                    // it needed to correct running onTextChanged method
                    mIsDeleteEnterSymbol = true;
                }
            }
        }
        return false;
    }

    /**
     * Called before count characters at start are removed or replaced. For a multi-character range
     * it strips margin spans at each paragraph mark inside it and then merges alignment spans; for
     * one character that is the second INVISIBLE_SYMBOL of a mark it turns list spans into plain
     * margins.
     */
    public void deleteSurroundingText(int start, int count, int after) {
        final Editable editableText = mWatchingView.getEditableText();
        // complete delete only when selected more than one element and not selected INVISIBLE_SYMBOL
        if (count > 1) {
            final String deletedContent = editableText.subSequence(start, start + count).toString();
            // delete LeadingMarkSpan and paragraph if it needed
            int firstInvisibleSymbol = deletedContent.indexOf(""
                    + INVISIBLE_SYMBOL + INVISIBLE_SYMBOL);
            // The back stack must see the state before spans are removed, so it is told now, and
            // clearing mUserBeforeTextChangeBS stops beforeTextChanged from telling it again.
            if (firstInvisibleSymbol != -1 && mBackStackTextWatcher != null) {
                mUserBeforeTextChangeBS = false;
                mBackStackTextWatcher.beforeTextChanged(editableText, start, count, after);
            }
            while (firstInvisibleSymbol != -1) {
                // indexOf is relative to deletedContent, so adding start gives the editable index:
                // start 20 and a mark at offset 3 look up spans at 23..24; subtracting again lets
                // the search resume at offset 4.
                firstInvisibleSymbol += start;
                final LeadingMarginSpan[] leadingMarginSpans = editableText
                        .getSpans(firstInvisibleSymbol
                                , firstInvisibleSymbol + 1,
                                LeadingMarginSpan.class);
                for (LeadingMarginSpan span : leadingMarginSpans) {
                    // Ordered items leave their group so the remaining items are renumbered.
                    if (span instanceof OrderedListSpan) {
                        final OrderedListSpan orderedListSpan = (OrderedListSpan) span;
                        removeOrderItemList(orderedListSpan);
                    }
                    editableText.removeSpan(span);
                }
                firstInvisibleSymbol -= start;

                firstInvisibleSymbol = deletedContent.indexOf(INVISIBLE_SYMBOL
                        + "" + INVISIBLE_SYMBOL, firstInvisibleSymbol + 1);
            }
            // Once the paragraphs are joined, only one alignment span may remain.
            resetOrDeleteAlignSpans(editableText, start, count, after);
        } else if (count == 1
                && editableText.charAt(start) == INVISIBLE_SYMBOL && start != 0
                && editableText.charAt(start - 1) == INVISIBLE_SYMBOL) {
            /*
             * deleting the mark of a paragraph: list spans with a margin
             * are changed to MyLeadingMarginSpan
             */

            // apply groupId loop for OrderedSpans
            mWatchingView.useApplyGroupListSpan(start, count);

            final LeadingMarginSpan[] spans = editableText.getSpans(start, start + count,
                    LeadingMarginSpan.class);
            for (LeadingMarginSpan span : spans) {
                if (span instanceof AbstractListSpan) {
                    switchListToLeadingMargin((AbstractListSpan) span, editableText);
                }
                // switchListToLeadingMargin reads the span's range and mark, so it runs before
                // removeSpan; the ordered list group is recalculated only after the span is gone.
                editableText.removeSpan(span);
                if (span instanceof OrderedListSpan) {
                    reCalculateOrderedListsWhileRemoving((OrderedListSpan) span);
                }
            }

            // apply groupId loop for OrderedSpans
            mWatchingView.useNewSelectionListSpanListener(start, start + 0/*selectionEnd*/);
        }
    }

    /**
     * Runs after before characters at start are replaced by count new ones: it autocompletes,
     * moves dropped text, stretches empty spans over the inserted text and splits paragraph spans
     * at new line breaks, then forwards to the back stack.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger2.tag("NOTA699").print(
                "start = " + start
                        + " count = " + count
                        + " before = " + before
                        + " word will added = " + s.subSequence(start, start + count));
        if (mIgnoreState != IgnoreState.NONE) {
            return;
        }

        // autocomplete if it needed apply valid rules and styles
        if (mInputState != InputState.PASTE) {
            mAutocompletionController.onTextChange((Editable) s, start, count, mWatchingView);
        }
        mInputState = InputState.NONE;

        // after a drop, move the dropped text so that it does not end before an INVISIBLE_SYMBOL
        if (mDragState == DragNDropState.START && count > 0 && start + count < s.length()) {
            if (s.charAt(start + count) == INVISIBLE_SYMBOL) {
                final Editable editableText = mWatchingView.getEditableText();
                final Editable deletedContent =
                        (Editable) editableText.subSequence(
                                start, start + count);

                // Attachment spans are detached before the delete and set again afterwards; their
                // positions are read from deletedContent, so they are relative to the moved text
                // and newPosition shifts them back into the editable.
                final AttachmentSpan[] attachmentSpans = editableText.getSpans(
                        start, start + count, AttachmentSpan.class);

                for (AttachmentSpan attachmentSpan : attachmentSpans) {
                    editableText.removeSpan(attachmentSpan);
                }

                int newPosition = start;
                // The delete and the insert are separate edits, so each one gets its own one-time
                // ignore.
                ignoreOneTimeTextWatcher();
                editableText.delete(newPosition
                        , newPosition + count);
                newPosition = TextUtil.getNearIndexWithoutInvisibleSymbols(
                        editableText, newPosition, 1);
                // the following steps work on the moved position
                start = newPosition;
                ignoreOneTimeTextWatcher();
                editableText.insert(newPosition, deletedContent.toString());
                for (AttachmentSpan span : attachmentSpans) {
                    int spanStart = deletedContent.getSpanStart(span);
                    int spanEnd = deletedContent.getSpanEnd(span);
                    span.setDefaultState();
                    editableText.setSpan(span, spanStart + newPosition,
                            spanEnd + newPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        mIsCarriageReturnHandled = false;

        // Counts INVISIBLE_SYMBOLs inserted while splitting paragraphs; they enlarge the count
        // given to the back stack.
        int addedItems = 0;
        if (count > 0) {
            // spread empty spans at the insertion point over the inserted text
            changeMarkMark(s, start, before, count);

            // handle insert enter part 1
            addedItems += stopParagraphAndStartNew(s, start, count);

            // handle LeadingMarginSpans
            addedItems += stopLeadinMarginAndStartNew(s, start, count);
        }

        mDoubleSpacePeriodController.onTextChanged(s, start, before, count);

        if (mBackStackTextWatcher != null) {
            // count + addedItems makes the back stack's range cover the marks inserted by the two
            // calls above.
            mBackStackTextWatcher.onTextChanged(s, start, before, count + addedItems);
        }


        // Completes the backspace flagged in beforeTextChanged: with the watcher ignored, surplus
        // alignment and margin spans starting at start are dropped, the character before start is
        // deleted and the ordered list around it is renumbered.
        if (mIsDeleteEnterSymbol) {
            final Editable editableText = mWatchingView.getEditableText();
            mIsDeleteEnterSymbol = false; // need if we can run this method another time
            ignoreOneTimeTextWatcher();

            deleteExtraSpans(start, editableText, AlignmentSpan.class);
            deleteExtraSpans(start, editableText, MyLeadingMarginSpan.class);
            final Editable mainEdit = mWatchingView.getEditableText();
            mainEdit.delete(start - 1, start);
            OrderedListUtils.reCalculateOrderedList(start - 1, editableText);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing IGNORE_ONE_TIME only here means a single ignored edit skips all three
        // callbacks; IGNORE_FULL stays until stopIgnoreTextWatcher.
        if (mIgnoreState != IgnoreState.NONE) {
            if (mIgnoreState == IgnoreState.IGNORE_ONE_TIME) {
                mIgnoreState = IgnoreState.NONE;
            }
            return;
        }
        mWatchingView.scrollToSelection();
        int cursorIndexAfterChange = Selection.getSelectionStart(mWatchingView.getText());

        // Selection.getSelectionStart gives -1 when there is no selection.
        if (cursorIndexAfterChange < 0) {
            cursorIndexAfterChange = 0;
        }

        // Runs only after an insertion and with a character before the cursor, since a span is
        // moved onto index cursor - 1.
        if (cursorIndexAfterChange > 0 && mAfter > 0) {
            // handle double space period
            mDoubleSpacePeriodController.handleDoubleSpacePeriod(s);

            // empty character spans at the cursor are set over the character before it
            CharacterStyle[] characterStyles = s.getSpans(cursorIndexAfterChange,
                    cursorIndexAfterChange, CharacterStyle.class);
            for (CharacterStyle u : characterStyles) {
                // both start and end of this span are at the current cursor place
                int spanStart = s.getSpanStart(u);
                int spanEnd = s.getSpanEnd(u);
                // A zero-length span at the cursor, e.g. bold turned on at 5 before typing, is set
                // over 4..5 with EXCLUSIVE_INCLUSIVE so further typing at 5 extends it.
                if (cursorIndexAfterChange == spanEnd
                        && cursorIndexAfterChange == spanStart
                        && !mIsCarriageReturnHandled) {
                    s.removeSpan(u);
                    s.setSpan(u, cursorIndexAfterChange - 1, cursorIndexAfterChange,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }

        if (mBackStackTextWatcher != null) {
            mBackStackTextWatcher.afterTextChanged(s);
        }
        mWatchingView.setCap("nrq");
    }

    // END TEXT WATCHER CORE ----------------------------------------------------------------------

    // ALL OTHER METHODS ---------------------------------------------------------------------------

    public void ignoreOneTimeTextWatcher() {
        // in these case watcher ignore only 1 change and after it should running again
        Logger2.log("oneTimeIgnoreTextWatcher");
        mIgnoreState = IgnoreState.IGNORE_ONE_TIME;
    }

    /**
     * Suppresses every callback until stopIgnoreTextWatcher, for edits made of several steps such
     * as addInvisibleSymbol.
     */
    public void fullIgnoreTextWatcher() {
        Logger2.log("fullIgnoreTextWatcher");
        mIgnoreState = IgnoreState.IGNORE_FULL;
    }

    public void stopIgnoreTextWatcher() {
        Logger2.log("stopIgnoreTextWatcher");
        mIgnoreState = IgnoreState.NONE;
    }

    // BEGIN LISTS BLOCK --------------------------------------------------------------------------

    private void changeMarkMark(CharSequence s, int start, int before, int count) {
        // Zero-length spans sitting exactly at start were set before this input: paragraph styles
        // are stretched to the whole paragraph containing start, character styles to the inserted
        // range start..end.
        final Spannable text = mWatchingView.getText();
        final int end = start + count;
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (text.getSpanStart(span) == start && text.getSpanEnd(span) == start) {
                if (span instanceof ParagraphStyle) {
                    final int[][] paragraphs =
                            SelectionUtil.findParagraphsForSpanning(start, start, text);
                    text.removeSpan(span);
                    text.setSpan(span, paragraphs[0][0], paragraphs[0][1],
                            Spannable.SPAN_PARAGRAPH);
                } else if (span instanceof CharacterStyle) {
                    // At index 0 an exclusive start would keep the span from growing when text is
                    // typed before it, so INCLUSIVE_INCLUSIVE is used there, except for image
                    // spans.
                    final int flag = start == 0 && !(span instanceof ExtendedImageSpan)
                            ? Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            : Spannable.SPAN_EXCLUSIVE_INCLUSIVE;
                    text.removeSpan(span);
                    text.setSpan(span, start, end, flag);
                }
            }
        }
    }

    /**
     * When more than one span of clazz covers start, those beginning at start are removed; a
     * single span is kept, and nothing is done when start is the last index.
     */
    private void deleteExtraSpans(int start, Editable editableText,
                                  Class<? extends Object> clazz) {
        if (editableText.length() - 1 != start) {
            Object[] deletingExtraSpan = editableText.getSpans(start, start,
                    clazz);
            if (deletingExtraSpan.length > 1) {
                for (Object span : deletingExtraSpan) {
                    int spanStart = editableText.getSpanStart(span);
                    if (spanStart == start) {
                        editableText.removeSpan(span);
                    }
                }
            }
        }
    }

    // keeps the margin of a list span on the new span
    private void copyMargin(ParagraphStyle oldSpan, ParagraphStyle newSpan) {
        // Only list spans carry a custom margin; for other styles nothing is copied.
        if (oldSpan instanceof AbstractListSpan) {
            ((AbstractListSpan) newSpan).setMargin(((AbstractListSpan) oldSpan).getCustomMargin());
        }

    }

    /**
     * Sets copies of styles over start..end and returns end, increased by one for each
     * INVISIBLE_SYMBOL inserted, so callers can shift later positions.
     */
    private int createAndSetNewAlignmentSpans(Editable text, ParagraphStyle[] styles, int start,
                                              int end, int flag) {
        // The runtime array type separates the alignment caller from the margin caller: an empty
        // alignment array still gets a LEFT alignment, while an empty margin array sets nothing.
        if (styles.length == 0 && styles instanceof AlignmentSpan[]) {
            AlignmentSpan alignmentSpan = new AlignmentSpan(TextAlignment.LEFT);
            // addInvisibleSymbol edits the text, and those edits must not re-enter this watcher.
            fullIgnoreTextWatcher();
            if (mWatchingView.addInvisibleSymbol(text, start, end, true)) {
                end++;
            }
            stopIgnoreTextWatcher();
            text.setSpan(alignmentSpan, start, end, flag);
        } else {
            for (ParagraphStyle s : styles) {
                ParagraphStyle newParagraphSpan = null;
                // Only alignment styles request a mark; the mark grows the range by one.
                boolean needToAddMark = s instanceof AlignmentSpan;

                // no mark is added for MyLeadingMarginSpan
                if (!(s instanceof MyLeadingMarginSpan)
                        && mWatchingView.addInvisibleSymbol(text, start, end, needToAddMark)) {
                    end++;
                }

                // disabled styles for disabling auto clear listSpans (isIgnoreMargin)
                boolean needResetIgnoreMargin = false;
                if (s instanceof AbstractListSpan) {
                    final AbstractListSpan abstractListSpan = (AbstractListSpan) s;
                    needResetIgnoreMargin = abstractListSpan.isIgnoreMargin();
                    ((AbstractListSpan) s).setIgnoreMargin(false);

                    if (s instanceof OrderedListSpan) {
                        newParagraphSpan = processOrderedList(text, start,
                                end, (OrderedListSpan) s);
                        ((AbstractListSpan) newParagraphSpan)
                                .setIgnoreMargin(needResetIgnoreMargin);
                    } else if (s instanceof CheckListSpan) {
                        // the mark goes to the next line
                        newParagraphSpan = processCheckList((CheckListSpan) s, start + 1, start + 2);
                        ((AbstractListSpan) newParagraphSpan)
                                .setIgnoreMargin(needResetIgnoreMargin);
                    } else if (s instanceof BulletListSpan) {
                        // Bullet items need no state from the source span, so a fresh one is
                        // created with its mark on the next line.
                        BulletListSpan span = new BulletListSpan();
                        newParagraphSpan = span;
                        BulletListEditor.addBulletMark(text, start + 1, start + 2, span);
                        span.setIgnoreMargin(needResetIgnoreMargin);
                    }
                    ((AbstractListSpan) s).setIgnoreMargin(needResetIgnoreMargin);
                } else {
                    // Paragraph styles other than lists are cloned as they are.
                    newParagraphSpan = CharacterStyleFactory.cloneParagraphSpan(s);
                }

                if (newParagraphSpan != null) {
                    copyMargin(s, newParagraphSpan);
                }
                text.setSpan(newParagraphSpan, start, end, flag);
            }
        }
        // Returned end includes any added marks, e.g. 13 becomes 14 after one INVISIBLE_SYMBOL.
        return end;
    }

    /**
     * Creates a new check item with the source item's drawables and adds its mark at start..end.
     */
    private ParagraphStyle processCheckList(CheckListSpan s, int start, int end) {
        Drawable uncheckedDrawable = s.getUncheckedDrawable();
        Drawable checkedDrawable = s.getCheckedDrawable();
        final CheckListSpan span = new CheckListSpan(uncheckedDrawable,
                checkedDrawable, false);
        CheckListHandler.addCheckMark(mWatchingView,
                mWatchingView.getEditableText(), start, end,
                span);
        return span;
    }

    private ParagraphStyle processOrderedList(Editable text, int start, int end,
                                              OrderedListSpan orderedListSpan) {
        // look for an ordered list on the previous paragraph
        int textStart = start - 1;
        int textEnd = start;
        TextUtil.seekStartParagraph(text, textStart);
        TextUtil.seekEndParagraph(text, textStart);
        // An ordered span overlapping start-1..start, the end of the previous paragraph, decides
        // the group: if one exists the new item is inserted after it in its group, otherwise it is
        // appended to the given span's group.
        final OrderedListSpan[] spans = mWatchingView.getEditableText()
                .getSpans(textStart, textEnd, OrderedListSpan.class);

        OrderedListSpan startSpan = spans.length > 0 ? spans[0] : null;
        final boolean appendToEnd = startSpan == null;
        if (startSpan == null) {
            startSpan = orderedListSpan;
        } else {
            orderedListSpan = startSpan;
        }

        final OrderingGroup listOfLines = startSpan.getOrderingGroup();
        final OrderedListSpan oSpan = new OrderedListSpan();
        oSpan.setOrderingGroup(listOfLines);
        if (appendToEnd) {
            listOfLines.getOrderList().add(oSpan);
        } else {
            listOfLines.insertListParagraph(orderedListSpan, oSpan);
        }

        // The mark sits at start + 1..start + 2, on the new line.
        OrderedListHandler.addOrderMark(text, start + 1,
                start + 2, oSpan);

        // Numbers are recomputed for the whole group after each insert.
        OrderedListUtils.updateListMarksValue(listOfLines);
        return oSpan;
    }

    // returns the index the removed item had in its group
    private int removeOrderItemList(OrderedListSpan orderedListSpan) {
        final OrderingGroup listOfLines = orderedListSpan.getOrderingGroup();
        // The order is treated as one-based: the third item has order 3 and is removed at list
        // index 2.
        final int orderIndex = listOfLines.getOrder(orderedListSpan) - 1;
        listOfLines.getOrderList().remove(orderIndex);
        OrderedListUtils.updateListMarksValue(listOfLines);
        return orderIndex;
    }

    private void reCalculateOrderedListsWhileRemoving(OrderedListSpan orderedListSpan) {
        OrderedListUtils.reCalculateOrderedListsWhileRemoving(orderedListSpan);
    }

    /**
     * A list with a positive custom margin keeps its indentation: a MyLeadingMarginSpan with that
     * margin covers the same range, an INVISIBLE_SYMBOL is inserted at its start with the watcher
     * ignored once, and the list's mark span is removed. Returns false in that case and true when
     * the margin is zero or less and nothing changes.
     */
    private boolean switchListToLeadingMargin(AbstractListSpan span, Editable editableText) {
        if (span.getCustomMargin() > 0) {
            final MyLeadingMarginSpan newLeadingMarginSpan = new MyLeadingMarginSpan(
                    span.getCustomMargin());
            final int spanEnd = editableText.getSpanEnd(span);
            final int flag;
            // A paragraph flag needs the span to end right after a line break or at the end of the
            // text; an end just before a '\n' does not, so a plain flag is used there.
            if (editableText.length() > spanEnd
                    && editableText.charAt(spanEnd) == '\n') {
                flag = Spannable.SPAN_INCLUSIVE_EXCLUSIVE;
            } else {
                flag = Spannable.SPAN_PARAGRAPH;
            }
            editableText.setSpan(newLeadingMarginSpan, editableText.getSpanStart(span), spanEnd, flag);
            ignoreOneTimeTextWatcher();
            editableText.insert(editableText.getSpanStart(span), ""
                    + INVISIBLE_SYMBOL);
            editableText.removeSpan(span.getMarkSpan());

            return false;
        }
        return true;
    }

    // sets paragraph spans and marks for every line break of the changed text
    private int setParagraphSpans(CharSequence s, int start, int endSymbolIndex, int textStart,
                                  int countChangedSymbols, ParagraphStyle[] leadingMarginSpans) {

        // For each '\n' in the changed text, endSymbolIndex being relative to textStart, the
        // paragraph from start to just after the break gets copies of the styles and the next
        // paragraph begins there. The last paragraph runs to the next line break in the editable,
        // or to the text end, with SPAN_PARAGRAPH. Returns how many INVISIBLE_SYMBOLs were added.
        int end = countChangedSymbols;
        int symbolsAdded = 0;
        Editable text = mWatchingView.getText();
        while (endSymbolIndex != -1) {
            // With textStart 10 and a break at offset 2 the paragraph ends at 13, just after the
            // break.
            end = textStart + endSymbolIndex + 1;
            final int afterEnd = createAndSetNewAlignmentSpans(text, leadingMarginSpans, start,
                    end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            final int diffAfterEnd = afterEnd - end;
            symbolsAdded += diffAfterEnd;
            // shift the search by the added invisible symbols
            endSymbolIndex = s.subSequence(textStart, countChangedSymbols + symbolsAdded).toString()
                    .indexOf('\n', endSymbolIndex + diffAfterEnd + 1);
            start = afterEnd;
            end = afterEnd;
        }

        // Searching from end finds where the paragraph holding the rest of the inserted text ends;
        // from++ includes that line break.
        int from = text.toString().indexOf('\n', end);
        if (from == -1) {
            from = text.length();
        } else {
            from++;
        }

        final int afterEnd = createAndSetNewAlignmentSpans(text, leadingMarginSpans, start,
                from, Spannable.SPAN_PARAGRAPH);
        final int diffAfterEnd = afterEnd - from;
        symbolsAdded += diffAfterEnd;
        return symbolsAdded;
    }

    private int stopLeadinMarginAndStartNew(CharSequence s, int start, int count) {
        // When the inserted text has a line break and the range holding start has at most one
        // margin span, that span is cut back to end after the first break and copies are set over
        // each later paragraph.
        final String subSequence = s.subSequence(start, start + count).toString();
        final int firstEnterIndex = subSequence.indexOf('\n', 0);
        int symbolsAdded = 0;
        if (firstEnterIndex != -1) {
            Editable text = mWatchingView.getText();
            final int[][] spanRange =
                    SelectionUtil.findParagraphsForSpanning(start, start, text);

            final LeadingMarginSpan[] foundedMarginSpans =
                    text.getSpans(spanRange[0][0], start + count, LeadingMarginSpan.class);

            if (foundedMarginSpans.length <= 1) {
                // templateStart is the start of the paragraph holding start: in "ab\ncd" with
                // start 5, lastIndexOf('\n', 4) is 2, so it becomes 3; with no break it is -1 and
                // becomes 0.
                int templateStart = text.toString().lastIndexOf('\n',
                        start == 0 ? start : start - 1);
                templateStart++;
                int templateEnd = start + firstEnterIndex + 1;
                for (LeadingMarginSpan foundedMarginSpan : foundedMarginSpans) {
                    text.setSpan(foundedMarginSpan, templateStart, templateEnd,
                            text.getSpanFlags(foundedMarginSpan));
                }
                // The first paragraph is already covered, so the search begins at the second line
                // break.
                symbolsAdded += setParagraphSpans(s, templateEnd,
                        subSequence.indexOf('\n', firstEnterIndex + 1), start, start + count,
                        foundedMarginSpans);
            }
        }
        return symbolsAdded;
    }

    // in this point we should add only AlignmentSpan, in other way work count
    // will be change
    private int stopParagraphAndStartNew(CharSequence s, int start, int count) {

        // Like stopLeadinMarginAndStartNew, but for alignment: the existing span is removed and
        // setParagraphSpans gives every paragraph from templateStart on, the first one included,
        // its own copy.
        final String subSequence = s.subSequence(start, start + count).toString();
        final int firstEnterIndex = subSequence.indexOf('\n', 0);
        int symbolsAdded = 0;
        if (firstEnterIndex != -1) {
            Editable text = mWatchingView.getText();
            final int[][] spanRange =
                    SelectionUtil.findParagraphsForSpanning(start, start, text);
            final AlignmentSpan[] foundedAligns =
                    text.getSpans(spanRange[0][0], start + count, AlignmentSpan.class);

            // With more than one alignment in range, the paragraphs are left unchanged.
            if (foundedAligns.length <= 1) {
                int templateStart = text.toString().lastIndexOf('\n',
                        start == 0 ? start : start - 1);
                templateStart++;

                for (AlignmentSpan align : foundedAligns) {
                    text.removeSpan(align);
                }
                symbolsAdded += setParagraphSpans(s, templateStart, firstEnterIndex, start,
                        start + count, foundedAligns);
            }
        }
        return symbolsAdded;
    }


    // END LISTS BLOCK ----------------------------------------------------------------------------

    // BEGIN ALIGNMENT BLOCK ----------------------------------------------------------------------

    private void resetOrDeleteAlignSpans(Editable editableText, int start, int count,
                                         int after) {
        // When the deleted range touches two or more alignment spans, the one starting first is
        // set again over its own range as SPAN_PARAGRAPH and the others are removed; with one or
        // none nothing changes.
        final AlignmentSpan[] spans = editableText
                .getSpans(start, start + count, AlignmentSpan.class);
        final List<SpanRange> spaRanges = new ArrayList<>();
        for (AlignmentSpan span : spans) {
            spaRanges.add(new SpanRange(editableText.getSpanStart(span),
                    editableText.getSpanEnd(span), span));
        }

        if (spaRanges.size() <= 1) {
            return;
        }

        // The back stack is told once, before the spans change, and beforeTextChanged will not
        // repeat it.
        if (mUserBeforeTextChangeBS && mBackStackTextWatcher != null) {
            mUserBeforeTextChangeBS = false;
            mBackStackTextWatcher.beforeTextChanged(editableText, start, count, after);
        }
        final List<SpanRange> sorted = spaRanges;

        TextUtil.sortStyleListForStartIndex(sorted);

        final SpanRange mainSpanRange = sorted.get(0);
        editableText.setSpan(mainSpanRange.getSpan(), mainSpanRange.getStart(), mainSpanRange.getEnd(),
                Spannable.SPAN_PARAGRAPH);
        // only the first span is kept, the others are removed
        sorted.remove(0);
        for (SpanRange span : sorted) {
            editableText.removeSpan(span.getSpan());
        }
    }

    // END ALIGNMENT BLOCK ----------------------------------------------------------------------
    public void setBackStackTextWatcher(TextWatcher backStackTextWatcher) {
        mBackStackTextWatcher = backStackTextWatcher;
    }

    // this state for edge cases when deleting or inserting need to change symbol positions
    public enum DragNDropState {
        /**
         * START is set by a drop and NONE by the end of a drag.
         */
        NONE, START
    }

    public enum IgnoreState {
        NONE, IGNORE_ONE_TIME, IGNORE_FULL
    }

    public enum InputState {NONE, PASTE}

    /**
     * Marks the next change as a paste so autocompletion skips it; onTextChanged clears the mark.
     */
    public void setPasteState() {
        mInputState = InputState.PASTE;
    }

}
