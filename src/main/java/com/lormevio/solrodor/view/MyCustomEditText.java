/*
 * Extends the rich-text editor's edit text with case-insensitive search over the plain text and
 * over audio attachment descriptions, plus a read-only mode, back-stack hooks for drags and
 * selection changes, and restoring of pasted attachments. Search keeps two cursors, startIndexDown
 * and startIndexUp; they start at -1 and take the selection start when next used. findNext and
 * findPrevious get sorted SearchMatch lists from findMatches, apply one match, which moves the
 * shared searchSpan highlight and the caret, and then move both cursors. An ordinary selection
 * change in typing state clears the search, so the cursors restart from the caret. The parent must
 * be a CustomScrollView: touch, layout, resize and scroll code cast it to read or change its
 * scrolling. The file provider, data manager and note id must be set before attachments are cached
 * or pasted.
 */
package com.lormevio.solrodor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;

import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.sytevel.richtexteditor.attachment.Attachment;
import com.sytevel.richtexteditor.attachment.ImageAttachment;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.editor.CustomScrollView;
import com.sytevel.richtexteditor.editor.OnViewSizeChangedListener;
import android.text.Selection;
import com.sytevel.richtexteditor.exception.AttachmentReadException;
import com.sytevel.richtexteditor.span.IReadOnlyMode;
import com.sytevel.richtexteditor.span.SearchSpan;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.attachment.ExtendedImageSpan;
import com.sytevel.richtexteditor.span.attachment.ResizableAttachmentSpan;
import com.lormevio.solrodor.backstack.BackStackHelper;
import com.lormevio.solrodor.backstack.BackStackTextWatcher;
import com.vmware.ws1.wha.R;

import logging.Logger2;

import app.data.SolrodorDataManager;
import app.bitmap.BitmapUtil2;
import app.attachment3.AttachmentFileProvider;
import app.editor.ToolbarCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings("Convert2Diamond")
public class MyCustomEditText extends CustomEditText {
    /**
     * Delay in milliseconds before the first scroll check after a touch-down, and between later
     * checks of touchBlockRunnable.
     */
    public static final int MAX_SCROLL_CHECK_DELAY = 50;
    public AttachmentFileProvider attachmentFileProvider;
    public BackStackTextWatcher backStackTextWatcher;
    public BackStackHelper backStackHelper;

    /**
     * Set only through setReadOnlyMode; while true, onDragEvent rejects every drag.
     */
    public boolean readOnlyMode;
    /**
     * True while touchBlockRunnable sees the parent's scroll offset still changing between two
     * checks; returned by isTouchBlocked.
     */
    public boolean touchBlocked;
    /**
     * One highlight span reused for every match: setting it on a new range moves it, and
     * clearSearch removes it with a single call.
     */
    public SearchSpan searchSpan;
    public long noteId;
    /**
     * Search cursors where -1 means unset. findNext searches from startIndexDown to the end of the
     * text, and findPrevious searches from 0 up to startIndexUp.
     */
    public int startIndexDown;
    public int startIndexUp;
    /**
     * Used only when a pasted attachment needs a new record, so it must be set before pasting.
     */
    public SolrodorDataManager dataManager;
    public ToolbarCallback dragStatesListener;
    /**
     * Parent scroll offset at touch-down or at the last check; touchBlockRunnable compares the
     * current offset with it to see whether scrolling goes on.
     */
    public int touchStartScrollY;
    public Runnable touchBlockRunnable;

    static {
        INVISIBLE_SYMBOL = (char) 0;
    }

    @SuppressWarnings("unused")
    public MyCustomEditText(Context context) {
        super(context);
        initView();
    }

    @SuppressWarnings("unused")
    public MyCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressWarnings("unused")
    public MyCustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Returns the forward cursor, taking the current selection start when it is unset (-1);
     * getStartIndexUp does the same for the backward cursor.
     */
    private int getStartIndexDown() {
        if (startIndexDown < 0) {
            startIndexDown = getSelectionStart();
        }
        return startIndexDown;
    }

    private int getStartIndexUp() {
        if (startIndexUp < 0) {
            startIndexUp = getSelectionStart();
        }
        return startIndexUp;
    }

    /**
     * Runs the inherited span check in STATE_WORK_WITH_SPAN, which onSelectionChanged ignores, so
     * selection changes made during the check don't clear the search; the previous state is then
     * put back.
     */
    @Override
    public void checkSpans(int before) {
        final State state = getCurrentState();
        setCurrentState(State.STATE_WORK_WITH_SPAN);
        super.checkSpans(before);
        setCurrentState(state);
    }

