/*
 * Callback pair for showing and hiding a WebChromeClient custom view.
 */
package webview

import android.view.View
import android.webkit.WebChromeClient

interface CustomViewListener {
    fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?)
    fun onHideCustomView()
}
