/*
 * A View that draws audio playback progress as a rounded bar: a full-width track in the secondary
 * color, overlaid by a fill in the primary color whose width is progress read as a percentage.
 * Colors are loaded from resources once at construction. setProgress only stores the value, so the
 * change appears on the next draw.
 */
package com.sytevel.richtexteditor.span.attachment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sytevel.richtexteditor.lib.R;

import androidx.annotation.Nullable;

public class AudioProgressBar extends View {
    private int progress = 0;
    private Paint primaryPaint;
    private Paint secondaryPaint;

    public AudioProgressBar(Context context) {
        super(context);
        // The paints are created before init because init only sets their colors.
        primaryPaint = new Paint();
        secondaryPaint = new Paint();
        init();
    }

    public AudioProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        primaryPaint = new Paint();
        secondaryPaint = new Paint();
        init();
    }

    public AudioProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        primaryPaint = new Paint();
        secondaryPaint = new Paint();
        init();
    }

    private void init() {
        primaryPaint.setColor(getContext().getResources().getColor(R.color.color_audio_primary));
        secondaryPaint.setColor(getContext().getResources().getColor(R.color.color_audio_secondary));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives fully round ends.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), getHeight()/2f,
                getHeight()/2f, secondaryPaint);
        // Example: a width of 200 and a progress of 25 fill 50 pixels; a progress of 0 leaves only
        // the track.
        canvas.drawRoundRect(0, 0, getWidth()*(progress/100f), getHeight(), getHeight()/2f,
                getHeight()/2f, primaryPaint);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
