/*
 * A ScrollView whose scrolling can be switched off, and which tells listeners about size changes
 * and about reaching an edge. With scrolling off, onInterceptTouchEvent leaves touches to the
 * children, and onTouchEvent refuses the ACTION_DOWN that would start a gesture.
 * setScrollingEnabled sets the flag both methods read.
 */
package com.sytevel.richtexteditor.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * This class provides additional functions to the normal ScrollView, such as
 * customizable scrollability.
 */
public class CustomScrollView extends ScrollView {
	private boolean mScrollable = true;
	private OnViewSizeChangedListener mSizeChangedListener;
	private OnScrollToEndListener mOnScrollToEndListener;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mScrollable)
			return false;
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (mOnScrollToEndListener != null) {
			// The distance left to scroll is the last child's bottom minus the visible bottom. For
			// bottom 2000, height 800 and scrollY 1200 it is 0. The listener also fires at the
			// very top, when scrollY is 0.
			View view = (View) getChildAt(getChildCount() - 1);
			int d = view.getBottom();
			d -= (getHeight() + getScrollY());
			if (d == 0 || getScrollY() == 0) {
				mOnScrollToEndListener.onScrollToEnd();
			}
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mSizeChangedListener != null) {
			// The listener gets the old height and width first, then the new width and height.
			mSizeChangedListener.onViewSizeChanged(oldh, oldw, w, h);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// if we can scroll pass the event to the superclass
			if (mScrollable)
				return super.onTouchEvent(ev);
			// only continue to handle the touch event if scrolling enabled
			return mScrollable; // mScrollable is always false at this point
		} else {
			// Move, up and all other actions always go to ScrollView, whatever the flag.
			return super.onTouchEvent(ev);
		}
	}

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OnViewSizeChangedListener getSizeChangedListener() {
		return mSizeChangedListener;
	}

	public boolean isScrollable() {
		return mScrollable;
	}

	public void setOnViewSizeChangedListener(OnViewSizeChangedListener listener) {
		mSizeChangedListener = listener;
	}

	public void setScrollingEnabled(boolean enabled) {
		mScrollable = enabled;
	}

	public void setmOnScrollToEndListener(OnScrollToEndListener listener) {
		this.mOnScrollToEndListener = listener;
	}

}
