/*
 * Models search as idle, a query marked committed or not, or cancelled.
 */
package app.model.folder

sealed class SearchState {
    class Idle: SearchState()
    class Query(val queryText: String, val isCommited: Boolean): SearchState()
    class Cancelled: SearchState()
}
