/*
 * Runs a WebView sign-in flow that closes itself once authorization succeeds. onCreate clears
 * cache and cookies, enables JavaScript and storage, builds the login URL from the server
 * configuration and an optional email extra, and hands callback objects to a web view client
 * before loading or restoring the page. The client reports progress, SSL errors, invalid redirects
 * and received codes through those callbacks. Codes go to the authentication service along with a
 * weak reference to the progress handler, whose onSuccess finishes the activity and whose
 * onFailure shows a retry dialog. On destroy, an unfinished authorization is reported to the
 * service with null arguments.
 */
package com.vmware.ws1.wha.authorize

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import com.lanrilor.pelmetra.ui.activities.BaseSplashActivity
import com.vmware.ws1.lorvemex.HubService
import app.support.AppResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.util.Logger as LanriLorLogger
import app.pelmetra.ui.RuntimeAnnotation
import java.lang.ref.WeakReference

/**
 * Activity to allow user to login to VMAccess via webView. After successful authentication this
 * activity finishes.
 *
 */
@RuntimeAnnotation
open class VMAccessLoginActivity : BaseSplashActivity(), KoinComponent {

    /**
     * Assigned in onCreate before loadAuthUrl runs; the retry button in displayErrorDialog reads
     * it too, so it must be set before any page load or dialog.
     */
    private lateinit var mVIDMUrl: String

    private var mWebView: WebView? = null
    private lateinit var mWebViewClient: VMAccessWebViewClient

    private var mLoadingLayout: View? = null
    /**
     * The field keeps this handler strongly reachable, because the authentication service only
     * receives it through a WeakReference.
     */
    private lateinit var mProgressHandler: IPageLoadingHandler
    private lateinit var mPageRefresher: IPageRefresherHandler

    /**
     * Clear all webview cookies from the CookieManager.
     */
    private fun clearCookies(@Suppress("UNUSED_PARAMETER") context: Context) {
        // removeAllCookies runs asynchronously and is given no callback; flush then writes the
        // cookie store to persistent storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    override fun getSplashTheme(): Int {
        return AppResources.Styles.SimplifiedEnrollmentLoginTheme_EULA
    }

    /**
     * Disable the BACK button on this activity only
     */
    override fun onBackPressed() {
        // do nothing
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the window before the
        // layout is inflated.
        setTheme(AppResources.Styles.SDKSplashTheme)
        super.onCreate(savedInstanceState)
        setContentView(AppResources.Layouts.vidm_login)
        supportActionBar?.hide()

        mWebView = findViewById(AppResources.Ids.vidm_login_web_view)
        // Clearing the disk cache together with the cookies means each launch starts without a
        // previous web session.
        mWebView?.clearCache(true)
        clearCookies(this)

        mLoadingLayout = findViewById(AppResources.Ids.loading_layout_auth)
        mWebView?.settings?.javaScriptEnabled = true

        mWebView?.settings?.domStorageEnabled = true
        mWebView?.settings?.databaseEnabled = true

        // The helper's agent string is appended after the WebView default, with a single space
        // between them.
        mWebView?.settings?.userAgentString = mWebView?.settings?.userAgentString + " " +
                get<VIDMRequestBuildHelper>().getUserAgent()

        // Null when the intent carries no extra; the value is passed to the URL builder unchanged.
        val emailAddress: String? = intent.getStringExtra(EMAIL_ADDRESS)

        mVIDMUrl = get<VMAccessUrlBuilder>().getVidmUrl(
            get<IServerConfigurationProvider>().getVIDMUrl(),
            emailAddress,
            false
        )

        LanriLorLogger.verbose(TAG, "Vidm login url: $mVIDMUrl")
        // View changes and finish are posted to the main thread through execute. onFailure needs
        // no such post because displayErrorDialog posts its own dialog.
        mProgressHandler = object : IPageLoadingHandler {
            override fun showLoading() {
                execute(Runnable {
                    mWebView?.visibility = View.GONE
                    mLoadingLayout?.visibility = View.VISIBLE
                })
                LanriLorLogger.verbose(TAG, "show loading")
            }

            override fun hideLoading() {
                execute(Runnable {
                    mWebView?.visibility = View.VISIBLE
                    mLoadingLayout?.visibility = View.GONE
                })
                LanriLorLogger.verbose(TAG, "Hide loading")
            }

            override fun onSuccess() {
                execute(Runnable {
                    finish()
                })
            }

            override fun onFailure() {

                mWebView?.let { webView ->
                    displayErrorDialog(
                        webView, getString(
                            AppResources.StringRes
                                .awsdk_invalid_app_settings
                        )
                    )
                }
            }
        }

        // The refresher captures the Bundle passed to onCreate. After a recreation, refresh
        // therefore restores that saved state instead of loading the URL again.
        mPageRefresher = object : IPageRefresherHandler {
            override fun refresh() {
                loadAuthUrl(savedInstanceState)
            }
        }

        // If the service is not a VIDMAuthenticationService, the safe call skips authorization and
        // only the log line runs.
        val responseHandler = object : OnActivationCodeCallback {
            override fun onActivationCodeReceived(code: String?, activationCode: String?) {
                LanriLorLogger.info(TAG, "Received code and activation code, continuing vIDM auth.")

                val authenticationService = get<HubService.AuthenticationService>() as?
                        VIDMAuthenticationService

                authenticationService?.performPostLoginAuthorization(
                    code,
                    activationCode,
                    WeakReference(mProgressHandler)
                )
            }
        }

        val sslErrorResponseHandler = object : OnSSLErrorCallback {
            override fun onSSLErrorReceived(view: WebView) {
                displayErrorDialog(
                    view,
                    getString(AppResources.StringRes.ssl_connection_error)
                )
            }
        }

        val handler = object : OnInvalidRedirectCallback {
            override fun onInvalidRedirectReceived() {
                // This skips the dialog while the activity is finishing; displayErrorDialog
                // repeats the same check.
                if (!isFinishing) {
                    mWebView?.let { webView ->
                        displayErrorDialog(
                            webView, getString(
                                AppResources.StringRes
                                    .awsdk_message_server_resolution_failed
                            )
                        )
                    }
                }
            }
        }

        mWebViewClient = buildWebViewClient(
            responseHandler,
            mProgressHandler,
            sslErrorResponseHandler,
            mPageRefresher,
            handler
        )

        mWebView?.webViewClient = mWebViewClient
        loadAuthUrl(savedInstanceState)
    }

