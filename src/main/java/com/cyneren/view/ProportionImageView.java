/*
 * Image view that sizes itself to a fixed height-to-width ratio. The ratio comes from XML
 * attributes, from setProportion, or from the intrinsic size of a non-null drawable passed to
 * setImageDrawable, whichever ran last. onMeasure then takes one side from the parent's spec and
 * computes the other.
 */
package com.cyneren.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lormevio.solrodor.R;

public class ProportionImageView extends ImageView {

    /**
     * Height divided by width; the default 1 makes the view square.
     */
    public float proportion = 1f;
    /**
     * When true the width is given and the height follows; otherwise the height is given.
     */
    public boolean measureByWidth = false;

    public ProportionImageView(Context context) {
        super(context);
    }

    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }



    @TargetApi(11)
    public ProportionImageView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Load attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ProportionImageView, 0, 0);

        try {
            // Indexes are positions in the styleable array: slot 1 holds the ratio and slot 0 the
            // flag.
            proportion = a.getFloat(1, 1f);
            measureByWidth = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    // One side is taken from the spec, the other is derived from the proportion
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        if (measureByWidth) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 401 with proportion 0.75 gives 300.75, truncated by the cast to 300.
            height = (int) (width * proportion);
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
            // Here the height is divided by the same factor, e.g. height 300 with proportion 0.5
            // gives width 600.
            width = (int) (height / proportion);
        }

        // Both sides are forced EXACTLY, so the modes of the incoming specs are ignored.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A 400 by 200 intrinsic drawable sets the ratio to 200/400 = 0.5; a null drawable keeps
        // the previous ratio.
        if (drawable != null)
            proportion = (float) drawable.getIntrinsicHeight()
                    / drawable.getIntrinsicWidth();
        super.setImageDrawable(drawable);
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }
}
