/*
 * Supplies the clip that pasteIntoTextView inserts; pasted-into views must implement it.
 */
package clipboard;

import android.content.ClipData;

public interface PasteDataSource {
  ClipData getPasteData();
}
