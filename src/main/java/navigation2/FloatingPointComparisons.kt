/*
 * Compares with compareTo instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
 */
package navigation2

object FloatingPointComparisons {

    @JvmStatic
    fun areDoublesEqual(a: Double, b: Double): Boolean {
        return a.compareTo(b) == 0
    }

    @JvmStatic
    fun areFloatsEqual(a: Float, b: Float): Boolean {
        return a.compareTo(b) == 0
    }
}
