/*
 * Lets the user long-press an attachment span and drag it to another place in the edit text.
 * onLongPress records the span and its text range, selects it and starts a platform drag; onDrag
 * then follows the pointer, turning its coordinates into a text offset and auto-scrolling the
 * parent scroll view near its top and bottom edges. On a drop, or when the drag ends after leaving
 * the view, dropImageSpan cuts the span's characters and reinserts them at that offset.
 * onLongPress must run first, because ACTION_DRAG_STARTED declines any drag while mDraggingSpan is
 * null.
 */
package com.sytevel.richtexteditor.editor;

import android.content.ClipData;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.DragEvent;
import android.view.View;

import com.sytevel.richtexteditor.editor.dnd.ImageDNDShadowBuilder;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.attachment.OnLongPressListener;

import logging.Logger2;

public class DragController implements View.OnDragListener, OnLongPressListener, OnViewSizeChangedListener, OnScrollToEndListener {
    public CustomEditText mEditText;
    public CustomScrollView mScrollView;
    private int mOffset = -1; // -1 while no drop position is known
    private AttachmentSpan mDraggingSpan; // Перетаскиваемый спан
    private boolean isDragging; // Идет ли в данный момент перетаскивание
    private boolean isInViewBounds; // При отпускании - в границах ли View
    private boolean mIsReadOnlyMode; // Режим без редактирования
    private int mDragStart; // 'Region start' of the dragged span
    private int mDragEnd; //  'Region end'
    private Scroller mScroller;
    private int currentY; // Текущая координата перетаскивания
    private int currentX; // Текущая координата перетаскивания


    public DragController(CustomEditText customEditText) {
        mEditText = customEditText;

    }

    /**
     * Maps currentX/currentY to a character offset; a result of -1 keeps the previous mOffset.
     * Invisible symbols are skipped, e.g. offset 5 with invisible characters at 5 and 6 gives
     * mOffset 7; the length check lets the result equal text.length().
     */
    private void changeOffset() {
        int offset = mEditText.getOffsetForPosition(currentX, currentY);
        if (offset != -1) {
            Editable text = mEditText.getEditableText();
            int startOffset = offset;
            // Пропускает непечатаемые символы.
            while (startOffset < text.length() && text.charAt(startOffset) == CustomEditText.INVISIBLE_SYMBOL) {
                startOffset++;
            }
            mOffset = startOffset;
        }

    }

