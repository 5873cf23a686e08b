/*
 * Callback receiving the whole set of selected ids after a selection change.
 */
package app.actions

interface NoteSelectionListener {

    fun onSelectionChanged(ids: Set<Long>)
}
