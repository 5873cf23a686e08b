/*
 * Callback interface through which SearchState changes are delivered.
 */
package app.model.folder

interface SearchStateListener {
    public fun onStateChanged(state: SearchState)
}
