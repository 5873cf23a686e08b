package com.vmware.ws1.wha.authorize

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.annotation.Keep
import app.util.Logger as AppLog

/**
 * @param authResponseHandler listener for the auth response which contains an activation code
 * @param vidmAuthLoadingHandler listener to handle hide/show loading indicator
 * @param sslErrorResponseHandler listener to handle SSL errors
 * @param vidmPageRefresher listener to refresh the current page
 * @param invalidRedirectCallback listener to handle invalid redirects
 */
class VMAccessWebViewClient(
    val authResponseHandler: OnActivationCodeCallback,
    var vidmAuthLoadingHandler: IPageLoadingHandler,
    var sslErrorResponseHandler: OnSSLErrorCallback,
    private val vidmPageRefresher: IPageRefresherHandler,
    private val invalidRedirectCallback: OnInvalidRedirectCallback
) : WebViewClient() {

    companion object {
        private const val TAG = "VMAccessWebViewClient"
        const val CODE = "code"
        const val ACTIVATE = "awgb://oauth2"
        private const val REFERER = "Referer"

        const val BLANK_PAGE_URL = "about:blank"

        // URL paths
        const val CHOOSE_A_DIFFERENT_DOMAIN = "SAAS/auth/login?clearuserstore=true"
        const val TERMS_OF_USE = "SAAS/horizon/angular/app/termsofuse"
        const val WRONG_LOGIN_REDIRECT = "SAAS/auth/login"
        const val INVALID_LINK_TO_ADMIN_LOGIN = "SAAS/login/0"
        const val ACTIVATION_CODE = "activation_code"

        // Catalog redirect path
        const val CATALOG_UI_REDIRECT = "catalog-portal/ui"
    }

    /**
     * Starts with the indicator hidden until the first onPageStarted shows it.
     */
    init {
        vidmAuthLoadingHandler.hideLoading()
    }

    /**
     * Method handles overriding url redirections. It checks for the following: - Terms of use redirects, which are
     * loaded with a referer header. - Redirects with an activation code. The code parameters are passed on to authorize
     * the user. - Invalid or wrong login redirects, which cause the page to be refreshed. - Catalog redirects, which are
     * reported as invalid redirects.
     *
     * Returns true if url was overridden.
     */
    private fun handleUrlOverride(webView: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        AppLog.debug(TAG, "should override url for path ${uri?.path}")

        // Order matters: a url can match several cases, and only the first match runs.
        // CHOOSE_A_DIFFERENT_DOMAIN also contains the bare login path, so it must be tested before
        // the login checks.
        when {
            // Loads of the app's own loadUrl calls do not reach shouldOverrideUrlLoading, so
            // reloading the same url here does not loop.
            url.contains(TERMS_OF_USE) -> {
                displayTermsOfUse(webView, url)
                AppLog.debug(TAG, "Redirect received for terms of use $url")
            }

            // Either query value may be null when absent and is passed on as is.
            url.startsWith(ACTIVATE) -> {
                val code = uri.getQueryParameter(CODE)
                val activationCode = uri.getQueryParameter(ACTIVATION_CODE)
                authResponseHandler.onActivationCodeReceived(code, activationCode)
            }
            // same handling for both choose different domain and the redirect to wrong login
            // api / UI.
            url.contains(CHOOSE_A_DIFFERENT_DOMAIN) -> {
                AppLog.warn(TAG, "Invalid link from server - different domain required: $url")
                vidmPageRefresher.refresh()
            }
            url.contains(INVALID_LINK_TO_ADMIN_LOGIN) -> {
                AppLog.warn(TAG, "Invalid link from server: $url")
                vidmPageRefresher.refresh()
            }
            // endsWith matches only the bare login path. The built login url ends in its query, so
            // it never triggers a refresh here.
            url.endsWith(WRONG_LOGIN_REDIRECT) -> {
                AppLog.warn(TAG, "restarting login after wrong login redirect from server: $url")
                vidmPageRefresher.refresh()
            }
            url.contains(CATALOG_UI_REDIRECT) -> {
                AppLog.warn(TAG, "Catalog redirect received in authorization screen. $url")
                invalidRedirectCallback.onInvalidRedirectReceived()
            }
            else -> return false
        }

        // True stops the WebView from loading the url itself, which keeps it from trying to open
        // the awgb scheme.
        return true
    }

    @Keep
    fun displayTermsOfUse(view: WebView, url: String) {
        // Capacity 1, because only the Referer header is sent.
        val mapHeaders: MutableMap<String, String> = HashMap(1)
        mapHeaders[REFERER] = url
        view.loadUrl(url, mapHeaders)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        AppLog.info(TAG, "onLoadResource $url")

        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        vidmAuthLoadingHandler.hideLoading()
        AppLog.verbose(TAG, "onPageFinished $url")
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        AppLog.verbose(TAG, "onPageStarted $url")
        vidmAuthLoadingHandler.showLoading()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        AppLog.warn(TAG, "Webview onReceivedError: Request: ${request?.url} ")
        AppLog.warn(TAG, "Error details: ${error?.errorCode} - ${error?.description}")
        AppLog.warn(TAG, "Error details : ${request?.isRedirect} ${request?.method} ${request?.isForMainFrame}")
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        AppLog.warn(TAG, "Webview onReceivedHttpError: $errorResponse  ${request?.url}")
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The default handler cancels the request. The blank page then replaces any partly shown
        // content before the callback, which is skipped when view is null.
        super.onReceivedSslError(view, handler, error)
        AppLog.warn(TAG, "Webview onReceivedSslError: $error")
        view?.loadUrl(BLANK_PAGE_URL)
        view?.let { sslErrorResponseHandler.onSSLErrorReceived(it) }
    }

    /**
     * Method used to intercept URLs and determine if they contain an activation code. It also handles
     * overriding redirections.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        AppLog.info(TAG, "should override url ${request?.url} ${request?.isRedirect} ${request?.method}")

        // A null view returns false for default handling. A null request becomes "", which matches
        // no case.
        return view?.let {
            val url = request?.url?.toString() ?: ""
            shouldOverrideUrlLoading(it, url)
        } ?: false
    }

    /**
     * Below API N only this overload is called, and the newer one delegates here, so all url
     * handling runs through one path.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        AppLog.info(TAG, "should override url $url")
        var urlHandled = handleUrlOverride(view, url)
        if (!urlHandled) {
            AppLog.debug(TAG, "url can not be handled, let webview handle it")
            // The default returns false, so the WebView loads the url normally.
            urlHandled = super.shouldOverrideUrlLoading(view, url)
        }

        return urlHandled
    }
}
