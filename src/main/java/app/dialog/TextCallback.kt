/*
 * Callback that receives a single string of text.
 */
package app.dialog

interface TextCallback {

    fun onText(text : String)
}
