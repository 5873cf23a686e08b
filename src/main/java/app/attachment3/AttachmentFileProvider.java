/*
 * Stores, copies and locates note attachments on disk, reads them back as streams or UTF-8 text,
 * and prepares picked images by decoding, EXIF-rotating, shrinking and JPEG-encoding them. The
 * copy, restore and stream methods all find a note's files through getNoteDir, getNoteFilePath and
 * getAttachmentFile, which resolve under the repository's root app files directory, so they agree
 * on one location per note and internal id. File streams, the cache directory and the root path
 * come from the injected FileSystemRepository. The Context supplies the content resolver, bundled
 * assets and the directories returned by UriChecks.getDirectory.
 */
package app.attachment3;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.model.NBAttachment;
import com.lormevio.solrodor.model.NBNote;

import app.bitmap.UriChecks;

import app.data.SolrodorDataManager;

import app.oauth.IoUtils;

import android.media.ExifInterface;

import logging.Logger2;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import app.storage.FileStorage;

public class AttachmentFileProvider {
    /**
     * Tag passed to Logger2.withTag for the close failures that writeAttachmentStream logs.
     */
    public static final String TAG = "AttachmentFileProvider";

    /**
     * Source of the content resolver, the asset manager and the context handed to
     * UriChecks.getDirectory.
     */
    public final Context context;
    /**
     * File streams, random-access storage, file lengths, the cache directory and the root app
     * files path all come from this repository.
     */
    public final FileSystemRepository repository;
    /**
     * Longest side, in pixels, that saveResizedImage lets a stored image keep.
     */
    public static final int MAX_IMAGE_SIZE = 768;
    /**
     * Injected constructor; AttachmentProviderFactory also calls it directly with the same two
     * arguments.
     */
    @Inject
    public AttachmentFileProvider(Context context, FileSystemRepository repository) {

        this.context = context;
        this.repository = repository;
    }

    // Scales the bitmap down so that its longer side is at most maxImageSize.
    public static Bitmap limitBitmapSize(Bitmap realImage, int maxImageSize, boolean filter) {
        int originalWidth = realImage.getWidth();
        int originalHeight = realImage.getHeight();
        int width = originalWidth;
        int height = originalHeight;
        if (originalWidth > originalHeight && originalWidth > maxImageSize) {
            width = maxImageSize;
            height = (int) ((float) originalHeight * maxImageSize / originalWidth);
        }

        if (originalWidth > originalHeight &&  originalWidth <= maxImageSize) {
            return realImage;
        }
        if (originalWidth < originalHeight && originalHeight > maxImageSize) {
            width = (int) ((float) originalWidth * maxImageSize / originalHeight);
            height = maxImageSize;
        }

        if (originalWidth < originalHeight && originalHeight <= maxImageSize) {
            return realImage;
        }
        if (originalWidth == originalHeight && originalWidth > maxImageSize) {
            width = maxImageSize;
            height = maxImageSize;
        }

        if (originalWidth == originalHeight && originalWidth <= maxImageSize) {
            return realImage;
        }
        return scaleBitmap(realImage, width, height, filter);
    }
    /**
     * Builds a new bitmap through a scaling matrix from the old size to width by height, without
     * filtering. The source is recycled only when recycle is false, and a recycled bitmap can no
     * longer be drawn, so callers passing false must switch to the returned one.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int width, int height, boolean recycle) {
        int oldWidth = bm.getWidth();
        int oldHeight = bm.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = (float) width / oldWidth;
        float scaleHeight = (float) height / oldHeight;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap scaled = Bitmap.createBitmap(bm, 0, 0, oldWidth, oldHeight, matrix, false);
        if (!recycle) {
            bm.recycle();
        }
        return scaled;
    }



    /**
     * Each run of characters outside letters, digits, dot, underscore and hyphen becomes one
     * underscore, so "My photo (1).jpg" gives "My_photo_1_.jpg". A null or empty name gives
     * "unnamed".
     */
    @Keep
    public String sanitizeAttachmentName(NBAttachment attachment) {
        String attchName = attachment.getName();
        if (TextUtils.isEmpty(attchName)) {
            return "unnamed";
        }
        return attchName.replaceAll("[^A-Za-z0-9._-]+", "_");
    }

