/*
 * Holds a popup menu's setup: anchor, optional menu resource, listeners and per-id callbacks,
 * applied later by buildMenu.
 */
package ui.popupmenu

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MenuRes

data class PopupMenuDsl(
    var anchor: View? = null,
    @MenuRes var menu: Int? = null,
) {
    var menuListener: ((Menu) -> Unit)? = null
    var menuItemListener: ((MenuItem) -> Unit)? = null

    /**
     * Keyed by item id, so adding the same id twice keeps only the last block.
     */
    val actions = mutableMapOf<Int, () -> Unit>()
    /**
     * A list, so several blocks for one id all run, in insertion order.
     */
    val itemActions = mutableListOf<Pair<Int, (MenuItem) -> Unit>>()

    fun addItem(id: Int, block: (MenuItem) -> Unit) {
        itemActions.add(id to block)
    }

    fun addAction(@IdRes id: Int, block: () -> Unit) {
        actions[id] = block
    }

    fun setMenuListenerBlock(block: (Menu) -> Unit) {
        menuListener = block
    }

    fun setItemListener(block: (MenuItem) -> Unit) {
        menuItemListener = block
    }
}
