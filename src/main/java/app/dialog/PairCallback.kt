/*
 * Callback that receives a pattern string together with its replacement string.
 */
package app.dialog

interface PairCallback {

    fun onPair(pattern : String, replacement : String)
}
