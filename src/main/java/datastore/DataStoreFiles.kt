/*
 * Maps a file name to datastore/<name> under the application's files directory.
 */
package datastore

import android.content.Context
import java.io.File

fun Context.getDataStoreFile(fileName: String): File {
    val appContext = applicationContext
    return File(appContext.filesDir, "datastore/$fileName")
}
