/*
 * Draws a file attachment inline in the editor text and reacts to taps, moving between a default
 * and a selected state. The inherited draw pass places the span's draw and touch rectangles. When
 * selected, draw then paints a darkened overlay with a centered dots icon. Each state change
 * reaches the inherited state listener before the state field changes, and taps that select,
 * preview or deselect call the preview listener.
 */
package com.sytevel.richtexteditor.span.attachment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.sytevel.richtexteditor.attachment.FileAttachment;
import com.sytevel.richtexteditor.lib.R;

import logging.Logger2;

public class FileSpan extends GenericAttachmentSpan
{
	/**
	 * Current state. Only DEFAULT and SELECTED are assigned here, and draw and onClick branch on
	 * it.
	 */
	private AttachmentSpanState mState;
	private Paint mBoundsPaint;
	private OnFilePreviewListener onPreviewListener;
	private Bitmap mDotsBitmap;

	public static final int STROKE_WIDTH = 5;

	public FileSpan(FileAttachment attachment)
	{
		super(attachment);
	}

	@Override
	public void destroy()
	{}

	/**
	 * Called from the GenericAttachmentSpan constructor, so it runs before this class's
	 * constructor body returns.
	 */
	@Override
	public void init()
	{
		// super.init() must come first because it sets mContext, which the resource decode below
		// needs, and mSpanArea, which drawing uses.
		super.init();
		mState = AttachmentSpanState.DEFAULT;
		mBoundsPaint = new Paint();
		mBoundsPaint.setStrokeWidth(STROKE_WIDTH);
		mBoundsPaint.setStyle(Paint.Style.FILL);
		mBoundsPaint.setColor(Color.parseColor("#aa222222"));
		mBoundsPaint.setStrokeCap(Paint.Cap.ROUND);
		mDotsBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.ic_more_horiz_white_36dp);

	}

	@Override
	public int getErrorMessageID()
	{
		return R.string.files_are_not_available;
	}

	@Override
	public boolean onClick(MotionEvent event)
	{
		int touchX = (int) event.getX();
		int touchY = (int) event.getY();

		if (mState == AttachmentSpanState.DEFAULT)
		{
			// In the default state, a tap inside the touch area selects the span unless the editor
			// is read-only. Any other tap falls through and returns false.
			if (isImageTouched(touchX, touchY) && isReadOnlyMode() == false)
			{
				Logger2.e("State DEFAULT onClick - selecting");
				select();
				onPreviewListener.onSelected(this);
				return true;
			}

		}
		else if (mState == AttachmentSpanState.SELECTED)
		{

			// While selected, a tap inside asks for a preview at the tap point. A tap outside
			// deselects and still returns false so the caller can handle it.
			if (mSpanArea.getTouchArea().contains(touchX, touchY))
			{
				if (null != onPreviewListener) onPreviewListener.onPreview(FileSpan.this, touchX, touchY);
				return true;
			}
			else
			{
				setDefaultState();
				onPreviewListener.onDeselected(this);
			}

		}
		/*
		 * if any of the above conditions are not satisfied. so we have not handled the click
		 */
		return false;
	}

	private boolean isImageTouched(int x, int y)
	{
		Rect hitRect = mSpanArea.getTouchArea();
		if (hitRect.contains(x, y))
		{
			return true;
		}
		else
			return false;

	}

	public boolean isSelected()
	{
		return mState == AttachmentSpanState.SELECTED;
	}

	@Override
	public void select()
	{
		// The listener gets the new state and the still-current old state before mState changes,
		// so it must be set before any selection.
		OnStateChangedListener listener = mOnStateChangedListener;
		listener.onFileStateChanged(FileSpan.this, AttachmentSpanState.SELECTED, mState);
		mState = AttachmentSpanState.SELECTED;
	}

	@Override
	public void setDefaultState()
	{
		OnStateChangedListener listener = mOnStateChangedListener;
		listener.onFileStateChanged(FileSpan.this, AttachmentSpanState.DEFAULT, mState);
		mState = AttachmentSpanState.DEFAULT;
	}

	/**
	 * Cancels Edit Mode - returns the span to its default state.
	 * 
	 * @return always false
	 */
	@Override
	public boolean cancelEditMode()
	{
		OnStateChangedListener listener = mOnStateChangedListener;
		listener.onFileStateChanged(FileSpan.this, AttachmentSpanState.DEFAULT, mState);
		mState = AttachmentSpanState.DEFAULT;
		return false;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
	{
		// super.draw first moves the draw area to the current x and bottom, so the overlay lands
		// on the span's current spot.
		super.draw(canvas, text, start, end, x, top, y, bottom, paint);
		if (mState == AttachmentSpanState.SELECTED)
		{
			drawBounds(canvas);
		}

	}

	private void drawBounds(Canvas canvas)
	{
		Rect imageRect = mSpanArea.getDrawArea();
		canvas.drawRect(imageRect, mBoundsPaint);
		// Centers the icon on the area. Example: a 100x60 area at left 20, top 240 with a
		// 40-pixel-square icon has center (70, 270), so the icon goes at (50, 250).
		canvas.drawBitmap(mDotsBitmap, imageRect.centerX()-mDotsBitmap.getWidth()/2.0F, imageRect.centerY()-mDotsBitmap.getHeight()/2.0F, null);

	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
	{
		// Returns the draw area's width. Ascent and top set to minus the height, with descent and
		// bottom at zero, reserve the whole height above the baseline. Example: a 100x60 area
		// gives width 100 and ascent -60.
		Rect rect = mSpanArea.getDrawArea();
		int width = rect.width();
		int height = rect.height();

		if (fm != null)
		{
			fm.ascent = -height;
			fm.descent = 0;
			fm.top = fm.ascent;
			fm.bottom = 0;
		}

		return width;

	}

	/**
	 * Must be set before a tap selects or deselects, since those two callbacks are made without a
	 * null check.
	 */
	public void setOnPreviewListener(OnFilePreviewListener onPreviewListener)
	{
		this.onPreviewListener = onPreviewListener;
	}

}
