package app.core

import app.listeners.PlaybackListener

/**
 * The application's dependency graph, as the application hands it out.
 */
interface ServiceHolder {

    /**
     * The synchronization repository that the graph injects into its screens and handlers; its
     * onResume starts a sync of the first notebook.
     */
    fun getLastInjectedOrNull(): PlaybackListener?
}
