/*
 * Passes each ActionMode callback to a delegate and, after the delegate prepares the menu, strips
 * items by id. This happens only when a CopyPasteManager is given and it reports copy-paste or
 * copy-in as disabled. Cut, copy, paste and select-all stay, plus share text on API 26 and up when
 * copy-paste itself is enabled.
 */
package app.actionmode

import android.os.Build
import android.view.ActionMode
import android.view.ActionMode.Callback
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import clipboard.CopyPasteManager

@RestrictTo(RestrictTo.Scope.LIBRARY)
class MenuFilterCallback(
    private val state: CopyPasteManager?,
    val delegate: Callback) : Callback {

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun removeDisallowedItems(menu: Menu) {
        // With a null state, or with both flags enabled, the menu is left as the delegate built
        // it.
        if (state != null && (!state.isCopyPasteEnabled() || !state.isCopyInEnabled())) {
            var size = menu.size()
            val allowedIds = mutableSetOf(CUT_ID, COPY_ID, PASTE_ID, SELECT_ALL_ID)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && state.isCopyPasteEnabled()) {
                allowedIds.add(android.R.id.shareText)
            }

            var i = 0
            // Stepping i back after a removal rechecks the index that the next item has shifted
            // into, so no item is skipped.
            while (i < size) {
                if (menu.getItem(i).itemId !in allowedIds) {
                    menu.removeItem(menu.getItem(i).itemId)
                    size--
                    i--
                }
                i++
            }
        }
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        delegate.onActionItemClicked(mode, item)
        return false
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        delegate.onCreateActionMode(mode, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        delegate.onDestroyActionMode(mode)
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        delegate.onPrepareActionMode(mode, menu)
        removeDisallowedItems(menu)
        return false
    }

    companion object {
        private val CUT_ID = android.R.id.cut
        private val COPY_ID = android.R.id.copy
        private val PASTE_ID = android.R.id.paste
        private val SELECT_ALL_ID = android.R.id.selectAll
    }
}
