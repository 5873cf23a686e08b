/*
 * Collects the pieces of a support ticket into a FeedbackModel: app and platform info, user
 * details, up to three bitmaps held in memory, and log file paths that pass a mime-type check and
 * a combined size cap. Bitmaps stay in memory until saveAllAddedScreenshotsAsync writes each one
 * as a JPEG under a subdirectory of the app's files dir and records its id and path on the model.
 * The update methods then read a log file or screenshot path and append it to the model as a
 * base64 attachment with a content type. The base directory comes from FeedbackService.appContext.
 */
package com.vmware.appsupportkit

import android.graphics.Bitmap
import android.util.Base64
import androidx.annotation.VisibleForTesting
import com.vmware.appsupportkit.Exceptions.MaxFileSizeLimitException
import com.vmware.appsupportkit.Exceptions.MaxImageLimitException
import com.vmware.appsupportkit.Exceptions.MimeTypeNotSupportedException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID

/**
 * Feedback class to hold feedback/ticket data and log files
 * @property feedbackModel: FeedbackModel
 */
class Feedback {

    /**
     * Accumulates every added detail and attachment; FeedbackBackend.submitFeedback serializes
     * this whole object to JSON.
     */
    internal var feedbackModel: FeedbackModel = FeedbackModel()
    /**
     * Bitmaps wait here, not on disk, until saveAllAddedScreenshotsAsync runs.
     */
    private var images: ArrayList<Bitmap> = ArrayList()
    /**
     * Running byte total of accepted log files; only addLogFile changes it, and it backs out a
     * rejected file's length.
     */
    private var totalLogFileSize: Long = 0

    companion object {
        /**
         * Prefix added to both appName and platformVersion.
         */
        private var platformType = "Android"
        /**
         * A log file is accepted only if its detected mime type is one of these.
         */
        private val supportedMimeType = listOf("text/plain", "application/zip")
        /**
         * Shared by saved bitmaps and by streams copied in saveToFileAsync, so a reused file name
         * overwrites the earlier file.
         */
        private const val screenShotDir = "appsupportkit1"
        private const val maxSupportedTotalLogFileSize = 3145728 //3mb
        private const val maxAllowedScreenShots = 3
    }

    fun getLogSupportedMimeType(): List<String> = supportedMimeType


    /**
     * Creates the directory if needed but not the file itself, which the caller's FileOutputStream
     * creates or truncates.
     */
    private fun getNewFileToSaveData(fileName: String, dirName: String): File {

        println("THREADCHECK :: worker :: getNewFileToSaveImage : ${Thread.currentThread().name} :: ${Thread.currentThread().id}}")
        val dir = "${FeedbackService.appContext?.filesDir?.absolutePath}${File.separator}${dirName}"

        val createDir = File(dir)
        if (!createDir.exists()) {
            createDir.mkdirs()
        }

        return File(createDir, fileName)
    }

    /**
     *  Adds app name and version
     *  @param appName: String - Application name
     *  @param appVersion: String - Application version
     */
    internal fun addAppInfo(appName: String, appVersion: String) {
        // For example, appName "Mail" is stored as "Android_Mail".
        feedbackModel.appName = "${platformType}_${appName}"
        feedbackModel.appVersion = appVersion
    }

    /**
     *  Adds platform version and log id
     *  @param platform: String
     *  @param logId: String? - Log id associated with application, defaults to empty string (optional)
     */
    internal fun addPlatformLogIdInfo(platform: String, logId: String?) {
        // For example, platform "13" is stored as "Android 13".
        feedbackModel.platformVersion = "${platformType} ${platform}"
        feedbackModel.logId = logId ?: ""
    }


    /**
     *  Adds users information
     *  @param senderEmail: String - User's email address
     *  @param subject: String - Ticket subject/title
     */
    fun addUserInfo(senderEmail: String?, subject: String?) {
        feedbackModel.senderEmail = senderEmail ?: ""
        feedbackModel.subject = subject ?: ""
    }

    /**
     *  Adds screenshot (bitmap)
     *  @param image: Bitmap - Image/Screenshot to add to the debug ticket, maximum allowed is 3
     *  @throws MaxImageLimitException
     */
    @Throws(MaxImageLimitException::class)
    fun addScreenshot(image: Bitmap) {
        // The check runs before adding, so the fourth call throws and leaves the list at three.
        if (images.count() < maxAllowedScreenShots) {
            images.add(image)
        } else {
            throw MaxImageLimitException("Maximum allowed number of screenshot(s) is $maxAllowedScreenShots")
        }
    }



