/*
 * Holds added and removed MainItem lists. create turns an empty list into null and returns null
 * when neither side remains, so create(emptyList(), null) is null.
 */
package app.privacy.changes

import com.lanrilor.privacy.changeNotification.MainItem

data class ChangeList(val added: List<MainItem>?, val removed: List<MainItem>?) {
    companion object {
        fun create(added: List<MainItem>?, removed: List<MainItem>?): ChangeList? {
            // Empty lists are treated as no change
            val addedItems = if (added?.size ?: 0 > 0) added else null
            val removedItems = if (removed?.size ?: 0 > 0) removed else null
            return if (addedItems != null || removedItems != null) ChangeList(addedItems, removedItems) else null
        }
    }
}
