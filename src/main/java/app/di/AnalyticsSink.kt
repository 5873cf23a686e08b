/*
 * Receives notebook analytics events; TaskMoveTracker emits them and SuperColliderAnalytics
 * delivers them.
 */
package app.di

interface AnalyticsSink {
    fun track(notebookAnalyticsContext: NotebookAnalyticsContext)
}
