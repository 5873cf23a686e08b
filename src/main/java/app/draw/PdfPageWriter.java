package app.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image (PNG, JPEG …, decoded by BitmapFactory) placed on a page, one image pixel to one
 * point, its top left corner at the position set with moveTo.
 */
public class PdfPageWriter implements Drawable2 {
    /** Image types of the constructor; all decode the same way. */
    public static final int TYPE_JPEG = 0;
    public static final int TYPE_PNG = 1;
    public static final int TYPE_BMP = 2;

    public final PdfDocumentWriter writer;
    public final int imageType;
    private final Bitmap bitmap;
    private float x;
    private float y;

    public PdfPageWriter(PdfDocumentWriter writer, InputStream imageStream, int imageType) throws IOException {
        this.writer = writer;
        this.imageType = imageType;
        try {
            this.bitmap = BitmapFactory.decodeStream(imageStream);
        } finally {
            imageStream.close();
        }
        if (bitmap == null) {
            throw new IOException("Unreadable image.");
        }
    }

    public void moveTo(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getWidth() {
        return bitmap.getWidth();
    }

    public float getHeight() {
        return bitmap.getHeight();
    }

    public void drawCanvas(Canvas2 canvas) {
        canvas.getCanvas().drawBitmap(bitmap, x, y, null);
    }

    @Override
    public void draw(Canvas2 canvas) {
        drawCanvas(canvas);
    }
}