    /**
     * Changes state only when it differs. Entering STATE_TYPING also removes the highlight and
     * resets both cursors; any other state is only recorded.
     */
    public void applyState(State state) {
        if (getCurrentState() != state) {
            setCurrentState(state);

            switch (getCurrentState()) {
                case STATE_TYPING: {
                    clearSearch();
                    break;
                }
                case STATE_WORK_WITH_SPAN:
                default: {

                }
            }
        }
    }

    /**
     * Returns the start of the first match at or after the forward cursor, wrapping to the whole
     * text when nothing follows it, or -1 when there is no match at all. Example: text "abcabc",
     * term "bc", caret at 0: matches start at 1 and 4, match 1 is applied, both cursors become 2,
     * and the next call searches 2..6 and returns 4.
     */
    public int findNext(String search) {
        final String str = getText().toString();
        List<SearchMatch> matches = findMatches(search, getStartIndexDown(), str.length());

        if (matches.isEmpty()) {
            matches = findMatches(search, 0, str.length());
        }
        if (!matches.isEmpty()) {
            SearchMatch match = matches.get(0);
            startIndexDown = match.start + 1;
            // findPrevious needs the whole term before its limit. A term of two or more characters
            // cannot fit before start + 1, so that limit already excludes this match. A
            // one-character term would still fit, so its limit is the start itself; audio matches
            // also use the start.
            startIndexUp = (search.length() == 1 || match instanceof AudioMatch) ? match.start : match.start + 1;
            match.apply();
        }
        return matches.isEmpty() ? -1 : matches.get(0).start;
    }

    /**
     * Applies the last match before the backward cursor, wrapping to the whole text when none
     * comes before it, and returns its start or -1. Example: after the match at 4 above,
     * startIndexUp is 5, the text "abcab" holds only the match at 1, so 1 is applied and returned.
     */
    public int findPrevious(String search) {
        final String str = getText().toString().toLowerCase();
        List<SearchMatch> matches = findMatches(search, 0, getStartIndexUp());

        if (matches.isEmpty()) {
            matches = findMatches(search, 0, str.length());
        }
        if (!matches.isEmpty()) {
            // Matches arrive sorted by ascending start, so after reversing, the first one is the
            // nearest before the cursor.
            Collections.reverse(matches);
            SearchMatch match = matches.get(0);
            match.apply();
            startIndexUp = (search.length() == 1 || match instanceof AudioMatch) ? match.start : match.start + 1;
            startIndexDown = match.start + 1;
        }

        return matches.isEmpty() ? -1 : matches.get(0).start;
    }

    /**
     * Collects case-insensitive matches between the two offsets. Each AudioSpan in that range
     * whose description contains the term gives a match one character long at the span's start.
     * Each occurrence of the term in the lowercased text, overlapping ones included, gives a match
     * whose third field holds the term length. An empty term adds no text matches.
     */
    public final List<SearchMatch> findMatches(String search, Integer startSearchIndex, Integer endSearchIndex) {
        final List<SearchMatch> result = new ArrayList<SearchMatch>();
        final String str = getText().toString().toLowerCase();
        final String searchWithValidCase = search.toLowerCase();

        final AudioSpan[] attachments = getEditableText().getSpans(startSearchIndex, endSearchIndex, AudioSpan.class);
        for (AudioSpan attachmentSpan : attachments) {
            String description = attachmentSpan.getDescription();
            int start = getEditableText().getSpanStart(attachmentSpan);
            if (!TextUtils.isEmpty(description) && description.toLowerCase().contains(searchWithValidCase)) {
                result.add(new AudioMatch(this, attachmentSpan, start, 1));
            }
        }
        final String substr = str.substring(startSearchIndex, endSearchIndex);
        int index = 0;
        while (!searchWithValidCase.isEmpty() && substr.indexOf(searchWithValidCase, index) >= 0) {
            final int foundIndex = substr.indexOf(searchWithValidCase, index);
            result.add(new TextMatch(this, startSearchIndex + foundIndex, searchWithValidCase.length()));
            // Moving on by one instead of by the term length keeps overlapping hits: "aa" in "aaa"
            // yields starts 0 and 1.
            index = foundIndex + 1;
            if (foundIndex < 0) {
                break;
            }
        }
        // Puts audio and text matches together in document order; subtracting two text offsets
        // cannot overflow.
        Collections.sort(result, new Comparator<SearchMatch>() {
            @Override
            public int compare(SearchMatch lhs, SearchMatch rhs) {
                return lhs.start - rhs.start;
            }
        });
        return result;
    }

