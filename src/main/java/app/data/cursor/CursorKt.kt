package app.data.cursor

import android.database.Cursor

/**
 * Maps this cursor's rows into a list
 * @param transform code that maps a the row at the cursor's current position into a value.
 * @return a list of the values returned by transform for each row.
 */
inline fun <T> Cursor.mapCursor(transform: Cursor.() -> T): List<T> {
    // Reads from the current position onward, so rows already passed are skipped; 10 is only the
    // starting capacity.
    val result = ArrayList<T>(10)
    while (moveToNext()){
        result.add(transform())
    }
    return result
}

/**
 * use closes the cursor afterwards, even if transform throws.
 */
inline fun <T> Cursor.mapCursorClosing(transform: Cursor.() -> T): List<T> = use {
    mapCursor(transform)
}

inline fun Cursor.forEachRow(action: Cursor.() -> Unit) {
    while (moveToNext()) {
        action()
    }
}

fun Cursor.getIntByColumn(columnName: String): Int {
    // getColumnIndex returns -1 for a missing column.
    return getInt(getColumnIndex(columnName))
}

/**
 * Appends the results of calling `transform` with each element of this cursor to a MutableCollection
 * ([destination]). The cursor starts at the current position, rather than at the beginning.
 */
inline fun <R, C : MutableCollection<in R>> Cursor.mapTo(destination: C, transform: Cursor.() -> R): C {
    while (moveToNext()) {
        destination.add(transform())
    }
    return destination
}

fun Cursor.getStringByColumn(columnName: String): String {
    return getString(getColumnIndex(columnName))
}
