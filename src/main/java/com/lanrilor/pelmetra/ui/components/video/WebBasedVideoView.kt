/*
 * A WebView that plays a video by wrapping its URL in generated HTML built by IframeBuilder and
 * loading that markup directly. At construction it enables JavaScript, applies the WebViewChecker
 * workaround and keeps that result, which later decides whether onCreateWindow refuses new
 * windows. A WebChromeClient relays the full-screen show and hide events to registered
 * CustomViewListener instances, holding the list lock while it does so.
 */
package com.lanrilor.pelmetra.ui.components.video

import android.annotation.SuppressLint
import android.content.Context
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import app.logging4.Logger2
import app.logging4.VisionLogger
import app.webview.WebViewChecker
import java.util.Collections
import webview.CustomViewListener
import webview.IframeBuilder

@SuppressLint("SetJavaScriptEnabled")
class WebBasedVideoView @JvmOverloads constructor(
    ctx: Context,
    val attributes: AttributeSet? = null,
    val defStyle: Int = 0
) : WebView(ctx, attributes, defStyle) {

    /**
     * Keeps the raw URL argument rather than the generated HTML, and is set before the load
     * starts.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var lastLoadedUrl: String? = null
        private set

    private val logTag = "WbBsdVidVw"

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    val fullScreenVideoModeCallbackListeners =
        Collections.synchronizedList(ArrayList<CustomViewListener>())

    /**
     * Passed to buildIframe on each load, so a change takes effect only at the next loadVideoUrl
     * call.
     */
    var videoWindowHeight: Int = -1

    /**
     * Read at each load, so replacing it changes the markup of later loads only.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var iFrameBuilder = IframeBuilder()

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var uxssVulnerabilityHandler = WebViewChecker()

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var uxssVulnerabilityHandled: Boolean = false // Will be used to save the result at the point it is handled so that all future calls to it will have the same state

    init {
        //webview settings
        settings.javaScriptEnabled = true
        // Property initializers run before this init block, so the handler already exists when the
        // workaround is applied.
        uxssVulnerabilityHandled = uxssVulnerabilityHandler.applyWorkaround(context, this)
        this.setupWebChromeClient()
    }

    fun loadVideoUrl(url: String) {
        lastLoadedUrl = url
        // Example: with the height left unchanged, this builds buildIframe(url, -1) and loads the
        // result as UTF-8 HTML.
        loadData(iFrameBuilder.buildIframe(url, videoWindowHeight), "text/html", "UTF-8")
        Logger2.LoggerDefaults.error(VisionLogger, logTag, "loaded web based video view")
    }

    open fun clear(){
        // no-op by default
    }

    fun addFullScreenVideoModeCallbackListener(listener: CustomViewListener): Boolean {
        return fullScreenVideoModeCallbackListeners.add(listener)
    }

    fun removeFullScreenVideoModeCallbackListener(listener: CustomViewListener): Boolean {
        return fullScreenVideoModeCallbackListeners.remove(listener)
    }

    fun setupWebChromeClient() {
        this.setWebChromeClient(object : WebChromeClient() {

            fun dispatchShowCustomView(
                view: View?,
                callback: CustomViewCallback?
            ) {
                // Iteration holds the list lock, so concurrent adds and removes wait until every
                // listener has been called.
                synchronized(fullScreenVideoModeCallbackListeners as Object) {
                    fullScreenVideoModeCallbackListeners.forEach {
                        it.onShowCustomView(
                            view,
                            callback
                        )
                    }
                }
            }

            fun dispatchHideCustomView() {
                synchronized(fullScreenVideoModeCallbackListeners as Object) {
                    fullScreenVideoModeCallbackListeners.forEach { it.onHideCustomView() }
                }
            }

            // Refuses to open new windows once the UXSS workaround has been applied
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // Returning false tells the WebView that no window was created, and super is not
                // reached.
                if (uxssVulnerabilityHandled) {
                    Logger2.LoggerDefaults.error(VisionLogger, logTag, "onCreateWindow called but returning false because a the uxss security issue was handled")
                    return false
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onHideCustomView() {
                Logger2.LoggerDefaults.error(VisionLogger, logTag, "video view exiting full screen")
                // The event is only relayed, so listeners are responsible for leaving full screen.
                dispatchHideCustomView()
            }

            override fun onShowCustomView(
                view: View?,
                callback: WebChromeClient.CustomViewCallback?
            ) {
                Logger2.LoggerDefaults.error(VisionLogger, logTag, "video view entering full screen")
                // The view and callback are passed on unchanged, leaving listeners to display the
                // view and later call the callback.
                dispatchShowCustomView(view, callback)
            }

        })
    }
}
