// Stand-in for ru.rambler.libs.swipe_layout.SwipeLayout (Rambler swipe-layout library, served by no
// registry): only the members the app calls. The first child is the content; dragging it sideways
// uncovers the other children, up to the widest of them.
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public interface OnSwipeListener {
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        void onSwipeClamp(SwipeLayout swipeLayout, boolean moveToRight);
    }

    private boolean swipeEnabled = true;
    private OnSwipeListener onSwipeListener;
    private float downX;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    private int getOffset() {
        View content = getChildAt(0);
        return content == null ? 0 : (int) content.getTranslationX();
    }

    private void setOffset(int offset) {
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationX(offset);
        }
    }

    /** Puts the content back in place at once. */
    public void reset() {
        setOffset(0);
    }

    /** Slides the content back in place. */
    public void animateReset() {
        View content = getChildAt(0);
        if (content != null) {
            content.animate().translationX(0).start();
        }
    }

    private int maxOffset() {
        int max = 0;
        for (int i = 1; i < getChildCount(); i++) {
            max = Math.max(max, getChildAt(i).getWidth());
        }
        return max;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startOffset = getOffset();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
            if (onSwipeListener != null) {
                onSwipeListener.onBeginSwipe(this, ev.getX() > downX);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        int max = maxOffset();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startOffset = getOffset();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = Math.max(-max, Math.min(max, startOffset + ev.getX() - downX));
                setOffset((int) offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int current = getOffset();
                if (Math.abs(current) * 2 < max) {
                    animateReset();
                } else {
                    setOffset(current > 0 ? max : -max);
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeClamp(this, current > 0);
                    }
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
