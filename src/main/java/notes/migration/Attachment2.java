/*
 * One note attachment read from the migration XML. NoteMigrator copies the asset
 * migrate/attachments/<fileName> and stores contentId, description and type with the note.
 */
package notes.migration;

import app.meta.ExportedName;
import app.meta.MarkerAnnotation;

public class Attachment2 {
    @MarkerAnnotation
    public String fileName;
    @ExportedName(name = "Location")
    public String location;
    @ExportedName(name = "ContentId")
    public String contentId;
    @ExportedName(name = "Type")
    public String type;
    @ExportedName(name = "Name")
    public String name;
    @ExportedName(name = "Description")
    public String description;
}
