package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * Bitmap decoding for the SDK's branding images.
 */
public final class BitmapUtil2 {

    private BitmapUtil2() {
    }

    /**
     * Decodes the image file scaled down by a power of two so that it stays at least
     * maxWidth x maxHeight; null when the file cannot be decoded. A size of 0 or less means no
     * limit in that direction.
     */
    @Nullable
    public static Bitmap decodeSampledFile(File file, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        if (maxWidth > 0 || maxHeight > 0) {
            int halfWidth = options.outWidth / 2;
            int halfHeight = options.outHeight / 2;
            while ((maxWidth <= 0 || halfWidth / sampleSize >= maxWidth)
                    && (maxHeight <= 0 || halfHeight / sampleSize >= maxHeight)) {
                sampleSize *= 2;
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
