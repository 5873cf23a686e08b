/*
 * Groups ordered key/value pairs under a section title, which is empty by default.
 */
package app.cards

data class SectionedKeyValues(
    var title: String = "",
    var keyValues: List<Pair<String, String>>
)
