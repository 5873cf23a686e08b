/*
 * Supplies a non-null CopyPasteManager; contexts need it to get a copy/paste channel.
 */
package clipboard;

import androidx.annotation.NonNull;

public interface CopyPasteProvider {
  @NonNull
  CopyPasteManager getCopyPasteManager();
}