    /**
     * Open so that a subclass can supply its own client built from the same five callbacks.
     */
    open fun buildWebViewClient(
        authResponseHandler: OnActivationCodeCallback,
        progressHandler: IPageLoadingHandler,
        sslErrorResponseHandler: OnSSLErrorCallback,
        pageRefresher: IPageRefresherHandler,
        invalidRedirectHandler: OnInvalidRedirectCallback
    ): VMAccessWebViewClient {
        return VMAccessWebViewClient(
            authResponseHandler,
            progressHandler,
            sslErrorResponseHandler,
            pageRefresher,
            invalidRedirectHandler
        )
    }

    private fun loadAuthUrl(savedInstance: Bundle?) {
        if (savedInstance != null) {
            LanriLorLogger.info(TAG, "restore saved state")
            mWebView?.restoreState(savedInstance)
        } else {
            LanriLorLogger.info(TAG, "Load auth url " + Uri.parse(mVIDMUrl).path)
            mWebView?.loadUrl(mVIDMUrl)
        }
    }

    /**
     * Each call launches on a new scope bound to Dispatchers.Main, so the runnable runs later on
     * the main thread, not before execute returns.
     */
    private fun execute(runnable: Runnable) {
        CoroutineScope(Dispatchers.Main).launch {
            runnable.run()
        }
    }

    open fun displayErrorDialog(
        view: WebView,
        errorDescription: String
    ) {
        // The dialog cannot be cancelled, so Retry is its only button and dismissing it always
        // clears cookies and reloads the login URL in the given view.
        if (!isFinishing) {
            execute(Runnable {
                AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(getString(AppResources.StringRes.request_failed_title))
                    .setMessage(errorDescription)
                    .setPositiveButton(getString(AppResources.StringRes.retry)) { _, _ ->
                        clearCookies(this)
                        view.loadUrl(mVIDMUrl)
                    }
                    .show()
            })
        }
    }

    /**
     * Before the base teardown, any authorization not yet complete is passed to the service with a
     * null code, a null activation code and a null handler.
     */
    override fun onDestroy() {
        val authenticationService = get<HubService.AuthenticationService>() as?
                VIDMAuthenticationService

        (get<HubService.AuthenticationService>() as? VIDMAuthenticationService)
            ?.let { vidmService ->
                if (!vidmService.isVidmAuthComplete()) {
                    LanriLorLogger.info(TAG, "VIDM Auth not complete")
                    authenticationService?.performPostLoginAuthorization(null, null, null)
                }
            }

        super.onDestroy()
    }

    companion object {
        private const val TAG = "VMAccessLoginActivity"
        /**
         * The intent extra key that onCreate reads for the email passed to the URL builder.
         */
        const val EMAIL_ADDRESS = "EmailAddress"
    }
}
