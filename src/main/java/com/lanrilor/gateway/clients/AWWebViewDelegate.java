/*
 * Answers the WebView callbacks behind AWWebViewClient: it starts geofencing on page start when
 * the SDK configuration enables it, answers HTTP auth challenges and serves client-certificate
 * requests. Auth challenges from the loopback host get the local proxy token; challenges from
 * other hosts pass through a handler chain (enrollment credentials, plus basic proxy credentials
 * for that proxy type) that ends in this class's handleRequest, which uses saved non-IA
 * credentials or shows one credentials dialog. Concurrent challenges for a host are queued in
 * DuplicateAuthHandler, and all of them proceed or cancel together through AuthDialogListener.
 * Certificate requests use the stored keystore when it holds the configured alias; otherwise
 * certificates are fetched behind a progress dialog, and a SCEP-pending request is parked in
 * pendingCert until certFetchCallback processes it.
 */
package com.lanrilor.gateway.clients;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ClientCertRequestHandler;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanrilor.gateway.auth.GatewayAuthenticator;
import com.lanrilor.gateway.clients.integrated_auth_handlers.BasicProxyHandler;
import com.lanrilor.gateway.clients.integrated_auth_handlers.EnrollmentCredentialHandler;
import com.lanrilor.gateway.clients.integrated_auth_handlers.IHttpHandler;
import com.lanrilor.gateway.clients.utils.DuplicateAuthHandler;
import com.lanrilor.gateway.clients.utils.IAAuthDialog;
import com.lanrilor.gateway.clients.utils.IACredentialsManagerFactory;
import com.lanrilor.gateway.clients.utils.UpdateCredentialsResult;
import com.lanrilor.gateway.config.GatewayConfigManager;
import com.lanrilor.gateway.enums.ProxySetupType;
import com.lanrilor.proxy.ProxyUtility;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.certificate.CertificateFetchResult;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.google.android.material.snackbar.Snackbar;

import certificate.auth.CertAuthHelper;
import certificate.auth.CertificateFetchCallback;
import certificate.auth.CertificateService;
import certificate.auth.CertificateServiceLocator;

import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;

import org.koin.java.KoinJavaComponent;

import sdk.prefs.SdkContextHolder;

import app.concurrent.ResultFuture;
import app.concurrent.TaskCallback;
import app.concurrent.TaskQueueManager;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import app.sdk.auth.Credentials2;

import app.landerel.AuthDataModel;
import app.landerel.AuthDataModelImpl;

import app.util.ByteUtils;
import app.util.Logger;
import app.util.UrlUtils;

import app.login.ui.RetryDialogFragment;

import resources.R;

import geofencing.GeofencingManager;

public class AWWebViewDelegate implements IHttpHandler {

    public static final String TAG = "AWWebViewDelegate";
    public static final String PIVD_PACKAGE = "com.lanrilor.pivd";
    public static final String MARKET_DETAILS_PREFIX = "market://details?id=";
    public static final String RELOAD_URL_EXTRA = "pivd_browser_reload_url";
    /**
     * Shown while certificates are fetched and dismissed by either fetch callback; a newer fetch
     * overwrites the reference.
     */
    public ProgressDialog progressDialog = null;

    /**
     * Holds one parked request, either a ClientCertRequest or a ClientCertRequestHandler; a new
     * SCEP-pending request cancels a different parked one before taking its place.
     */
    public Object pendingCert = null; // for storing cert request when waiting for SCEP
    public SDKContext sdkContext = null;
    public CertificateService certManager;

    public EnrollmentCredentialHandler enrollmentHandler;
    public BasicProxyHandler basicProxyHandler;
    public AuthDataModel credentialStore;
    /**
     * Reused across auth requests while it is visible; a new one is built only when none is
     * showing.
     */
    public IAAuthDialog authDialog;

    @SuppressWarnings("unused")
    public AWWebViewDelegate() {
        // Dependencies are resolved here, and initComponents is kept separate so tests can rebuild
        // the handlers and credential store.
        sdkContext = (SDKContext) KoinJavaComponent.get(SDKContext.class);
        certManager = CertificateServiceLocator.getInstance().getCertificateService();
        initComponents();
    }

