/*
 * Shows a video web view inside a frame, with a waiting image, an error image and an optional
 * click-blocking overlay, all taken from an inflated binding. Every constructor runs initView,
 * which inflates and attaches the binding and then installs a WebViewClient. For each page load,
 * onPageStarted clears an error flag, onReceivedError may set it, and onPageFinished reads it to
 * show either the web view or the error image. Start, finish and error events are also relayed to
 * registered WebClientCallback listeners, and every navigation request is refused.
 */
package com.lanrilor.pelmetra.ui.components.video

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.URLUtil
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import app.logging4.Logger2
import app.logging4.VisionLogger
import app.ui.binding2.WebVideoLayoutBinding
import com.lanrilor.pelmetra.core.R
import java.util.Collections
import webview.WebClientCallback

class WebBasedVideoLayout : FrameLayout {
    private val logTag: String = "WebBasedVideoLayout"

    /**
     * Assigned in initView, which every constructor calls, so it is set before any other member
     * can use it.
     */
    @VisibleForTesting
    lateinit var binding: WebVideoLayoutBinding
        private set

    /**
     * Becomes true once setPlaceholderClickListener runs, and nothing in this class resets it.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    var userClickOnVideoBlocked = false
        private set

    /**
     * Duplicates are allowed, so a listener added twice gets each event twice, and one remove
     * drops only one copy.
     */
    @VisibleForTesting
    internal val videoLoadCallbackListeners =
        Collections.synchronizedList(ArrayList<WebClientCallback>())

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    /**
     * Renders the web based video placeholder and adds the click listener to it
     * @param listener to be attached to the video placeholder
     */
    fun setPlaceholderClickListener(listener: OnClickListener? = null) {
        // This happens even with the default null listener, so the overlay shows and the flag is
        // set either way.
        binding.clickInterceptor.visibility = VISIBLE
        binding.clickInterceptor.setOnClickListener(listener)
        userClickOnVideoBlocked = true
    }


    fun initView(context: Context) {
        // Inflated with no parent, so the root's own layout size attributes are ignored and
        // addView gives it the FrameLayout defaults.
        binding = WebVideoLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        // Must come after inflation, because the client is attached to binding.webView.
        setupWebViewClient()
    }

    open fun clear(){
        // no-op by default
    }

    /**
     * Adds a callback for video load events.
     * If the video is unavailable there is a graphic which is displayed
     */
    fun addVideoLoadCallbackListener(listener: WebClientCallback): Boolean {
        // The result is that of List.add, which for this ArrayList-backed list is true.
        return videoLoadCallbackListeners.add(listener)
    }

    fun removeVideoLoadCallbackListener(listener: WebClientCallback): Boolean {
        // Returns false when the listener was not registered.
        return videoLoadCallbackListeners.remove(listener)
    }

    fun setupWebViewClient() {
        binding.webView.setWebViewClient(object : WebViewClient() {

            // Shared by the callbacks of this one client instance and scoped to one page load:
            // cleared on start, set on a matching error, read on finish.
            var hasError = false

            @RequiresApi(Build.VERSION_CODES.M)
            fun dispatchError(url: String?, errorCode: Int?, errorMsg: String?) {
                // The list lock is held for the whole loop, so adds and removes from other threads
                // wait until every listener has been called.
                synchronized(videoLoadCallbackListeners as Object) {
                    videoLoadCallbackListeners.forEach { it.onReceivedError(url, errorCode, errorMsg) }
                }
            }

            fun dispatchPageFinished(finishedUrl: String?) {
                synchronized(videoLoadCallbackListeners as Object) {
                    videoLoadCallbackListeners.forEach { it.onPageFinished(finishedUrl) }
                }
            }

            fun dispatchPageStarted(loadedUrl: String?) {
                synchronized(videoLoadCallbackListeners as Object) {
                    videoLoadCallbackListeners.forEach { it.onPageStarted(loadedUrl) }
                }
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // show either the video or the error placeholder, depending on whether an error was received
                if (!hasError) {
                    Logger2.LoggerDefaults.debug(
                        VisionLogger,
                        logTag,
                        "Video rendered fine. Showing webView"
                    )
                    // The waiting image is hidden in both branches, so it is seen only until the
                    // first page finishes.
                    binding.waitForVideoImage.visibility = View.GONE
                    binding.errorLoadingImage.visibility = View.GONE
                    binding.webView.visibility = View.VISIBLE
                } else {
                    Logger2.LoggerDefaults.debug(
                        VisionLogger,
                        logTag,
                        "Error loading video. Showing error placeHolder"
                    )
                    binding.errorLoadingImage.visibility = View.VISIBLE
                    binding.webView.visibility = View.GONE
                    binding.waitForVideoImage.visibility = View.GONE
                }

                Logger2.LoggerDefaults.debug(VisionLogger, logTag, "finished loading page $url")
                // Listeners are told only after the visibility change, so they see the final
                // state.
                dispatchPageFinished(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Logger2.LoggerDefaults.debug(VisionLogger, logTag, "started loading page $url")
                // Cleared on each start, so a failure from an earlier load cannot mark the new
                // page as failed.
                hasError = false
                dispatchPageStarted(url)
            }


            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                e: WebResourceError?
            ) {
                super.onReceivedError(view, request, e)
                Logger2.LoggerDefaults.warn(
                    VisionLogger,
                    logTag,
                    "error with code ${e?.errorCode}, and description ${e?.description} attempting to load ${request?.url}"
                )
                // Set before dispatch so the following onPageFinished shows the error image.
                // The page is generated HTML holding the video in an iframe, so the iframe's own
                // document counts as well as the main frame; other sub-resources do not.
                val videoSrc = binding.webView.lastLoadedUrl?.let {
                    if (URLUtil.isNetworkUrl(it)) it else "https://$it"
                }
                // If the request is null and no URL was loaded, both sides of the comparison are
                // null and equal, so the flag is still set.
                if (request?.isForMainFrame == true ||
                    request?.url?.toString()?.trimEnd('/') == videoSrc?.trimEnd('/')) hasError = true
                // Listeners get every resource error, including those that leave hasError false.
                dispatchError(request?.url?.toString(), e?.errorCode, e?.description?.toString())
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true cancels the navigation, and a short message is shown for each
                // attempt.
                Logger2.LoggerDefaults.error(
                    VisionLogger,
                    logTag,
                    "Blocking user from redirecting to another URL"
                )
                Toast.makeText(context, R.string.restrict_loading_another_video, Toast.LENGTH_SHORT)
                    .show()
                return true
            }

            // The String overload also refuses every URL, but logs nothing and shows no message.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return true
            }
        })
    }

    fun setVideoUrl(url: String){
        // The view records the URL as lastLoadedUrl, which onReceivedError compares against failed
        // requests.
        binding.webView.loadVideoUrl(url)
    }
}
