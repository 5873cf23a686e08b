package app.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.pdf.PdfDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a {@link PdfDocumentWriter}, with the origin at the top left and sizes in points.
 * Creating it starts the page. Link annotations are collected in {@link #annotations}; the
 * platform PDF writer has no way to write them, so they are not in the file.
 */
public class Canvas2 {
    public final PdfDocumentWriter writer;
    public final float pageWidth;
    public final float pageHeight;
    public final List<LinkAnnotation> annotations = new ArrayList<>();

    private final PdfDocument.Page page;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private int rotation;

    public Canvas2(PdfDocumentWriter writer, float[] pageSize) {
        this.writer = writer;
        this.pageWidth = pageSize[0];
        this.pageHeight = pageSize[1];
        this.page = writer.startPage(pageSize);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF000000);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFF000000);
        strokePaint.setStrokeWidth(0.3f);
    }

    /** The Android canvas of this page; only usable while the page is the writer's current one. */
    public Canvas getCanvas() {
        if (!writer.isCurrent(page)) {
            throw new IllegalStateException("The page is finished.");
        }
        return page.getCanvas();
    }

    public float getWidth() {
        return pageWidth;
    }

    public float getHeight() {
        return pageHeight;
    }

    /** Text direction in degrees, counter-clockwise; applies to the following drawText calls. */
    public void setRotation(int degrees) {
        rotation = degrees;
    }

    /** Colors are 0xRRGGBB. */
    public void setFillColor(int rgb) {
        fillPaint.setColor(0xFF000000 | rgb);
    }

    public void setStrokeColor(int rgb) {
        strokePaint.setColor(0xFF000000 | rgb);
    }

    public void setLineWidth(float width) {
        strokePaint.setStrokeWidth(width);
    }

    public void setLineWidth(double width) {
        setLineWidth((float) width);
    }

    public void drawText(Document2 font, String text, float x, float y) {
        drawText(font, null, text, x, y);
    }

    /** Draws text with its baseline at y; fallbackFont is left to Android's own glyph fallback. */
    public void drawText(Document2 font, Document2 fallbackFont, String text, float x, float y) {
        if (text == null) {
            return;
        }
        Canvas canvas = getCanvas();
        fillPaint.setTypeface(font.getTypeface());
        fillPaint.setTextSize(font.getSize());
        if (rotation != 0) {
            canvas.save();
            canvas.rotate(-rotation, x, y);
            canvas.drawText(text, x, y, fillPaint);
            canvas.restore();
        } else {
            canvas.drawText(text, x, y, fillPaint);
        }
    }

    public void moveTo(double x, double y) {
        path.moveTo((float) x, (float) y);
    }

    public void lineTo(double x, double y) {
        path.lineTo((float) x, (float) y);
    }

    /** Strokes the path built since the last stroke, then starts a new one. */
    public void stroke() {
        getCanvas().drawPath(path, strokePaint);
        path = new Path();
    }

    public void fillRect(double x, double y, double width, double height) {
        getCanvas().drawRect((float) x, (float) y, (float) (x + width), (float) (y + height), fillPaint);
    }

    public void drawRect(double x, double y, double width, double height) {
        getCanvas().drawRect((float) x, (float) y, (float) (x + width), (float) (y + height), strokePaint);
    }
}
