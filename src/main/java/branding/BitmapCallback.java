package branding;

import android.graphics.Bitmap;

/**
 * BrandingManager calls this only with a non-null bitmap.
 */
public interface BitmapCallback {

    /**
     * To be called when a load has been successful, and we have hold of the bitmap
     * @param bitmap The bitmap that we have loaded
     */
    void onBitmapLoaded(Bitmap bitmap);

}
