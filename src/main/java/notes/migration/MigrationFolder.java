/*
 * One migration folder; its id becomes the folder of every note NoteMigrator inserts from its
 * notes list.
 */
package notes.migration;

import app.meta.ExportedName;
import app.meta.ImportedName;
import app.meta.ServiceName;

import java.util.List;

public class MigrationFolder {
    @ExportedName(name = "id")
    public long folderId;
    @ImportedName(name = "note")
    @ServiceName(name = "note_list")
    public List<MigrationNote> notes;
}
