package app.feedback

import android.view.MenuItem

/**
 * Shows or hides every item. Written for EditorActivity, its only user; the function exists
 * nowhere else in the tree.
 */
fun Array<out MenuItem>.setVisible(visible: Boolean) = forEach { it.isVisible = visible }