    /**
     * Moves the search span onto the range from start to start + textLength and puts the caret at
     * its end; the second argument is a length. In STATE_TYPING the selection change this causes
     * would run clearSearch and remove the highlight again, while in STATE_SEARCHING it only
     * switches to STATE_SEARCH_USE_SELECTOR.
     */
    public final void highlightRange(int start, int textLength) {
        getText().setSpan(searchSpan, start, start + textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + textLength);
    }

    /**
     * Called by every constructor: creates the highlight span, resets both cursors and starts in
     * STATE_TYPING.
     */
    public final void initView() {
        searchSpan = new SearchSpan(getResources().getColor(R.color.amarillo6));
        resetSearchIndices();

        setCurrentState(State.STATE_TYPING);

        // Keeps touches blocked while the parent scroll view is still moving
        touchBlockRunnable = new Runnable() {
            @Override
            public void run() {
                CustomScrollView scrollView = (CustomScrollView) getParent();
                int newPosition = scrollView.getScrollY();
                // If the offset has not changed since the last check, the loop stops and touches
                // are unblocked. Otherwise the new offset becomes the reference and another check
                // is posted, so blocking lasts until two checks 50 ms apart see the same position.
                if (touchStartScrollY - newPosition == 0) {
                    touchBlocked = false;
                    Logger2.debug("dont block touch newPos = " + newPosition + " initPos" + touchStartScrollY);
                } else {
                    Logger2.debug("block touch newPos = " + newPosition + " initPos" + touchStartScrollY);
                    touchBlocked = true;
                    touchStartScrollY = ((CustomScrollView)getParent()).getScrollY();
                    MyCustomEditText.this.postDelayed(this, MAX_SCROLL_CHECK_DELAY);
                }
            }
        };
    }

    /**
     * Resets both cursors and removes the highlight; runs when typing starts and on ordinary
     * selection changes.
     */
    public void clearSearch() {
        resetSearchIndices();
        getText().removeSpan(searchSpan);
    }

    public final void resetSearchIndices() {
        startIndexDown = -1;
        startIndexUp = -1;
    }

    /**
     * Read-only mode rejects every drag. Otherwise the back-stack helper, if set, is told before
     * and after the inherited drag handling, in that order.
     */
    @Override
    public boolean onDragEvent(DragEvent event) {
        if (isReadOnly()) {
            return false;
        }
        if (backStackHelper != null) {
            backStackHelper.onDragStarted(this, event);
        }

        boolean func = super.onDragEvent(event);
        if (backStackHelper != null) {
            backStackHelper.onDragEnded(this, event);
        }
        return func;
    }

    /**
     * Tells the toolbar listener to dismiss and lets the text watcher resume the spans it stopped
     * in onDragStarted.
     */
    @Override
    public void onDragFinished() {
        super.onDragFinished();
        if (dragStatesListener != null) {
            dragStatesListener.onDismiss();
        }
        if (backStackTextWatcher != null) {
            backStackTextWatcher.resumeWorkableSpans();
        }
    }

    @Override
    public void onDragStarted() {
        super.onDragStarted();
        if (dragStatesListener != null) {
            dragStatesListener.onAccept();
        }
        if (backStackTextWatcher != null) {
            backStackTextWatcher.stopWorkableSpans();
        }
    }

