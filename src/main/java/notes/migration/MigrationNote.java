/*
 * One note in the migration XML. name is the HTML asset file under migrate/html, displayName goes
 * to insertNoteWithStatus, and templateId must parse as an int when it is non-empty.
 */
package notes.migration;

import app.meta.ExportedName;
import app.meta.ImportedName;

import java.util.List;

public class MigrationNote {
    @ExportedName(name = "Name")
    public String name;
    @ExportedName(name = "DisplayName")
    public String displayName;

    @ImportedName(name = "attachment")
    public List<Attachment2> attachments;

    @ExportedName(name = "Preview")
    public String preview;

    @ExportedName(name = "TemplateId")
    public String templateId;

    public MigrationNote() {
    }

    public MigrationNote(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MigrationNote note = (MigrationNote) o;

        // Equality and hash use only name, so notes that differ only in other fields are equal.
        // Two null names are also equal and hash to 0.
        return name != null ? name.equals(note.name) : note.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
