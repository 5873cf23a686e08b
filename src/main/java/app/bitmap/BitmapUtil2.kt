/*
 * Loads image attachments as size-limited bitmaps or drawables, and turns SVG attachments into
 * bitmaps. The two raster entry points wrap the attachment provider's open calls in a
 * StreamProvider and pass it to decodeScaled. decodeScaled reads the image twice: once for its
 * bounds, which feed calculateInSampleSize, and once for the down-sampled pixels. A missing or
 * unreadable file yields null, while a file that opens but cannot be decoded throws
 * AttachmentReadException. The SVG path renders the document into a Picture sized from the screen,
 * then draws that onto an ARGB_8888 bitmap.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.util.Size

import app.attachment3.AttachmentFileProvider
import app.feedback.ToastUtils
import logging.Logger2

import com.lanrilor.notebook.R
import com.caverock.androidsvg.SVG
import com.cyneren.gd.file.StreamProvider
import com.sytevel.richtexteditor.exception.AttachmentReadException

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

import kotlin.math.ceil

/**
 * A utility class to help loading and scaling bitmaps.
 *
 */
object BitmapUtil2 {
    /**
     * Log tag shared by the error paths of loadBitmapFromCid and decodeScaled.
     */
    private const val TAG = "BitmapUtil"

    @JvmStatic
    @Throws(AttachmentReadException::class)
    fun loadDrawable(context: Context, attachmentFileProvider: AttachmentFileProvider, attachmentFile: File, maxSize: Size): Drawable? {
        // Routes decodeScaled's stream opens through the attachment provider instead of opening
        // the file directly.
        val provider = object : StreamProvider {
            override fun getFileInputStream(inFile: File): InputStream {
                return attachmentFileProvider.openFileInput(inFile)
            }

            override fun getFileOutputStream(outFile: File): OutputStream {
                return attachmentFileProvider.openFileOutput(outFile)
            }
        }
        val bitmap = decodeScaled(attachmentFile, provider, maxSize)
        // Null here means the file was missing or could not be read, so the user gets a toast; a
        // file that cannot be decoded throws instead.
        if (bitmap == null) { // Can't decode bitmap from stream
            ToastUtils.showToastOnMainThreadRes(context, R.string.msg_cant_attach_image)
            return null
        }
        val drawable: Drawable = BitmapDrawable(context.resources, bitmap)
        // Bounds match the bitmap's pixel size, so the drawable lays out at that size with no
        // further sizing.
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        return drawable
    }

    /**
     * Decode the bitmap from input stream
     * @param attachmentFileProvider attachment file provider
     * @param noteId note id
     * @param cid content id
     * @param maxSize scaled size
     * @return the scaled bitmap
     */
    @JvmStatic
    @Throws(AttachmentReadException::class)
    fun loadBitmapFromCid(attachmentFileProvider: AttachmentFileProvider, noteId: Long, cid: String, maxSize: Size): Bitmap? {
        // The cid prefix is stripped and the rest upper-cased to form the id that locates the file
        // under the note.
        val attachmentId: String = attachmentFileProvider.stripCidPrefix(cid).uppercase() // Attachment id
        val attachmentFile = attachmentFileProvider.getAttachmentFile(noteId, attachmentId)
        val provider = object : StreamProvider {
            override fun getFileInputStream(inFile: File): InputStream {
                return attachmentFileProvider.openFileInput(inFile)
            }

            override fun getFileOutputStream(outFile: File): OutputStream {
                return attachmentFileProvider.openFileOutput(outFile)
            }
        }
        val bitmap = decodeScaled(attachmentFile, provider, maxSize)
        if (bitmap == null) { // Can't decode bitmap from stream
            Logger2.logger.tag(TAG).error("Error to decode bitmap from stream, noteId = $noteId, cid = $cid")
        }
        return bitmap
    }