    @VisibleForTesting
    public void initComponents() {
        credentialStore = new AuthDataModelImpl();
        enrollmentHandler = new EnrollmentCredentialHandler();
        basicProxyHandler = new BasicProxyHandler();
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag is read on every page start; geofencing starts only when the view's context is
        // an Activity, so a view built on another kind of context skips it.
        boolean geofenceEnabled = SdkContextHolder.getContext().getSdkConfiguration()
                .getBoolean("GeofencingSettingsV2", "EnableGeofencing");
        //Geofencing
        if (geofenceEnabled) {
            GeofencingManager geofencingManager = GeofencingManager.getInstance();
            Context context = view.getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                geofencingManager.startGeofencing(activity);
            }
        }
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Always false, so every URL loads inside the WebView.
        return false;
    }

    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler authHandler, final String host, String realm) {
        Logger.debug(TAG, "onReceivedHttpAuthRequest called for host "
                + host + "realm " + realm);
        GatewayConfigManager configManager = GatewayConfigManager.getInstance();

        final String cleanHost = UrlUtils.stripPort(UrlUtils.stripPrefixMarkers(host));
        // Loopback challenges come from the local proxy; they are answered with the internal token
        // and never reach the dialog chain.
        if ("127.0.0.1".equals(cleanHost)) {
            addProxyAuthData(authHandler, realm);
            return;
        }

        // The chain is chosen by proxy type and always ends at this class: MAG passes the view's
        // current URL, basic username/password inserts basicProxyHandler between the enrollment
        // handler and this class, and any other type goes enrollment, then this class, with an
        // empty URL.
        if (credentialStore.getProxyType() == ProxySetupType.MAG) {
            enrollmentHandler.setNextHandler(this)
                    .handleRequest(view, authHandler, cleanHost, realm, view.getUrl());
        } else if (credentialStore.getProxyType() == ProxySetupType.BASIC_USERNAME_PASSWORD) {
            enrollmentHandler.setNextHandler(basicProxyHandler.setNextHandler(this))
                    .handleRequest(view, authHandler, cleanHost, realm, "");
        } else {
            enrollmentHandler.setNextHandler(this)
                    .handleRequest(view, authHandler, cleanHost, realm, "");
        }
    }

    /**
     * Adds data required for proxy auth in the handler.
     */
    public void addProxyAuthData(HttpAuthHandler handler, String realm) {
        //If we have the reverse proxy in place and if the auth is from it
        if (ProxyUtility.isWithProxyAuthenticator() && "LocalProxyAuth".equals(realm)) {
            // Only a challenge with the realm "LocalProxyAuth" and the proxy authenticator in
            // place is answered, using a fixed username and the token from GatewayAuthenticator;
            // other realms leave the handler without proceed or cancel.
            Logger.debug(TAG, "Add Auth Data for AWWebView");
            handler.proceed("sdk_internal_client", GatewayAuthenticator.INSTANCE.getAuthToken()); /* set username = "sdk_internal_client" and passwd = unique token */

        }

    }

    /**
     * Handles the client certificate request.
     *
     * @param view Web view.
     */
    public void onReceivedClientCertRequest(final WebView view, ClientCertRequest handler) {
        Logger.debug(TAG, "Cert auth request called.");
        // Both overloads share handleClientCert, which accepts either request type as an Object.
        handleClientCert(handler, view);
    }

    /**
     * Handles the client certificate request.
     *
     * @param view Web view.
     */
    @SuppressWarnings("deprecation")
    public void onReceivedClientCertRequest(final WebView view, ClientCertRequestHandler handler, String host) {
        Logger.debug(TAG, "Cert auth request (<API 21) called for Host: " + host);
        handleClientCert(handler, view);
    }

    /**
     * Handler for Client Certificate
     *
     * @param certRequest - either {@code ClientCertRequest} or {@code ClientCertRequestHandler}
     * @param webView     - Web View
     */
    @SuppressLint("NewApi")
    public final void handleClientCert(Object certRequest, WebView webView) {
        // With cert auth not configured, the request is cancelled at once instead of leaving the
        // page waiting.
        if (!CertAuthHelper.isCertAuthConfigured()) {
            CertAuthHelper.cancelCertRequest(certRequest);
            return;
        }

        KeyStore keyStore = CertAuthHelper.loadKeyStore();
        // The loaded keystore is used directly only when it is non-null and the SDK keystore also
        // holds an entry under the alias saved in secure preferences as "awIACertAuthAlias";
        // otherwise certificates are fetched.
        if (keyStore != null && sdkContext.getKeyStore().containsEntry(sdkContext.getSecurePreferences().getString("awIACertAuthAlias", ""))) {
            CertAuthHelper.handleKeyStore(keyStore, certRequest);
        }else {
            Context context = webView.getContext();
            // An indeterminate, non-cancelable-by-design progress dialog covers the fetch; both
            // fetch callbacks dismiss it.
            progressDialog = ProgressDialog.show(context, null, context.getString(R.string.awsdk_authenticating), true);
            fetchCertificateAndProceed(context, webView, certRequest);
        }
    }

    public final void fetchCertificateAndProceed(Context context, WebView webView, Object certRequest) {
        CertAuthHelper.fetchCertificates(context, new SDKContextListeners.Callback() {
            @Override
            public void onSuccess(int keystoreId, Object o) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The fetched object is cast to KeyStore and used to answer the request.
                KeyStore keyStore = (KeyStore) o;
                CertAuthHelper.handleKeyStore(keyStore, certRequest);
            }

            @Override
            public void onFailed(LanriLorSDKException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The status code picks the fallback: cert fetch failure lets the user choose a
                // private key, SCEP pending parks the request, activation failure with the PIVD
                // app installed offers to launch it, and derived-credentials failure offers the
                // Play Store listing.
                SDKStatusCode statusCode = e.getStatusCode();
                PackageManager packageManager = context.getPackageManager();
                // The launch intent is null when the PIVD app is not installed, which disables the
                // activation branch.
                Intent pivdIntent = packageManager.getLaunchIntentForPackage(PIVD_PACKAGE);
                if (SDKStatusCode.SDK_CERT_FETCH_FAILED == statusCode) {
                    Logger.warnWithThrowable(TAG, "CertAuth: failed to retrieve cert from console for IA ", e);
                    CertAuthHelper.choosePrivateKey(context, certRequest);
                } else if (SDKStatusCode.SDK_ERROR_SCEP_PENDING == statusCode) {
                    //Wait for scep
                    if (pendingCert != null && pendingCert != certRequest) {
                        CertAuthHelper.cancelCertRequest(pendingCert);
                    }
                    // The request waits here until certFetchCallback sees a successful fetch.
                    pendingCert = certRequest;
                    certManager.addCallback(certFetchCallback);
                } else if (SDKStatusCode.SDK_DERIVED_CREDENTIALS_ACTIVATION_FAILURE == statusCode && pivdIntent != null) {
                    //Cred activation failed
                    // Extract url of site requesting client certificate, for reload if activation is success
                    String url = webView.getUrl();
                    if (url != null) {
                        // The page URL travels with the intent so the launched app can reload the
                        // page after activation.
                        pivdIntent.putExtra(RELOAD_URL_EXTRA, url);
                    }

                    String title = context.getString(R.string.activation_failure);
                    String message = context.getString(R.string.pivd_activate_cred);
                    String positiveLabel = context.getString(R.string.activate);
                    //show dialog to activate
                    showDialogFragment(webView, pivdIntent, title, message, positiveLabel);

                } else if (SDKStatusCode.SDK_DERIVED_CREDENTIALS_FAILURE == statusCode) {
                    //pivd not installed, open google play
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_DETAILS_PREFIX + PIVD_PACKAGE));
                    String title = context.getString(R.string.pivd_not_found);
                    String message = context.getString(R.string.pivd_install_playstore);
                    String positiveLabel = context.getString(R.string.install);
                    showDialogFragment(webView, intent, title, message, positiveLabel);
                }
            }

        }, SdkContextHolder.getContext().getSdkConfiguration());

    }

    /**
     * Runs only when a request is parked and the fetch succeeded: the keystore is reloaded, the
     * parked request is answered, pendingCert is cleared and the callback unregisters itself; any
     * other result keeps both in place.
     */
    public final CertificateFetchCallback certFetchCallback = new CertificateFetchCallback() {
        @Override
        public void onCertificateFetched(CertificateFetchResult fetchResult) {

            if (pendingCert != null && fetchResult.getStatus() == CertificateFetchResult.Status.SUCCESS) {
                //Certs was fetched so process request
                KeyStore keyStore = CertAuthHelper.loadKeyStore();
                CertAuthHelper.handleKeyStore(keyStore, pendingCert);
                //Reset pending
                pendingCert = null;
                //Remove callback
                certManager.removeCallback(certFetchCallback);
            }
        }
    };

    /**
     * The positive button starts the given intent and the cancel button only dismisses; the view's
     * context must be a FragmentActivity, because it is cast to reach the fragment manager.
     */
    public final void showDialogFragment(final View webView, @NonNull final Intent intent, @NonNull String title, @NonNull String message, @NonNull String positiveLabel) {
        final Context context = webView.getContext();
        final DialogInterface.OnClickListener onOkListener = (dialog, which) -> {
            context.startActivity(intent);
            dialog.dismiss();
        };

        final DialogInterface.OnClickListener onCancelListener = (dialog, which) -> dialog.dismiss();
        final String cancelTxt = webView.getContext().getResources().getString(R.string.cancel);

        DialogFragment fragmentDialog = new RetryDialogFragment(title, message, onOkListener, positiveLabel, onCancelListener, cancelTxt);
        fragmentDialog.setCancelable(true);
        fragmentDialog.show(((FragmentActivity) webView.getContext()).getSupportFragmentManager(), "AWWebView");
    }

    /**
     * Bound to the host of the request that opened the dialog; each action applies to every
     * handler queued for that host and then drops the host's entry, so the next challenge starts a
     * new queue.
     */
    public class AuthDialogListener implements IAAuthDialog.IADialogActionListener {

        public WebView webView;
        public String host;
        public String url;
        public HttpAuthHandler authHandler;

        @Deprecated
        public AuthDialogListener(WebView webView, String host, String url, HttpAuthHandler authHandler,boolean b) {
            this.webView = webView;
            this.host = host;
            this.url = url;
            this.authHandler = authHandler;
        }

        public AuthDialogListener(WebView webView, String host, String url, HttpAuthHandler authHandler) {
            this.webView = webView;
            this.host = host;
            this.url = url;
            this.authHandler = authHandler;
        }

        @Override
        public void onCancel() {
            //Close the dialog and cancel auth.
            DuplicateAuthHandler duplicateAuthHandler = DuplicateAuthHandler.getInstance();
            List<HttpAuthHandler> handlerList = duplicateAuthHandler.get(host);

            for (HttpAuthHandler authHandler : handlerList) {
                Logger.verbose(TAG, String.format("Cancelling authentication for : %s for host : %s", authHandler, host));
                // Every queued handler for the host is cancelled, not only the one that opened the
                // dialog.
                authHandler.cancel();
            }

            duplicateAuthHandler.remove(host);
        }

        @Override
        public void onSave(String username, char[] password) {
            // Credentials are saved only when both username and password are non-empty: IA-allowed
            // hosts go through updateCredentials, and other hosts are stored as non-IA credentials
            // for later reuse in handleRequest.
            if (!TextUtils.isEmpty(username) && !ByteUtils.isEmpty(password)) {
                //Save this in the app for future auth requests
                if (credentialStore.isAllowedHost(host)) {
                    updateCredentials(webView, username, password, host);
                } else {
                    credentialStore.storeNonIaCredentials(host, username, password);
                }
            }

            // The queued handlers proceed even when nothing was saved, for example with an empty
            // username.
            Logger.debug(TAG, "Proceeding with new user entered credentials.");
            DuplicateAuthHandler duplicateAuthHandler = DuplicateAuthHandler.getInstance();
            List<HttpAuthHandler> handlerList = duplicateAuthHandler.get(host);
            for (HttpAuthHandler authHandler : handlerList) {
                Logger.verbose(TAG, String.format("Authenticating : %s for host : %s", authHandler, host));
                // proceed takes strings, so the char[] password is turned into a String here.
                authHandler.proceed(username, new String(password));
            }
            duplicateAuthHandler.remove(host);
        }
    }

    @UiThread
    public final void updateCredentials(WebView webView, String username, char[] password, String host) {
        // The update runs on the "IA" task queue while a progress dialog blocks the UI; the
        // outcome maps to one snackbar message, for example FAILED_INCORRECT_PASSWORD shows the
        // incorrect-password text and stores nothing.
        ResultFuture<UpdateCredentialsResult> future = TaskQueueManager.getInstance().submitCallable("IA", () -> performCredentialUpdate(username, password));
        final Dialog dialog = ProgressDialog.show(webView.getContext(), null, webView.getContext().getString(R.string.awsdk_authenticating), true);
        future.whenComplete(new TaskCallback<UpdateCredentialsResult>() {
            @Override
            public void onFailure(Exception e) {
                dialog.dismiss();
                showSnackbarMessage(webView, "Updating credentials failed due to unexpected error.");
                Logger.errorWithThrowable(TAG, "Updating credentials failed.", e);
            }

            @Override
            public void onSuccess(UpdateCredentialsResult value) {
                dialog.dismiss();
                switch (value) {
                    case SUCCESS:
                        // Only SUCCESS records the username against the host; the password went to
                        // the credentials manager.
                        credentialStore.storeCredentials(host, username);
                        showSnackbarMessage(webView, "Updating credentials succeeded.");
                        break;
                    case FAILED_USERNAME_DIFFERENT:
                        showSnackbarMessage(webView, "Updating credentials failed. Incorrect username entered.");
                        break;
                    case FAILED_INCORRECT_PASSWORD:
                        showSnackbarMessage(webView, "Updating credentials failed. Incorrect password entered.");
                        break;
                    case FAILED_NETWORK_ERROR_DURING_VERIFICATION:
                        showSnackbarMessage(webView, "Updating credentials failed due to a network error.");
                        break;
                    case PARTIAL_SUCCESS_APP_LEVEL_SUCCESS_ANCHOR_APP_FAILED:
                        showSnackbarMessage(webView, "Credentials updated in this app. Failed to update credentials across all apps.");
                        break;
                }
            }
        });
    }

    public final void showSnackbarMessage(WebView view, String message) {
        // Snackbar.make searches up from the WebView for a suitable parent to attach the
        // long-duration message to.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /**
     * Runs on the task queue's thread, and any exception it throws reaches onFailure.
     */
    private static UpdateCredentialsResult performCredentialUpdate(String username, char[] password) throws Exception {
        return IACredentialsManagerFactory.INSTANCE.getIaCredentialsManager().updateCredentials(username, password);
    }

    /**
     * The default returns false, so AWWebViewClient falls back to the platform's error handling.
     */
    public boolean onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // No op default.
        return false;
    }

    /**
     * Final step of every auth chain, reached when the earlier handlers pass the request on.
     */
    @Override
    public void handleRequest(WebView webView, HttpAuthHandler authHandler, String host, String realm, String url) {
        IAAuthDialog.IADialogActionListener listener;

        Credentials2 nonIACredentials = credentialStore.getNonIACredentials(host);

        // Saved non-IA credentials are reused without a prompt only when the host is not
        // IA-allowed and the handler reports that stored credentials are usable; Android reports
        // false once they were rejected for this request, so a wrong saved password leads to the
        // dialog.
        if (!credentialStore.isAllowedHost(host) && nonIACredentials != null && authHandler.useHttpAuthUsernamePassword()) {
            authHandler.proceed(nonIACredentials.getUsername(), new String(nonIACredentials.getPassword()));
            return;
        }

        //Before showing the dialog, track this request.
        DuplicateAuthHandler duplicateAuthHandler = DuplicateAuthHandler.getInstance();
        // Every request is queued before the dialog decision, so a second challenge for the same
        // host while the dialog is up joins the list; for example, two frames challenging one host
        // give a list of two, one dialog, and onSave proceeds both.
        final List<HttpAuthHandler> handlerList = duplicateAuthHandler.get(host);
        if (handlerList != null && !handlerList.isEmpty()) {
            Logger.debug(TAG, String.format("Received duplicate auth request for %s. Handler : %s", host, authHandler));
            handlerList.add(authHandler);
            duplicateAuthHandler.add(host, handlerList);
        } else {
            List<HttpAuthHandler> newHandlerList = new ArrayList<>();
            newHandlerList.add(authHandler);
            duplicateAuthHandler.add(host, newHandlerList);
        }

        listener = new AuthDialogListener(webView, host, url, authHandler);

        // A new dialog is built whenever none is visible. Its host and listener come from the
        // request that opens it.
        if (authDialog == null || !authDialog.isShowing()) {
            authDialog = new IAAuthDialog(webView.getContext(), host, listener);
        }
        // When a dialog is already visible, the listener built above is not used, and a request
        // for the same host is answered through the shared queue instead.
        if (!authDialog.isShowing()) {
            authDialog.show();
        }
    }

}
