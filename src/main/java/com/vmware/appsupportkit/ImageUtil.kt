package com.vmware.appsupportkit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Decodes screenshots scaled down to a requested size and encodes them for upload.
 */
class ImageUtil {

    suspend fun getScaledImageAsync(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * The stream must support mark and reset (a BufferedInputStream does), since it is read once
     * for the bounds and once for the pixels.
     */
    suspend fun getScaledImageAsync(input: InputStream, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        input.mark(Int.MAX_VALUE)
        BitmapFactory.decodeStream(input, null, options)
        input.reset()
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeStream(input, null, options)
    }

    /**
     * Returns the image at path as a Base64 JPEG, compressed like the saved screenshots; an
     * undecodable file gives an empty string.
     */
    suspend fun getCompressedImageAsync(path: String): String {
        val bitmap = BitmapFactory.decodeFile(path) ?: return ""
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 0, out)
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
    }

    private fun sampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            val halfHeight = options.outHeight / 2
            val halfWidth = options.outWidth / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}