    /**
     * Load the svg bitmap
     */
    @JvmStatic
    @Throws(AttachmentReadException::class)
    fun loadSvgBitmap(attachmentFileProvider: AttachmentFileProvider, noteId: Long, cid: String?, context: Context): Bitmap {
        val attachmentId: String = attachmentFileProvider.stripCidPrefix(cid).uppercase(Locale.ROOT) // Attachment id
        val attachmentFile = attachmentFileProvider.getAttachmentFile(noteId, attachmentId)
        // use closes the stream once the SVG is parsed, and also when parsing throws.
        val svg: SVG = attachmentFileProvider.openFileInput(attachmentFile).use { svgFile ->
            SVG.getFromInputStream(svgFile)
        }
        val metric = context.resources.displayMetrics
        // The screen size in dp becomes the picture's render size; for example, 1080 px at density
        // 2.625 gives ceil(411.4) = 412.
        val width = pxToDp(context, metric.widthPixels)
        val height = pxToDp(context, metric.heightPixels)
        val drawable = PictureDrawable(svg.renderToPicture(width, height))
        return drawableToBitmap(drawable)
    }

    /**
     * Picks a power-of-two sample factor. The target is the larger requested side, or 760 when
     * either requested side is not positive. Halving goes on only while both sides exceed the
     * target, so it stops once either side fits. For example, 4000x3000 against 1000 steps 1, 2, 4
     * and stops because 1000 is not above 1000, while 4000x800 returns 1 at once.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        // Optimal dimension of image
        var optimalDimension = 760
        if (reqWidth > 0 && reqHeight > 0) {
            optimalDimension = maxOf(reqWidth, reqHeight)
        }
        var inSampleSize = 1
        if (height > optimalDimension || width > optimalDimension) {
            while (height / inSampleSize > optimalDimension
                    && width / inSampleSize > optimalDimension) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Create a scaled bitmap from a file attachment
     * @param attachmentFile file attachment
     * @param streamProvider stream provider
     * @param maxSize the rectangle of maximum size
     * @return the scaled bitmap
     */
    @Throws(AttachmentReadException::class)
    private fun decodeScaled(attachmentFile: File, streamProvider: StreamProvider, maxSize: Size): Bitmap? {
        // A missing file returns null without opening any stream.
        if (!attachmentFile.exists()) {
            return null
        }
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds set, this pass fills only outWidth and outHeight and returns
            // no pixels, but it uses up the stream, so a fresh stream is opened for the second
            // pass.
            streamProvider.getFileInputStream(attachmentFile).use { `is` -> BitmapFactory.decodeStream(`is`, null, options) }

            // Scale to given size
            val imageToWidthRatio = options.outWidth.toFloat() / options.outHeight
            val height = (maxSize.width / imageToWidthRatio).toInt()
            // The first pass's bounds choose the sample factor, and clearing inJustDecodeBounds
            // makes the next decode return pixels.
            options.inSampleSize = calculateInSampleSize(options, maxSize.width, maxSize.height)
            options.inJustDecodeBounds = false
            options.outHeight = height
            options.outWidth = maxSize.width
            val scaledBitmap: Bitmap? = streamProvider.getFileInputStream(attachmentFile).use { `is` -> BitmapFactory.decodeStream(`is`, null, options)
            }
            // A stream that opens but cannot be decoded throws rather than returning null, so
            // callers' null checks see only missing or unreadable files.
            return scaledBitmap ?: throw AttachmentReadException("Can't decode bitmap stream")
        } catch (ex: IOException) {
            // I/O failures from either pass are logged and reported as null.
            Logger2.logger.tag(TAG).logThrowable(ex)
            return null
        }
    }

    private fun drawableToBitmap(vectorDrawable: Drawable): Bitmap {
        // The bitmap takes the drawable's intrinsic size, and the bounds are set to the whole
        // canvas so the drawing fills it.
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    /**
     * Convert px to dp.
     */
    private fun pxToDp(context: Context, px: Int): Int {
        // Float division by density, rounded up, so a fractional dp size is not cut down.
        return ceil(px / context.resources.displayMetrics.density).toInt()
    }
}
