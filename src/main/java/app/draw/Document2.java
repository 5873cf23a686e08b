package app.draw;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A font at a size, with the metrics text layout needs (in points, ascent above and descent below
 * the baseline as positive distances in the same sense as the y axis offsets TextRun applies).
 */
public class Document2 {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float size;
    public float ascent;
    public float descent;
    public float ascentOffset;
    public float descentOffset;
    public float lineWidth;
    public float overlineOffset;
    public float underlineOffset;

    public Document2() {
        this(Typeface.DEFAULT, 12f);
    }

    public Document2(Typeface typeface, float size) {
        paint.setTypeface(typeface);
        setFontSize(size);
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    /** Sets the size and recomputes every metric from it. */
    public void setFontSize(float size) {
        this.size = size;
        paint.setTextSize(size);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        ascent = -metrics.ascent;
        descent = metrics.descent;
        ascentOffset = ascent;
        descentOffset = -descent;
        lineWidth = Math.max(size / 20f, 0.5f);
        overlineOffset = ascent;
        underlineOffset = size / 2f;
    }

    public float getSize() {
        return size;
    }

    public float getAscent() {
        return ascent;
    }

    public float getDescent() {
        return descent;
    }

    public float getHeight() {
        return ascent + descent;
    }

    public float getTextWidth(String text) {
        return text == null ? 0f : paint.measureText(text);
    }

    /**
     * Width of text drawn with this font and fallbackFont for what this one lacks; Android picks
     * fallback glyphs itself, so the width is measured with this font.
     */
    public float getFontTextWidth(Document2 fallbackFont, String text) {
        return getTextWidth(text);
    }
}
