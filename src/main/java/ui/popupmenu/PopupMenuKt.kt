/*
 * Fills a PopupMenuDsl from a block, then builds an AppCompat popup: inflate, run setup callbacks,
 * attach one click listener, show.
 */
package ui.popupmenu

import android.view.View
import androidx.annotation.MenuRes
import androidx.appcompat.widget.PopupMenu

fun show(
    anchor: View,
    @MenuRes menu: Int? = null,
    block: PopupMenuDsl.() -> Unit
) {
    val menuContainer = PopupMenuDsl().apply {
        this.anchor = anchor
        this.menu = menu
        block(this)

        // Checked after the block, since the block may reassign anchor.
        requireNotNull(this.anchor)
    }
    menuContainer.buildMenu()
}

fun PopupMenuDsl.buildMenu() {
    val popup = PopupMenu(anchor!!.context, anchor!!)

    menu?.let { resId ->
        popup.inflate(resId)
    }
    // Runs after inflation so the listener sees the inflated items.
    menuListener?.invoke(popup.menu)

    itemActions.forEach { (id, action) ->
        action(popup.menu.findItem(id))
    }

    // The general listener runs before the id action, and true marks every click handled.
    popup.setOnMenuItemClickListener {
        menuItemListener?.invoke(it)
        actions[it.itemId]?.invoke()
        true
    }
    popup.show()
}

fun View.popupMenu(@MenuRes menu: Int? = null, block: PopupMenuDsl.() -> Unit) = show(this, menu, block)
