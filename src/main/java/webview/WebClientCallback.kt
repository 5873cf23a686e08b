/*
 * Web client callbacks for page start, page finish and errors, each with an empty default body.
 */
package webview

interface WebClientCallback {
    fun onReceivedError(url: String?, errorCode: Int?, errorMessage: String?) {}
    fun onPageFinished(url: String?) {}
    fun onPageStarted(url: String?) {}

}
