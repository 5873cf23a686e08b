package app.logging3

/** log size defaults to 256 KB */
const val MAX_SIZE_BYTES = 256 * 1024
