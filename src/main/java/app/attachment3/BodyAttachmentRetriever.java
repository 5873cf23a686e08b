/*
 * Scans a note's directory for attachment files, reads the opening bytes of each, and takes the
 * first one whose header contains an HTML tag. It then gives the attachment record a new
 * upper-case UUID as its internal id, renames the file to the path the file provider builds from
 * the note id and that id, and saves the record through the data manager. Filtering by name,
 * sniffing the header and moving the file happen in that order, so only files whose names fully
 * match namePattern are ever opened.
 */
package app.attachment3;

import com.cyneren.gd.file.FileSystemRepository;
import com.lormevio.solrodor.model.NBAttachment;

import app.data.SolrodorDataManager;
import logging.Logger2;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BodyAttachmentRetriever {

    /**
     * Returns null when no candidate file's header matches or the matching file cannot be moved.
     * Otherwise the first match in listing
     * order wins.
     */
    public static File findHtmlAttachment(SolrodorDataManager attachmentStore,
                                                 AttachmentFileProvider attachmentListener,
                                                 FileSystemRepository fileRepository,
                                                 NBAttachment dbAttachment) {

        // Looks in the note directory for an attachment file whose header contains an HTML tag,
        // moves it under a new internal id and returns the moved file.
        File noteDirectory = attachmentListener.getNoteDirectory(dbAttachment.getNoteId());

        File result = null;

        // matches() needs the whole name to fit namePattern, so a name such as
        // "attachment_A1b2.attch.bak" is filtered out.
        String[] files = noteDirectory.list(new FilenameFilter() {
            public Pattern namePattern = Pattern.compile("(attachment_)([a-zA-Z0-9]*)(.attch)");

            @Override
            public boolean accept(File dir, String name) {
                Matcher matcher = namePattern.matcher(name);
                return matcher.matches();
            }
        });

        // Only the two exact spellings match; a mixed-case tag such as "<Html" is not found.
        Pattern htmlPattern = Pattern.compile("(<html)|(<HTML)");
        // One buffer serves every candidate, and only a single read of at most 512 bytes is
        // inspected per file, so a tag that appears later in the file is not seen.
        byte[] buf = new byte[512];

        for (String file : files) {
            File htmlFile = fileRepository.getFile(file, noteDirectory);
            try (InputStream fis = attachmentListener.openFileInput(htmlFile)) {
                int length = fis.read(buf);
                // An empty file makes read return -1 or 0, and the file is skipped without being
                // decoded.
                if (length <= 0) {
                    continue;
                }
                // Only the bytes read this time are decoded, so leftovers in buf from an earlier,
                // longer file do not leak into the header; decoding uses the platform default
                // charset.
                String header = new String(buf, 0, length);
                Matcher m = htmlPattern.matcher(header);

                if (m.find()) {
                    result = htmlFile;
                    break;
                }
            } catch (IOException e) {
                // A read failure on one file is logged, and the loop moves on to the next
                // candidate.
                Logger2.warn(e, "Body Att retriving");
            }
        }

        if (result != null) {
            String internalId = UUID.randomUUID().toString().toUpperCase();
            dbAttachment.setInternalId(internalId);

            File destination = attachmentListener.getAttachmentFile(dbAttachment.getNoteId(), internalId);
            // The store is written only after the rename succeeds, so a failed move leaves the
            // stored record unchanged.
            if (!result.renameTo(destination)) {
                return null;
            }

            result = destination;

            attachmentStore.updateAttachment(dbAttachment);
        }

        return result;
    }
}