    /**
     *  Adds file
     *  @param path: String - complete file path including file name
     *  @throws MaxFileSizeLimitException, MimeTypeNotSupportedException, FileNotFoundException
     *
     */
    @Throws(MaxFileSizeLimitException::class, MimeTypeNotSupportedException::class, FileNotFoundException::class)
    fun addLogFile(logId: String?,path: String) {
        val file = File(path)
        if (!file.exists()) throw FileNotFoundException()

        val mimeType = MimeType().getMimeTypeFromPath(path)

        // A null mime type is not in the list, so an undetectable type is rejected too.
        if (!(supportedMimeType.contains(mimeType))) throw MimeTypeNotSupportedException("$mimeType Not Supported")

        // Example: with 2,000,000 bytes already accepted, a 1,500,000-byte file makes 3,500,000,
        // which exceeds the cap, so the total returns to 2,000,000 and the call throws.
        totalLogFileSize += file.length()

        if (totalLogFileSize > maxSupportedTotalLogFileSize) {
            totalLogFileSize -= file.length()
            throw MaxFileSizeLimitException("Max size limit ${maxSupportedTotalLogFileSize} Bytes")
        }
        // Only the path is stored here; the contents are read later by updateLogFile.
        val fileData = FeedbackModel.LogFiles()
        fileData.logPath = path
        fileData.logId = logId ?: ""
        feedbackModel.logs.add(fileData)
    }

    suspend fun readLogFileAsync(path: String): String {
        println("THREADCHECK :: worker :: readLogFileAsync: ${Thread.currentThread().name} :: ${Thread.currentThread().id}}")
        // Reads the whole file into memory; Base64.DEFAULT wraps the output with line breaks.
        val encodedAttachment = Base64.encodeToString(File(path).readBytes(), Base64.DEFAULT)
        return encodedAttachment
    }

    internal suspend fun saveAllAddedScreenshotsAsync() {

        // The images list is not cleared, so a second call writes every bitmap again under new ids
        // and appends duplicate entries.
        for (image in images) {
            // The random UUID serves as both the file name, without an extension, and the
            // screenshot id.
            val screenShotId = UUID.randomUUID().toString()
            val screenShotPath = saveImageAsync(image, screenShotId)

            val imageData = FeedbackModel.Screenshots()
            imageData.screenShotId = screenShotId
            imageData.screenshotPath = screenShotPath
            feedbackModel.images.add(imageData)
        }
    }

    //This will convert the image you pass to a file and returns the path of file
    suspend fun saveImageAsync(image: Bitmap, fileName: String): String {
        println("THREADCHECK :: worker :: saveImageAsync Bitmap: ${Thread.currentThread().name} :: ${Thread.currentThread().id}}")
        val imageFile = getNewFileToSaveData(fileName, screenShotDir)
        val fos = FileOutputStream(imageFile.path)
        image.compress(Bitmap.CompressFormat.JPEG, 0 , fos)
        fos.flush()
        fos.close()
        return imageFile.absolutePath
    }

    @Throws(IOException::class)
    internal suspend fun saveToFileAsync(inputStream: InputStream, fileName: String): String {
        println("THREADCHECK :: worker :: saveToFileAsync InputStream: ${Thread.currentThread().name} :: ${Thread.currentThread().id}}")
        val imageFile = getNewFileToSaveData(fileName, screenShotDir)
        val fos = FileOutputStream(imageFile.path)
        try {
            // The finally block closes the output even if the copy fails; the input stream is left
            // for the caller to close.
            inputStream.copyTo(fos)
        } finally {
            fos.close()
        }
        return imageFile.absolutePath
    }

    internal suspend fun updateLogFile(path: String) {
        println("THREADCHECK :: worker :: updateLogFile: ${Thread.currentThread().name} :: ${Thread.currentThread().id}}")
        val logFileData = FeedbackModel.Attachment()
        logFileData.base64string = readLogFileAsync(path)
        // When no type is detected, the attachment is still added, marked as generic binary.
        logFileData.contenttype = MimeType().getMimeTypeFromPath(path)?: "application/octet-stream"   //enforce not null
        feedbackModel.base64files.add(logFileData)
    }

    internal suspend fun updateScreenShot(imagePath: String, imageUtil: ImageUtil) {
        println("THREADCHECK :: worker :: updateScreenShot: ${Thread.currentThread().name} :: ${Thread.currentThread().id}}")
        //Compresses the image and returns it as a base 64 encoded string
        val imageString = imageUtil.getCompressedImageAsync(imagePath)
        val screenShotData = FeedbackModel.Attachment()
        screenShotData.base64string = imageString
        screenShotData.contenttype = "image/jpg"
        feedbackModel.base64files.add(screenShotData)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun returnImages(): ArrayList<Bitmap> = images

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    fun setBitmapImage(images: ArrayList<Bitmap>) {
        this.images = images
    }
}
