/*
 * Root object parsed from each migrate XML asset, holding its folders.
 */
package notes.migration;

import app.meta.ImportedName;

import java.util.List;

public class MigrationFolders {
    @ImportedName(name = "folder")
    public List<MigrationFolder> folders;
}
