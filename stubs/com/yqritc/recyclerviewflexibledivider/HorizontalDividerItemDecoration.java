// Stand-in for com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
// (yqritc RecyclerView-FlexibleDivider, served by no registry): only the members the app calls.
// Draws a one-pixel divider under every item but the last, inset by the given margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The Builder ignores its Context and keeps only the margins; dividers have a fixed one-pixel
 * height and a fixed colour, and each item, the last too, reserves a one-pixel bottom offset.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftMargin;
    private final int rightMargin;
    private final Paint paint = new Paint();

    private HorizontalDividerItemDecoration(Builder builder) {
        leftMargin = builder.leftMargin;
        rightMargin = builder.rightMargin;
        paint.setColor(0x1F000000);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            float y = child.getBottom() + child.getTranslationY();
            c.drawRect(parent.getPaddingLeft() + leftMargin, y,
                    parent.getWidth() - parent.getPaddingRight() - rightMargin, y + 1, paint);
        }
    }

    public static class Builder {
        private int leftMargin;
        private int rightMargin;

        public Builder(Context context) {
        }

        public Builder margin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
