/*
 * Wraps another ActionMode callback so that the selection menu keeps only items whose titles match
 * the platform's copy, cut, paste and select-all strings. Each callback is passed to the delegate
 * first. In onPrepareActionMode the filter then runs on the menu the delegate has filled. The
 * allowed titles are loaded at construction and can be reloaded later.
 */
package app.actionmode

import android.graphics.Rect
import android.os.Build
import android.view.ActionMode
import android.view.ActionMode.Callback
import android.view.ActionMode.Callback2
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import sdk.prefs.SdkContextHolder

@RequiresApi(Build.VERSION_CODES.M)
class CompatMenuFilterCallback(private val delegate: Callback) : Callback2() {
    private var allowedTitles: HashSet<String>? = null

    init {
        populateAllowedTitles()
    }

    /**
     * Reuses the existing set by clearing it before adding the four titles, so a later call
     * refreshes them from the current context's strings.
     */
    fun populateAllowedTitles() {
        val c = SdkContextHolder.getContext().getContext()
        if (allowedTitles == null) allowedTitles = HashSet()
        else allowedTitles!!.clear()
        allowedTitles!!.add(c.getString(COPY_TITLE_ID))
        allowedTitles!!.add(c.getString(CUT_TITLE_ID))
        allowedTitles!!.add(c.getString(PASTE_TITLE_ID))
        allowedTitles!!.add(c.getString(SELECT_ALL_TITLE_ID))
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun removeDisallowedItems(menu: Menu) {
        var size = menu.size()
        var i = 0
        // A removal shifts later items down one place, so size shrinks and i steps back to recheck
        // the same index. For example, with three items where index 1 is removed, the next pass
        // checks index 1 again, which now holds the former third item.
        while (i < size) {
            if (!allowedTitles!!.contains(menu.getItem(i).title)) {
                menu.removeItem(menu.getItem(i).itemId)
                size--
                i--
            }
            i++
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

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        // The content rect is delegated only when the delegate is itself a Callback2; otherwise
        // the default from the base class applies.
        if (delegate is Callback2) delegate.onGetContentRect(mode, view, outRect)
        else super.onGetContentRect(mode, view, outRect)
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        delegate.onPrepareActionMode(mode, menu)
        removeDisallowedItems(menu)
        return true
    }

    companion object {
        private val CUT_TITLE_ID = android.R.string.cut
        private val COPY_TITLE_ID = android.R.string.copy
        private val PASTE_TITLE_ID = android.R.string.paste
        private val SELECT_ALL_TITLE_ID = android.R.string.selectAll
    }
}
