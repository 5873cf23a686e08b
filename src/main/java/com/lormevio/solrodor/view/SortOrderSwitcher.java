/*
 * Draws a three-bar sort-direction icon and switches between ascending and descending on each
 * click. A 0-to-1 ValueAnimator drives animFraction, which shortens the top bar and lengthens the
 * bottom bar as it rises. Ascending runs it forward and descending runs it in reverse, and
 * setOrderDirection jumps straight to the final value without animating. A click inverts the
 * direction, animates, then notifies the listener.
 */
package com.lormevio.solrodor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortDirectionKt;

public class SortOrderSwitcher extends View implements View.OnClickListener {

    public interface OnOrderChangeListener {
        void onOrderDirectionChanged(SortDirection newOrder);
    }

    /**
     * Rectangles reused by onDraw; contentRect and the bar sizes are recomputed only when the clip
     * bounds differ from contentRect.
     */
    public Rect clipBounds = new Rect();
    public Rect contentRect = new Rect();
    public Rect barRect = new Rect();

    /**
     * Starts descending; initPaints shows this state with no animation.
     */
    public SortDirection sortDirection = SortDirection.SORT_DESC;

    public int barWidth;
    public int barHeight;

    public OnOrderChangeListener onChangeListener = null;

    public ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public float animFraction;

    /**
     * Part of each bar's slot left empty above and below the bar: in a 12 px slot the bar covers
     * about 3.6 to 8.4 px.
     */
    public static final float BAR_GAP_RATIO = 0.3f;

    /**
     * Part of the clip width and height trimmed from each side to get the content area.
     */
    public static final float PADDING_RATIO = 0.2f;

    public Paint enabledPaint;
    public Paint disabledPaint;

    public SortOrderSwitcher(Context context) {
        super(context);

        initPaints();
    }

    public SortOrderSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaints();
    }

    public SortOrderSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public SortDirection getSortDirection() {
        return sortDirection;
    }

    public void setOnChangeListener(OnOrderChangeListener listener) {
        onChangeListener = listener;
    }

    private void updateAnimFraction(ValueAnimator animation) {
        animFraction = animation.getAnimatedFraction();
        invalidate();
    }

    /**
     * Called by every constructor. setOrderImage(false) puts the animator at the default
     * direction's end value, and each animation step stores the fraction and redraws.
     */
    public void initPaints() {
        enabledPaint = new Paint();
        enabledPaint.setColor(getContext().getResources().getColor(R.color.notebookColorPrimary));
        disabledPaint = new Paint();
        disabledPaint.setColor(getContext().getResources().getColor(R.color.notebookTextDisabled));

        setOrderImage(false);

        setOnClickListener(this);

        animator.addUpdateListener(animation -> updateAnimFraction(animation));
    }

    @Override
    public void onClick(View v) {
        sortDirection = SortDirectionKt.invert(sortDirection);
        setOrderImage(true);

        if (onChangeListener != null) {
            onChangeListener.onOrderDirectionChanged(sortDirection);
        }


    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int widthGap;

        canvas.getClipBounds(clipBounds);
        // Example: a 100x60 clip gives 20 and 12 px padding, a 60x36 content area, 12 px bar slots
        // and 60 px bar width.
        if (!clipBounds.equals(contentRect)) {
            final int paddingX = (int) (clipBounds.width() * PADDING_RATIO);
            final int paddingY = (int) (clipBounds.height() * PADDING_RATIO);

            contentRect.set(clipBounds.left + paddingX, clipBounds.top + paddingY,
                    clipBounds.right - paddingX, clipBounds.bottom - paddingY);

            barHeight = contentRect.height() / 3;
            barWidth = contentRect.width();

        }


        // The middle bar always leaves a third of the width empty. The top bar's gap grows from 0
        // to 66% of the width as animFraction rises, and the bottom bar's gap shrinks from 66% to
        // 0; at width 60 and fraction 1 the top bar loses 39 px.
        for (int i = 0; i < 3; i++) {
            widthGap = (int) (barWidth / 3);
            switch (i) {
                case 0:
                    widthGap = (int) (0.66f * barWidth * animFraction);
                    break;
                case 2:
                    widthGap = (int) (0.66f * barWidth * (1.0f - animFraction));
                    break;
                default:
                    break;
            }

            barRect.set(contentRect.left, (int) (contentRect.top + barHeight * i + barHeight * BAR_GAP_RATIO),
                    contentRect.right - widthGap, (int) (contentRect.top + barHeight * i + barHeight - barHeight * BAR_GAP_RATIO));
            canvas.drawRect(barRect, isEnabled() ? enabledPaint : disabledPaint);
        }

    }

    public void setOrderDirection(SortDirection direction) {
        this.sortDirection = direction;
        setOrderImage(false);
    }

    /**
     * SORT_ASC runs the animator forward and SORT_DESC in reverse. Without animation, end() jumps
     * to the final value at once (1 forward, 0 in reverse).
     */
    public void setOrderImage(boolean shouldAnimate) {
        switch (sortDirection) {
            case SORT_ASC:
                animator.start();
                if (!shouldAnimate) {
                    animator.end();
                }
                invalidate();
                break;
            case SORT_DESC:
                animator.reverse();
                if (!shouldAnimate) {
                    animator.end();
                }
                invalidate();
                break;
            default:
                break;
        }
    }
}