    /**
     * After each layout, gives the parent scroll view this view's resize listener if it has none
     * yet, so it is installed only once. A parent of another type is logged and skipped.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        CustomScrollView scrollView = null;
        try {
            scrollView = (CustomScrollView) getParent();
        } catch (ClassCastException ex) {
            Logger2.warn("MyCustomEditText doesn't wrapped into CustomScrollView");
        }

        if (scrollView != null && scrollView.getSizeChangedListener() == null) {
            scrollView.setOnViewSizeChangedListener(viewSizeChangedListener);
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Span work and a null state leave the search alone. The first change after STATE_IGNORE
        // returns to typing, and a change during STATE_SEARCHING moves to
        // STATE_SEARCH_USE_SELECTOR, both keeping the highlight. Any other change clears the
        // search and updates the back-stack helper.
        if (getCurrentState() == null || getCurrentState() == State.STATE_WORK_WITH_SPAN) {
            return;
        }
        if (getCurrentState() == State.STATE_IGNORE) {
            setCurrentState(State.STATE_TYPING);
        } else if (getCurrentState() == State.STATE_SEARCHING) {
            setCurrentState(State.STATE_SEARCH_USE_SELECTOR);
        } else {
            clearSearch();
            if (backStackHelper != null && !backStackHelper.isTextInput()) {
                backStackHelper.setInputType(BackStackHelper.INPUT_TYPE.NONE);
            }
            if (backStackHelper != null && backStackHelper.hasNoImageAction()) {
                // For a caret with no range and no text input under way, spans stopped earlier are
                // resumed at the caret and the inherited handler runs a second time.
                if (!backStackHelper.isTextInput() && selStart == selEnd) {
                    continueSpansWhichWasStoped(selStart);
                    super.onSelectionChanged(selStart, selEnd);
                }
                // The helper always gets a collapsed selection at selStart, even when a range is
                // selected.
                backStackHelper.onSelectionChanged(selStart, selStart);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lifting the finger turns parent scrolling back on after onImageResizing turned it off; a
        // press records the scroll offset and starts the touch-block check loop.
        if( event.getAction() == MotionEvent.ACTION_UP ){
            ((CustomScrollView)getParent()).setScrollingEnabled(true);
        }

        if( event.getAction() == MotionEvent.ACTION_DOWN ){
            touchStartScrollY = ((CustomScrollView)getParent()).getScrollY();
            this.postDelayed(touchBlockRunnable, MAX_SCROLL_CHECK_DELAY);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Keeps the caret in view whenever the parent scroll view reports a size change; installed by
     * onLayout.
     */
    public OnViewSizeChangedListener viewSizeChangedListener = new OnViewSizeChangedListener() {
        @Override
        public void onViewSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            scrollToSelection();
        }
    };

    @Override
    public void saveToCacheAttachmentSpan(AttachmentSpan attachmentSpan) {
        // Copies the file named by the span's cid into the cache for the current note, so
        // attachmentFileProvider and noteId must be set first.
        final String cid = attachmentSpan.getAttachment().getCid();
        attachmentFileProvider.copyAttachmentToCache(cid, noteId);
    }

    /**
     * Scrolls screen to the current selection
     */
    @Override
    public void scrollToSelection() {
        // Scrolls only downward. When the selection's line baseline lies below the visible window,
        // the parent scrolls so that the baseline plus descent meets the window's bottom edge;
        // lines above the window are left as they are. Example: height 800, scrollY 0, baseline
        // 1000, descent 10 scrolls to 210.
        final int position = Selection.getSelectionStart(getText());

        final Layout layout = getLayout();

        if (position != -1 && layout != null) {
            final int line = layout.getLineForOffset(position);
            int baseLine = layout.getLineBaseline(line);
            int ascent = layout.getLineAscent(line);
            int descent = layout.getLineDescent(line);
            int height = ((CustomScrollView) getParent()).getHeight();

            int scrollY = ((CustomScrollView) getParent()).getScrollY();
            if (baseLine > scrollY) {
                if (baseLine > scrollY + height) {
                    ((CustomScrollView) getParent()).smoothScrollTo(0, baseLine + descent - height);
                }
            }
        }
    }

    /**
     * Passes the flag to each span already in the text that implements IReadOnlyMode, and to the
     * drag controller.
     */
    public void setReadOnlyMode(boolean enable) {
        readOnlyMode = enable;
        Editable e = getText();
        Object[] objs = e.getSpans(0, getText().length(), Object.class);
        for (Object obj : objs) {
            if (obj instanceof IReadOnlyMode) {
                ((IReadOnlyMode) obj).setReadOnlyMode(enable);
            }
        }
        getDragController().setReadOnlyMode(enable);
    }

    /**
     * Text hit; the value stored in its end field is the term length, which selectRange uses as a
     * length.
     */
    public static class TextMatch extends SearchMatch {
        public TextMatch(MyCustomEditText owner, int start, int end) {
            super(owner, start, end);
        }

        @Override
        public void apply() {
            owner.stopAttachmentSpan();
            selectRange(owner, start, end);
        }
    }

    /**
     * Hit in an audio attachment's description. It selects the span itself and then highlights the
     * one character the span starts at.
     */
    public static class AudioMatch extends SearchMatch {
        public AudioSpan span;

        public AudioMatch(MyCustomEditText owner, AudioSpan span, int start, int end) {
            super(owner, start, end);
            this.span = span;
        }

        @Override
        public void apply() {
            owner.stopAttachmentSpan();
            span.select();
            selectRange(owner, start, end);
        }
    }

    /**
     * start is the text offset used for sorting and cursor moves; both subclasses pass end on as a
     * length.
     */
    public abstract static class SearchMatch {
        public MyCustomEditText owner;
        public int start;
        public int end;

        public SearchMatch(MyCustomEditText owner, int start, int end) {
            this.owner = owner;
            this.start = start;
            this.end = end;
        }

        public abstract void apply();
    }

    /**
     * A null span does nothing. Content not pasted from Solrodor has its file restored and an
     * attachment record created under this note's id.
     */
    @Override
    public void updatePastedAttachmentSpan(AttachmentSpan span, boolean isPastedFromSolrodor) {
        // Images always get a new drawable loaded by the prefix-stripped cid, limited to the
        // image's max allowed size; if reading fails the error is logged and the drawable is built
        // from a null bitmap. Other attachments take the audio MIME type, or the type derived from
        // the attachment's own type.
        if (span != null) {
            final Attachment attachment = span.getAttachment();
            final String cid = attachment.getCid();
            final String scid = attachmentFileProvider.stripCidPrefix(cid);
            final String name = attachment.getName();
            if (span instanceof ExtendedImageSpan) {
                final ImageAttachment attachmentImage = (ImageAttachment) attachment;

                String type = null;
                if (!isPastedFromSolrodor) {
                    // The file is restored before the bitmap load below, which reads it by the
                    // same stripped cid and note id.
                    attachmentFileProvider.restoreAttachment(scid, noteId);
                    type = FileEwsAttachment.Type.IMAGE_TYPE.getMimeType();
                    dataManager.createAttachment("", attachment.getName(), scid, noteId, "", type);
                }
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapUtil2.loadBitmapFromCid(
                            attachmentFileProvider, noteId, scid, attachmentImage.getMaxAllowSize());
                } catch (AttachmentReadException e) {
                    Logger2.error(e);
                }
                span.getAttachment().setDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
            } else {
                String type;
                if (span instanceof AudioSpan) {
                    type = FileEwsAttachment.Type.AUDIO_TYPE.getMimeType();
                    if (!isPastedFromSolrodor) {
                        attachmentFileProvider.restoreAttachment(scid, noteId);
                        dataManager.createAttachment("", name, scid, noteId, "", type);
                    }
                } else {
                    type = FileEwsAttachment.Type.fromMimeType(attachment.getType()).getMimeType();
                    if (!isPastedFromSolrodor) {
                        attachmentFileProvider.restoreAttachment(scid, noteId);
                        dataManager.createAttachment("", name, scid, noteId, "", type);
                    }
                }
            }
        }
    }

    /**
     * Unlike the other back-stack calls here, this one has no null check, so backStackHelper must
     * be set first.
     */
    public void changeStyle(int style, int alignment) {
        backStackHelper.changeStyleEvent(style, alignment);
    }

    public void resetBackStackAction() {
        setAction(ACTION_FOR_BACK_STACK.ACTION_NONE);
    }

    @Override
    public ACTION_FOR_BACK_STACK getImageAction() {
        return super.getImageAction();
    }

    @Override
    public boolean isTouchBlocked() {
        return touchBlocked;
    }

    public boolean isReadOnly() {
        return readOnlyMode;
    }

    /**
     * Turns parent scrolling off while an image is resized; the next ACTION_UP in onTouchEvent
     * turns it back on.
     */
    @Override
    public void onImageResizing(ResizableAttachmentSpan span) {
        ((CustomScrollView) getParent()).setScrollingEnabled(false);
    }

    public void setAttachmentFileProvider(AttachmentFileProvider attachmentFileProvider) {
        this.attachmentFileProvider = attachmentFileProvider;
    }

    public void setBackStackHelper(BackStackHelper backStackHelper) {
        this.backStackHelper = backStackHelper;
    }

    public void setBackStackTextWatcher(BackStackTextWatcher backStackTextWatcher) {
        this.backStackTextWatcher = backStackTextWatcher;
    }

    public void setDataManager(SolrodorDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void setNoteId(long noteId) {
        this.noteId = noteId;
    }

    public void setOnDragStatesListener(ToolbarCallback listener) {
        dragStatesListener = listener;
    }

    /**
     * Static entry used by the SearchMatch subclasses; the third argument is a length, not an end
     * offset.
     */
    public static void selectRange(MyCustomEditText edit, int start, int textLength) {
        edit.highlightRange(start, textLength);
    }
}
