/*
 * Holds the chunk size used by encrypted file reads and length scans.
 */
package app.crypto.file

internal object IoConstants {
    const val bufferSize = 2048
}
