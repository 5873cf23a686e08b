/*
 * Imports notes from bundled assets into the notes database. migrate creates the XML parser, then
 * importNotes reads migrate/migrate<number>.xml. For each non-null note it inserts a NON_SYNCED
 * row, reads it back, fills the body from the matching HTML asset, derives plain text, writes the
 * note again and copies its attachments. importNotes relies on xmlParser, which migrate sets
 * before calling it. Any exception is logged and ends the rest of that import; notes already
 * written are not removed here.
 */
package notes.migration;

import android.content.Context;
import android.text.TextUtils;

import app.attachment3.AttachmentFileProvider;
import app.data.NotebookDatabase;
import database.SqlDatabase;
import logging.Logger2;
import app.oauth.IoUtils;
import parser.ResponseParser;
import parser.XmlResponseParser;

import com.fenrobex.android.jaxb.library.parser.UnMarshalerTypes;
import com.sytevel.richtexteditor.converter.parser.HtmlParser;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.SyncStatus;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Imports the folders, notes and attachments bundled in the "migrate" assets into the notes database.
 */
@Deprecated
public class NoteMigrator {

    public static final String MIGRATION_DIR      = "migrate";
    public static final String HTML_DIR           = MIGRATION_DIR + "/html";
    public static final String ATTACHMENTS_DIR    = MIGRATION_DIR + "/attachments";

    public final Context context;

    public final NotebookDatabase noteRepository;

    public final AttachmentFileProvider attachmentStore;
    public ResponseParser xmlParser;

    public NoteMigrator(Context context, NotebookDatabase noteRepository, AttachmentFileProvider attachmentStore) {
        this.context = context;
        this.noteRepository = noteRepository;
        this.attachmentStore = attachmentStore;
    }

    public void importAttachments(SqlDatabase db, NBNote note2, MigrationNote note, Context context) {
        List<Attachment2> attachments = note.attachments;
        if (attachments != null)
            for (Attachment2 attachment : attachments) {
                // Copies each attachment asset into storage under note2's id, then inserts its row
                // with the same content id. A null attachment list adds nothing.
                attachmentStore.cloneAssetAttachment(note2.getId(), attachment.contentId, ATTACHMENTS_DIR + "/" + attachment.fileName);
                noteRepository.insertAttachment(db, "", attachment.fileName , attachment.contentId, note2.getId(), attachment.description, attachment.type);
            }
    }

    public final void importNotes(SqlDatabase db, int number) {
        try {
            // For number 3 the asset path is migrate/migrate3.xml. A missing asset throws
            // IOException, which is caught below.
            MigrationFolders folders = xmlParser.parse(MigrationFolders.class, context.getAssets().open(MIGRATION_DIR + "/migrate" + number + ".xml"));
            // A null folder list or notes list throws inside the try and reaches the generic
            // handler, so no later folder is imported.
            for (MigrationFolder folder : folders.folders) {
                // Iterate Folder
                for (MigrationNote migrationNote : folder.notes)
                    if (migrationNote != null)  {
                        // The note is inserted first to get an id, then read back as an NBNote so
                        // its body can be filled and written.
                        long id = noteRepository.insertNoteWithStatus(db, migrationNote.displayName, folder.folderId, false, SyncStatus.NON_SYNCED, false);
                        NBNote insertedNote = noteRepository.readNoteById(db, id);
                        InputStream s = context.getAssets().open(HTML_DIR + "/" + migrationNote.name);
                        String data = NotebookDatabase.readStreamAsString(s);
                        // The stream is closed right after reading, so each note's HTML asset is
                        // released before the next one is opened.
                        IoUtils.closeQuietly(s);
                        if (!TextUtils.isEmpty(migrationNote.templateId)) {
                            // A non-numeric templateId throws NumberFormatException, which ends
                            // the import through the generic catch.
                            insertedNote.setTemplateId(Integer.parseInt(migrationNote.templateId));
                        }
                        insertedNote.getBody().setData(data);
                        // A null HTML string gives empty plain text instead of being parsed.
                        String s1 = data == null ? "" : new HtmlParser().parsePlainText(data);
                        insertedNote.getBody().setPlainText(s1);
                        noteRepository.writeNoteLegacy(db, insertedNote, false);
                        // Attachments are imported only after the note is written, keyed by its
                        // database id.
                        importAttachments(db, insertedNote, migrationNote, context);
                    }
            }
        } catch (IOException e) {
            Logger2.i(e);
        } catch (Exception e) {
            Logger2.i(e);
        }
    }

    public void migrate(SqlDatabase db, int number) {
        // A new parser is built on every call, so xmlParser is set before importNotes uses it.
        this.xmlParser = new XmlResponseParser(UnMarshalerTypes.XMLAdapter);
        importNotes(db, number);
    }
}
