package app.util

/**
 * Size conversions for the log folder settings, whose sizes are given in megabytes.
 */
object SizeUtils {

    private const val BYTES_PER_MEGABYTE = 1024 * 1024

    /**
     * Megabytes to bytes, e.g. 10 gives 10485760.
     */
    @JvmStatic
    fun toBytes(megabytes: Int): Int {
        return megabytes * BYTES_PER_MEGABYTE
    }
}
