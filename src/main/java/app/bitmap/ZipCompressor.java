/*
 * Writes a note's main file and its attachments as entries of one zip archive to a caller's output
 * stream. writeZip adds the main file first, then each attachment whose internal id hasn't been
 * seen yet. Every entry name goes through the shared UniqueNameGenerator, so names collide neither
 * with each other nor with names reserved by earlier writeZip calls on the same instance.
 */
package app.bitmap;

import timber.log.Timber;
import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.model.NBAttachment;

import app.attachment3.AttachmentFileProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipCompressor {

    public static final int BUFFER_SIZE = 2048;
    public final FileSystemRepository fileRepository;
    public final AttachmentFileProvider attachmentStorage;
    public List<NBAttachment> attachments;
    public File destFile;
    public String mainFilePath;
    public UniqueNameGenerator nameGenerator = new UniqueNameGenerator();

    public ZipCompressor(FileSystemRepository fileRepository,
                         AttachmentFileProvider attachmentStorage,
                         List<NBAttachment> attachments,
                         File destFile,
                         String mainFilePath) {
        this.fileRepository = fileRepository;
        this.attachmentStorage = attachmentStorage;
        this.attachments = attachments;
        this.destFile = destFile;
        this.mainFilePath = mainFilePath;
    }

    public void writeZip(OutputStream out) {

        try {
            OutputStream wrappedOut = new BufferedOutputStream(out);
            ZipOutputStream outStream = new ZipOutputStream(wrappedOut);

            byte[] byteBuffer = new byte[BUFFER_SIZE];

            // The entry name is the text after the last '/'; with no slash, lastIndexOf gives -1
            // and the whole path is used.
            String bodyName = nameGenerator.uniqueName(mainFilePath.substring(mainFilePath.lastIndexOf('/') + 1));

            InputStream bodyInput = fileRepository.getFileInputStream(fileRepository.getFile(mainFilePath));
            writeEntry(outStream, byteBuffer, bodyInput, bodyName);

            LinkedList<String> alreadyZippedAttachments = new LinkedList<>();
            for (NBAttachment attachment : attachments) {
                // Attachments are matched by internal id, so an attachment listed twice is written
                // only once.
                if (!alreadyZippedAttachments.contains(attachment.getInternalId())) {
                    String attFilePath = attachmentStorage.getAttachmentFile(attachment.getNoteId(), attachment.getInternalId()).getAbsolutePath();
                    String attOutName = entryNameFor(attachment);
                    InputStream fileIs = fileRepository.getFileInputStream(fileRepository.getFile(attFilePath));
                    writeEntry(outStream, byteBuffer, fileIs, attOutName);
                    alreadyZippedAttachments.add(attachment.getInternalId());
                }
            }

            // Closing the ZipOutputStream writes the archive's central directory and also closes
            // the buffered wrapper and the caller's stream.
            outStream.close();

        } catch (Exception e) {
            // Any exception is logged here and not rethrown.
            Timber.tag("ZipCompressor").e(e);
        }

    }

    public final String entryNameFor(NBAttachment attachment) {
        String name = attachment.getName();
        if (name == null || name.isEmpty()) {
            // A null or empty attachment name falls back to the internal id as the entry name.
            name = attachment.getInternalId();
        }

        return nameGenerator.uniqueName(name);
    }

    public final void writeEntry(ZipOutputStream zipOutStream, byte[] byteBuffer, InputStream attInput, String outName) throws IOException {
        Timber.tag("Compress").d("Adding: %s", outName);
        BufferedInputStream inStream = new BufferedInputStream(attInput, BUFFER_SIZE);
        ZipEntry entry = new ZipEntry(outName);
        // putNextEntry also closes the entry written before it, so each entry is finished by the
        // next call or by the close in writeZip.
        zipOutStream.putNextEntry(entry);
        try {
            int count;
            while ((count = inStream.read(byteBuffer, 0, BUFFER_SIZE)) != -1) {
                zipOutStream.write(byteBuffer, 0, count);
            }
        } finally {
            // Only the input is closed here; the zip stream has to stay open for the next entry.
            inStream.close();
        }
    }
}