    /**
     * Same sanitizing as sanitizeAttachmentName applied to the note name; getPdfName and
     * getZipName build on it.
     */
    public String sanitizeNoteName(NBNote note) {
        String noteName = note.getName();
        if (TextUtils.isEmpty(noteName)) {
            return "unnamed";
        }
        return noteName.replaceAll("[^A-Za-z0-9._-]+", "_");
    }
    /**
     * Copies a note attachment into the repository cache directory under the same name, after
     * stripping any "cid:" prefix. The cache file is created before the source is checked, so a
     * missing source leaves an empty cache file. Failures are logged, never thrown.
     */
    public void copyAttachmentToCache(String fileName, long noteId) {
        fileName = this.stripCidPrefix(fileName);
        File file = this.getAttachmentFile(noteId, fileName);
        File cachePath = this.getCacheDir();
        File f = this.repository.getFile(cachePath.getPath() + "/" + fileName);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
        }
        catch (IOException e) {
            Logger2.logError(e, "Error creating file");
        }
        try {
            // A missing source, or a directory at that path, skips the copy without any log entry.
            if (file.isFile()) {
                InputStream in = this.openFileInput(file);
                OutputStream out = this.openFileOutput(f);
                this.copyStream(in, out);
                in.close();
                out.flush();
                out.close();
            }
            return;
        }
        catch (IOException e) {
            // Some IOExceptions carry no message, so the exception's string form is logged
            // instead.
            String msg = e.getMessage();
            if (msg == null) {
                msg = e.toString();
            }

            Logger2.warn(msg);
        }

    }

    /**
     * Streams a content URI straight into the attachment file for noteId and attachName, with no
     * decoding or resizing. Both streams close through try-with-resources; a null stream from the
     * resolver writes nothing and returns normally.
     */
    public void copyAttachmentFromUri(long noteId,
                                        @NonNull String attachName,
                                        @NonNull Uri fromUri) throws IOException {
        // FileNotFoundException from openInputStream is an IOException: a missing URI reaches the
        // caller, which then makes no attachment record.
        try (InputStream input = context.getContentResolver().openInputStream(fromUri)) {
            if (input != null) {
                try (OutputStream out = createOutputStream(noteId, attachName)) {
                    copyStream(input, out);
                }
            }
        }

    }

    /**
     * Copies a bundled asset, named exactly as given with no folder prefix, into the attachment
     * file for newNoteId and newInternalId. A missing asset fails before any target file is
     * created. Every IOException is logged, not thrown.
     */
    public void cloneAssetAttachment(long newNoteId, String newInternalId, String assetName) {
        AssetManager assetManager = this.context.getAssets();
        String fileName = assetName;

        try {


            try (final InputStream in = assetManager.open(fileName)) {

                if (in != null) {
                    final OutputStream out = this.createOutputStream(newNoteId, newInternalId);
                    this.copyStream(in, out);
                    out.flush();
                    out.close();
                }
            }
        } catch (IOException e) {
            Logger2.logError(e, "Failed to clone file: ");
        }
   }

    /**
     * Copies one stored attachment into another note: openAttachmentStream receives newInternalId
     * as its content id and path as its internal id, and writeAttachmentStream writes and closes
     * the result. When no source stream opens, nothing is written.
     */
    public void copyNoteAttachment(long noteId,
                                   String newInternalId,
                                   String path,
                                   long newNoteId,
                                   String newAssetId) {
        InputStream inputStream = this.openAttachmentStream(noteId, newInternalId, path);
        writeAttachmentStream(newNoteId, newAssetId, inputStream);
    }

    /**
     * Copies inputStream into the attachment file for newNoteId and newAssetId and closes both
     * streams on every path, so the caller hands over ownership of inputStream. A null input
     * creates no file. Each close is guarded separately, so a failing input close still lets the
     * output be flushed and closed.
     */
    @Keep
    public void writeAttachmentStream(long newNoteId, String newAssetId, InputStream inputStream) {
        OutputStream out = null;
        try {
            if (inputStream != null) {
                out = this.createOutputStream(newNoteId, newAssetId);
                this.copyStream(inputStream, out);
            }
        } catch (IOException e) {
            Logger2.logError(e, "Failed to clone file: ");
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Logger2.withTag(TAG).error(e, "copyAttachment.close()");
            }

            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                Logger2.withTag(TAG).error(e, "copyAttachment.close()");
            }
        }
    }


    /**
     * Reverse of copyAttachmentToCache: copies the cached file with the stripped name back into
     * the note's attachment file. A missing cache file raises FileNotFoundException before any
     * output is opened, and it is logged.
     */
    public void restoreAttachment(String fileName, long noteId) {
        fileName = this.stripCidPrefix(fileName);
        File cachePath = this.getCacheDir();
        File path = this.repository.getFile(cachePath + "/" + fileName);
        File nfile = this.getAttachmentFile(noteId, fileName);
try {
    InputStream in = this.openFileInput(path);
    OutputStream out = this.openFileOutput(nfile);
    this.copyStream(in, out);
    in.close();
    out.flush();
    out.close();
}
            catch (IOException e) {
                Logger2.logException(e);
            }
        }
    /**
     * Moves bytes in 1 KB chunks until end of stream. It neither flushes nor closes either stream,
     * so callers own both.
     */
    public void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];

        int length;
        while((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
    }
    /**
     * Decodes and EXIF-rotates the URI, shrinks the longer side to MAX_IMAGE_SIZE, compresses to
     * JPEG at quality 100 in memory, writes those bytes to the note's attachment file and recycles
     * the bitmap. Returns the written file, or null on IOException. Failures inside
     * decodeOrientedBitmap arrive as RuntimeException and are not caught here.
     */
    public File saveResizedImage(long noteId, String name, Uri image) {
        try {
            ContentResolver resolver = this.context.getContentResolver();

            Bitmap scaledImage = decodeOrientedBitmap(resolver, image);
             // Passing false lets scaleBitmap recycle the decoded bitmap once a smaller copy
             // exists. When no scaling is needed the same bitmap comes back and is recycled after
             // writing.
             scaledImage = limitBitmapSize(scaledImage, MAX_IMAGE_SIZE, false);

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            scaledImage.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] data = byteArrayOutputStream.toByteArray();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data);

            File file = this.getAttachmentFile(noteId, name);
            file.createNewFile();
            OutputStream out = this.openFileOutput(file);
            this.copyStream(inputStream, out);
            inputStream.close();
            out.flush();
            out.close();

            scaledImage.recycle();

            return file;
        } catch (IOException e) {
            Logger2.logError(e, "Failed to clone file: ");
        }

        return null;

    }


    /**
     * Resolves path relative to the root app files directory and creates it, with any parents,
     * when absent. The result of mkdirs is not checked.
     */
    public File getAttachmentDir(String path) {
        File appFiles = this.repository.getFile(this.repository.getRootAppFilesPath());
        File attachmentDir = this.repository.getFile(path, appFiles);
        if (!attachmentDir.exists()) {
            attachmentDir.mkdirs();
        }

        return attachmentDir;
    }


    /**
     * Removes a "cid:" scheme, matched in any letter case: "CID:abc" becomes "abc". A string with
     * no colon, another scheme, or a second colon, such as "cid:a:b", is returned unchanged.
     */
    public String stripCidPrefix(String source) {
        if (source.contains(":")) {
            String[] parts = source.split(":");
            if (parts.length == 2) {
                String value = parts[1];
                if ("cid".equalsIgnoreCase(parts[0])) {
                    source = value;
                }
            }
        }

        return source;
    }


    /**
     * With no internal id, the file is located by BodyAttachmentRetriever; otherwise it is the
     * note's attachment file for that id. Returns null when no file is found or reading fails.
     */
    public String readAttachmentBody(SolrodorDataManager dm, NBAttachment attachment) {
        File file = null;
        String body;
        if (attachment.getInternalId() == null) {
            file = BodyAttachmentRetriever.findHtmlAttachment(dm, this, this.repository, attachment);
        } else {
            file = this.getAttachmentFile(attachment.getNoteId(), attachment.getInternalId());
        }

        if (file != null) {
            try {
                InputStream inputStream = this.openFileInput(file);
                body = IoUtils.readString(inputStream, "UTF-8");
                return body;
            } catch (IOException e) {
                Logger2.logError(e, "cant convert body recover file to string");
            }
        }

        return null;
    }
    /**
     * Maps a note and internal id to .notes/<noteId>/attachment_<internalId>.attch under the root
     * app files directory: note 42 and id "a1" give .notes/42/attachment_a1.attch. The parent
     * directory is created here, but the file itself is not.
     */
    @NonNull
    public File getAttachmentFile(long noteId, @NonNull String internalId) {
        String destFileName = this.getNoteFilePath(noteId, "attachment_" + internalId + ".attch");
        File outputFile = this.repository.getFile(destFileName);
        outputFile.getParentFile().mkdirs();
        return outputFile;
    }

    /**
     * The file name is the current time in milliseconds plus ".attach", inside the directory
     * UriChecks returns for "photos". The file is not created.
     */
    public File createPhotoFile(@NonNull Context context) {
        File imagePath = UriChecks.getDirectory(context, "photos");
        return new File(imagePath, System.currentTimeMillis() + ".attach");
    }

    /** The file a camera picture is taken into: same as {@link #createPhotoFile(Context)}. */
    public File createImageFile(@NonNull Context context) {
        return createPhotoFile(context);
    }

    /**
     * Chooses the source from contentId. When contentId is empty, the attachment file named by
     * internalId is used. "cid:x" opens the attachment file for x, with the prefix matched
     * case-sensitively. "assets:x" opens the bundled asset migrate/attachments/x. Any other
     * prefix, or a second colon, yields null. With no colon, contentId itself is the internal id.
     * Missing files and open failures also give null. The caller must close a returned stream.
     */
    public InputStream openAttachmentStream(long noteId, String contentId, String internalId) {
        InputStream is = null;
        if (TextUtils.isEmpty(contentId)) {
            File f = this.getAttachmentFile(noteId, internalId);
            if (f.exists()) {
                try {
                    is = this.openFileInput(f);
                } catch (FileNotFoundException e) {
                    Logger2.logError(e, "strange exception");
                }
            }
        } else if (contentId.contains(":")) {
            String[] parts = contentId.split(":");
            if (parts.length == 2) {
                String value = parts[1];
                AssetManager am;
                if ("cid".equals(parts[0])) {
                    File file = this.getAttachmentFile(noteId, value);
                    if (file.exists()) {
                        try {
                            is = this.openFileInput(file);
                        } catch (FileNotFoundException e) {
                            Logger2.logError(e, "strange exception");
                        }
                    }
                } else if ("assets".equals(parts[0])) {
                    am = this.context.getAssets();

                    try {
                        is = am.open("migrate/attachments/" + value);
                    } catch (IOException e) {
                        Logger2.logError(e, "asset not found");
                    }
                }
            }
        }  else {
            File file = this.getAttachmentFile(noteId, contentId);
            if (file.exists()) {
                try {
                    is = this.openFileInput(file);
                } catch (FileNotFoundException e) {
                    Logger2.logError(e, "strange exception");
                }
            }
        }

        return is;
    }

    /**
     * Creates the attachment file and its parent directories, then opens it for writing. The
     * caller owns the returned stream and must close it.
     */
    public OutputStream createOutputStream(long noteId, String internalId) throws IOException {
        File f = this.getAttachmentFile(noteId, internalId);
        f.createNewFile();
        return this.openFileOutput(f);
    }

    // Decodes the image and rotates it according to its EXIF orientation tag.
    @Keep
    public Bitmap decodeOrientedBitmap(ContentResolver resolver, Uri image) {
        Bitmap scaledImage = null;
        Matrix matrix = new Matrix();
        // The URI is opened twice because decodeStream consumes the first stream and ExifInterface
        // must read the image from its start. Orientation "6" is turned 90 degrees, "8" 270 and
        // "3" 180, each into a new filtered bitmap, and the decoded one is recycled. Any other or
        // absent value leaves the bitmap as decoded. Every exception, including a missing URI, is
        // rethrown wrapped in RuntimeException.
        try (InputStream input = resolver.openInputStream(image)) {
            scaledImage = BitmapFactory.decodeStream(input);

            InputStream input2 = resolver.openInputStream(image);
            ExifInterface exif;
            try {
                exif = new ExifInterface(input2);
            } finally {
                IoUtils.closeQuietly(input2);
            }
            String orientation = exif.getAttribute("Orientation");
            if ("6".equals(orientation)) {
                matrix.postRotate(90.0F);
                Bitmap rotatedBitmap = Bitmap.createBitmap(scaledImage, 0, 0, scaledImage.getWidth(), scaledImage.getHeight(), matrix, true);
                scaledImage.recycle();
                scaledImage = rotatedBitmap;
            } else if ("8".equals(orientation)) {
                matrix.postRotate(270.0F);
                Bitmap rotatedBitmap = Bitmap.createBitmap(scaledImage, 0, 0, scaledImage.getWidth(), scaledImage.getHeight(), matrix, true);
                scaledImage.recycle();
                scaledImage = rotatedBitmap;
            } else if ("3".equals(orientation)) {
                matrix.postRotate(180.0F);
                Bitmap rotatedBitmap = Bitmap.createBitmap(scaledImage, 0, 0, scaledImage.getWidth(), scaledImage.getHeight(), matrix, true);
                scaledImage.recycle();
                scaledImage = rotatedBitmap;
            }

            IoUtils.closeQuietly(input);
            return scaledImage;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Relative directory for a note, such as ".notes/42"; getAttachmentDir or
     * UriChecks.getDirectory resolves it to an absolute location.
     */
    public String getNoteDir(long noteId) {
        String destDir = ".notes/" + noteId;
        return destDir;
    }

    /**
     * Joins the note directory, created under the root app files path when needed, with internalId
     * as the file name.
     */
    @Keep
    public String getNoteFilePath(long noteId, String internalId) {
        String destDir = this.getNoteDir(noteId);
        String destPath = this.getAttachmentDir(destDir) + File.separator + internalId;
        return destPath;
    }

    /**
     * Sanitized note name plus ".pdf"; a note without a name gives "unnamed.pdf".
     */
    @Keep
    public String getPdfName(NBNote note) {
        String filename = this.sanitizeNoteName(note);
        filename = filename + ".pdf";
        return filename;
    }

    /**
     * Sanitized note name plus ".zip"; a note without a name gives "unnamed.zip".
     */
    @Keep
    public String getZipName(NBNote note) {
        String filename = this.sanitizeNoteName(note);
        filename = filename + ".zip";
        return filename;
    }
    public File getCacheDir() {
        return this.repository.getCacheDir();
    }
    /**
     * Database file path: the root app files path plus "/solrodor.s3db". Nothing is created or
     * opened here.
     */
    public String getDatabasePath() {
        return this.repository.getRootAppFilesPath() + "/solrodor.s3db";
    }
    /**
     * Copies, restores, openAttachmentStream and readAttachmentBody read files through here;
     * FileNotFoundException reaches the caller.
     */
    public InputStream openFileInput(File path) throws FileNotFoundException {

        return this.repository.getFileInputStream(path);
    }

    public long getFileLength(File file) {
       return this.repository.getFileLength(file);
    }



    /**
     * Counterpart of openFileInput for writes; createOutputStream, the copy methods and
     * restoreAttachment open their targets here.
     */
    public OutputStream openFileOutput(File f) throws FileNotFoundException {
        return this.repository.getFileOutputStream(f);
    }

   /**
    * Returns the repository's FileStorage for random access in the given mode.
    */
   public FileStorage openRandomAccess(File file, String mode) throws FileNotFoundException {
       return this.repository.getRandomAccessFile(file, mode);
   }
    /**
     * Absolute note directory under the root app files path, created when absent.
     */
    public File getNoteDirectory(long noteId) {
        return this.getAttachmentDir(this.getNoteDir(noteId));
    }

    /**
     * Builds the path from the sanitized attachment name inside the note directory returned by
     * UriChecks.getDirectory, not from the repository root used by getAttachmentFile. Nothing is
     * created or written.
     */
    public File getAttachmentPath(NBAttachment attachment) {
        String fileName = this.sanitizeAttachmentName(attachment);
        File noteDir = UriChecks.getDirectory(this.context, this.getNoteDir(attachment.getNoteId()));
        File nonePath = new File(noteDir + "/" + fileName);
        return nonePath;
    }

    /**
     * Same pattern as getAttachmentPath with the note's .pdf name: note 7 named "Trip" gives
     * Trip.pdf inside the directory UriChecks resolves for .notes/7.
     */
    public File getNotePdfPath(NBNote note) {
        String noteName = this.getPdfName(note);
        File noteDir = UriChecks.getDirectory(this.context, this.getNoteDir(note.getId()));
        File nonePath = new File(noteDir + "/" + noteName);
        return nonePath;
    }

    /**
     * Same pattern as getNotePdfPath with the .zip name.
     */
    public File getNoteZipPath(NBNote note) {
        String noteName = this.getZipName(note);
        File noteDir = UriChecks.getDirectory(this.context, this.getNoteDir(note.getId()));
        File nonePath = new File(noteDir + "/" + noteName);
        return nonePath;
    }
}