    /** Перенос ImageSpan */
    private void dropImageSpan() {
        // Unknown drop offset, or a span range of -1 (span not in the text), returns without
        // touching the text or resetting mDraggingSpan and isDragging.
        if (mOffset == -1 || mDragStart < 0 || mDragEnd < 0) {
            return;
        }
        // If the span lies at or after the drop point, deleting it does not shift mOffset.
        boolean isRight = mDragStart >= mOffset;
        Editable text = mEditText.getText();

        // Copies only the plain characters of the range and attaches the same span object over the
        // whole copy, so the span moves together with its text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text.subSequence(mDragStart, mDragEnd).toString());
        ssb.setSpan(mDraggingSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Dropping right after the span's own end leaves the text unchanged.
        if (mOffset != mDragEnd) {
            text.replace(mDragStart, mDragEnd, ""); // Delete previous span
            // Detaches the span object from the editable so that it is attached once, through the
            // inserted copy.
            text.removeSpan(mDraggingSpan); // Remove it from text
            if (isRight) {
                mOffset = mOffset;
            } else {
                // A span before the drop point shifts later text left by its length: span 2..4 and
                // offset 10 give an insertion at 8.
                mOffset = mOffset - ssb.length();
            }

            text.replace(mOffset, mOffset, ssb);
            mEditText.setSelection(mOffset, mOffset);

            mDraggingSpan.setDefaultState();
        }

        mDraggingSpan = null;
        isDragging = false;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {


        // Re-reads the parent on each event and registers this controller for size and
        // scroll-to-end callbacks; a parent of another type is only logged, and the previous
        // mScrollView is kept.
        if (mEditText.getParent() != null) {
            try {
                mScrollView = (CustomScrollView) mEditText.getParent();
                if (mScrollView.getSizeChangedListener() == null || mScrollView.getSizeChangedListener() != this) {
                    mScrollView.setOnViewSizeChangedListener(this);
                }
                mScrollView.setmOnScrollToEndListener(this);
            } catch (ClassCastException e) {
                Logger2.warn("Parent has changed");
            }
        }
        // Created lazily, so its bands are measured from the scroll view found above.
        if (mScroller == null) {
            mScroller = new Scroller();
        }
        switch (event.getAction()) {
            // The caret follows the pointer only while no auto-scroll runs, because the scroll
            // runnable moves the caret itself on each tick.
            case DragEvent.ACTION_DRAG_LOCATION:
                Logger2.e("Drag location");
                currentY = (int) event.getY();
                currentX = (int) event.getX();
                int scrollY;
                if (mScrollView != null) {
                    scrollY = mScrollView.getScrollY();
                } else {
                    scrollY = 0;
                }
                if (mScroller.canScroll(currentX, currentY, scrollY)) {
                    if (!mScroller.isScrolling()) {
                        mScroller.startScroll(scrollY);
                    } else {
                        mScroller.adjustSpeed(currentX, currentY, scrollY);
                    }
                } else {
                    if (mScroller.isScrolling) {
                        mScroller.endScroll();
                    } else {
                        // Setting NONE also re-enables scrolling that onScrollToEnd switched off.
                        mScroller.setDirection(Scroller.NONE);
                    }
                }
                changeOffset();

                if (!mScroller.isScrolling()) {
                    mEditText.setSelection(mOffset);
                }

                break;
            // Returning false declines drags that onLongPress did not start.
            case DragEvent.ACTION_DRAG_STARTED:
                Logger2.e("Drag started");
                if (mDraggingSpan == null) {
                    return false;
                }
                isDragging = true;
                break;
            case DragEvent.ACTION_DROP:
                Logger2.e("Drag drop");
                // Marks the drop as inside the view so that ACTION_DRAG_ENDED does not move the
                // span a second time; the return value reports whether a move was attempted.
                isInViewBounds = true;
                boolean dropped = false;
                if (isDragging) {
                    Logger2.e("try Drop");
                    dropImageSpan();
                    dropped = true;
                }
                if (mOffset != -1) {
                    mEditText.setSelection(mOffset);
                }
                mScroller.endScroll();
                return dropped;

            case DragEvent.ACTION_DRAG_ENDED:
                Logger2.e("Drag ended");
                mScroller.endScroll();
                boolean droppedOutside = false;
                // When the pointer exited and no drop followed, the span is still moved to the
                // last computed offset.
                if (!isInViewBounds) {
                    dropImageSpan();
                    droppedOutside = true;
                }
                if (mScrollView != null) {
                    mScrollView.setOnViewSizeChangedListener(null);
                }
                if (mDraggingSpan == null) {
                    return droppedOutside;
                }
                mDraggingSpan = null;
                isDragging = false;
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                Logger2.e("Drag exited");

                isInViewBounds = false;
                return false;
            default:
                // Other actions, such as entering the view, are accepted only while a span is
                // being dragged.
                if (mDraggingSpan == null) {
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public void onLongPress(final AttachmentSpan span) {
        if (isReadOnlyMode()) {
            return;
        }
        // Both are -1 when the span is not in the text; setSelection then throws and the caret
        // falls back to 0.
        mDragStart = mEditText.getText().getSpanStart(span);
        mDragEnd = mEditText.getText().getSpanEnd(span);
        try {
            mEditText.setSelection(mDragStart, mDragEnd);
        } catch (IndexOutOfBoundsException e) {
            mEditText.setSelection(0);
        }

        mEditText.setSelectionImageSpan(span); // СПАН маркируется как выделенный
        mEditText.setCursorVisible(true); // Делаем видным курсор
        // The clip carries empty text; the span itself travels in mDraggingSpan, which onDrag
        // reads.
        ClipData data = ClipData.newPlainText("", "");
        mDraggingSpan = span; // Сохраняем перетаскиваемый спан
        mEditText.startDrag(data, new ImageDNDShadowBuilder(mEditText, span), null, 0);

    }

    public boolean isReadOnlyMode() {
        return mIsReadOnlyMode;
    }

    public void setReadOnlyMode(boolean readOnlyMode) {
        mIsReadOnlyMode = readOnlyMode;
    }

    @Override
    public void onViewSizeChanged(int w, int h, int oldw, int oldh) {
        mScroller.initScrollRects();
    }

    @Override
    public void onScrollToEnd() {
        mScroller.disableScroll();
    }

    /**
     * Auto-scrolls during a drag: the top and bottom bands each cover a quarter of the scroll
     * view's height, and a Handler-posted runnable scrolls by mSpeed every DELAY ms until
     * endScroll removes it.
     */
    public class Scroller {

        public static final int TOP = 0;
        public static final int BOTTOM = 1;
        public static final int NONE = -1;
        private static final int SPEED_COEF = 7;
        private static final int DELAY = 30; // Время между движениями (ms);
        /** 0 - Up; 1 - Down*/
        private int mDirection;
        /**
         * Pixels scrolled per tick; a negative value scrolls up.
         */
        private int mSpeed = 0;
        private boolean isScrolling; // Скроллится ли в данный момент
        private boolean isScrollingEnabled = true;
        private Rect mTopRect;
        private Rect mBottomRect;

        /**
         * Each tick scrolls, shifts currentY by the same amount so the pointer's content position
         * follows the scrolled content, recomputes offset and caret, and schedules the next tick.
         */
        private Runnable mScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (isScrollingEnabled) {
                    isScrolling = true;
                    mScrollView.smoothScrollBy(0, mSpeed);
                    currentY = currentY + mSpeed;
                    changeOffset();
                    mEditText.setSelection(mOffset);
                    mHandler.postDelayed(this, DELAY);
                } else {
                    endScroll();
                }

            }
        };
        private Handler mHandler = new Handler();

        public Scroller() {
            initScrollRects();
        }

        /** Расчет скорости на основе координаты перетаскивания */
        public void adjustSpeed(int x, int y, int scrollY) {
            int distance = y;
            if (mDirection == TOP) {
                distance = (y - scrollY) - mTopRect.bottom;
            } else if (mDirection == BOTTOM) {
                distance = (y - scrollY) - mBottomRect.top;
            }
            mSpeed = distance / SPEED_COEF;
        }

        public boolean canScroll(int x, int y, int scrollY) {

            // Subtracting scrollY turns the edit text's content coordinate into a viewport
            // coordinate, which the bands use.
            return mTopRect.contains(x, y - scrollY) || mBottomRect.contains(x, y - scrollY);
        }

        public void initScrollRects() {
            int h = mScrollView != null ? mScrollView.getHeight() : 0;
            // Despite the name, each band is a quarter: height 800 gives 0..200 and 600..800.
            // Without a scroll view both rects are empty, so canScroll is false.
            int thirdPart = h / 4;
            mTopRect = new Rect(0, 0, mEditText.getWidth(), thirdPart);
            mBottomRect = new Rect(0, h - thirdPart, mEditText.getWidth(), h);

        }

        public boolean isScrolling() {
            return isScrolling;
        }

        /**
         * A pointer in neither band keeps the previous direction; removing callbacks first keeps a
         * single pending tick.
         */
        public void startScroll(int scrollY) {
            if (mTopRect.contains(currentX, (currentY - scrollY))) {
                mDirection = Scroller.TOP;
            } else if (mBottomRect.contains(currentX, currentY - scrollY)) {
                mDirection = Scroller.BOTTOM;
            }
            if (isScrollingEnabled) {
                mHandler.removeCallbacks(mScrollRunnable);
                mHandler.postDelayed(mScrollRunnable, DELAY);
            }
        }

        public void endScroll() {
            mHandler.removeCallbacks(mScrollRunnable);
            isScrolling = false;
        }

        public void setScrollSpeed(int speed) {
            mSpeed = speed;
        }

        public void disableScroll() {
            isScrollingEnabled = false;
            Logger2.e("isScrollingEnabled = %s", false);
        }

        public void enableScroll() {
            isScrollingEnabled = true;
            Logger2.e("isScrollingEnabled = " + isScrollingEnabled);
        }

        public void setDirection(int direction) {
            mDirection = direction;
            if (direction == NONE) {
                enableScroll();
            }
        }
    }
}
