/*
 * Holds the log tag and the package name of the preferred mail app.
 */
package app.email

object EmailConstants {
    const val TAG = "EmailStorage"
    const val BOXER_PACKAGE = "com.boxer.email"
}
