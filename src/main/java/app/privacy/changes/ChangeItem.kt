/*
 * Contract exposing a title, optional subtitle and identifier string.
 */
package app.privacy.changes

interface ChangeItem {
    val title: String
    val subTitle: String?
    val identifierString: String
}
