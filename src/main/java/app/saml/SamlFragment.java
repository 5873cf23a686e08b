/*
 * Runs a web-based SAML login inside a WebView. The page URL arrives as a fragment argument and is
 * loaded after cookies are cleared. The embedded SamlWebViewClient catches the enroll redirect,
 * which carries a token query parameter. That token is stored through KeyGuardCache, wrapped into
 * credentials and sent to CredentialsValidationChain with this fragment, whose onSuccess and
 * onFailed report to the host activity through StatusCallback. A failure shows an error and
 * reloads the page, and HTTP auth challenges are answered through a username and password dialog.
 */
package app.saml;

import ui.ViewUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.callback.StatusCallback;

import app.support.AppResources;

import app.sdk.auth.Credentials2;
import app.util.Logger;

import app.util.ShareLogUtil;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import androidx.annotation.NonNull;

import login.chain.CredentialsValidationChain;

import app.crypto4.KeyGuardCache;

public class SamlFragment extends Fragment implements SDKContextListeners.Callback {

    public static final String PARAM_ARG = "param1";
    public static final String LOG_TAG = "Login: Saml Fragment: ";

    public WebView webView;
    public ProgressBar progressBar;

    public StatusCallback loginCallback;
    public String samlUrl;

    /**
     * This factory puts the URL into the arguments that onViewCreated reads. A fragment created
     * without it has null getArguments() there.
     */
    public static SamlFragment newInstance(String param1) {
        SamlFragment fragment = new SamlFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_ARG, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the host activity does not implement StatusCallback.
        loginCallback = (StatusCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes. onAttach runs again with the new
        // activity and replaces loginCallback.
        this.setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layouts.saml_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        samlUrl = getArguments().getString(PARAM_ARG);
        progressBar = (ProgressBar) view.findViewById(AppResources.Ids.page_load_progress);

        webView = (WebView) view.findViewById(AppResources.Ids.saml_webview);
        // The WebView stays hidden until onPageFinished makes it visible, so nothing shows before
        // the first page completes.
        ViewUtils.setVisibility(webView, View.GONE);

        // The client and settings must be in place before loadSamlPage, so that the first load
        // already passes through SamlWebViewClient.
        configureWebView();

        loadSamlPage();
    }

    /**
     * Attempt to validate the SITH credentials.
     */
    public final void validateAndInitiateLogin(String samlUrl) {
        Uri uri = Uri.parse(samlUrl);
        // A missing token parameter leaves sithToken null, and validation still runs with those
        // empty credentials.
        String sith = uri.getQueryParameter("token");

        char[] sithToken = null;
        if (sith != null) {
            sithToken = KeyGuardCache.storeCharKey(sith.toCharArray(), 101);
        }
        Logger.debug(LOG_TAG, "Enter validateAndInitiateLoginTask()");

        SDKContextListeners.Credentials request = new SDKContextListeners.Credentials(new Credentials2("", sithToken), 3);
        new CredentialsValidationChain(this).validateCredentials(request);
    }

    /**
     * @return true if the fragment has an activity and is added.
     */
    public final boolean isFragmentReady() {
        return getActivity() != null && isAdded();
    }

    /**
     * Load the SITH saml login page in the webview.
     */
    public final void loadSamlPage() {
        // A null or empty URL loads nothing and leaves the WebView hidden.
        if (!TextUtils.isEmpty(samlUrl)) {
            // Stopping any load in progress and wiping cookies first makes each attempt, including
            // reloads after a failure, start without the earlier session's cookies.
            webView.stopLoading();
            clearCookies(getActivity());
            webView.loadUrl(samlUrl);
        }
    }

    /**
     * Clear all cookies of the webview.
     */
    public final void clearCookies(Context context) {
        // removeAllCookies runs asynchronously with no completion callback here. flush then asks
        // CookieManager to persist the current cookie state.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * Configure the SITH saml login webview.
     */
    public final void configureWebView() {
        webView.setWebViewClient(new SamlWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });

    }

    @Override
    public void onSuccess(int reqCode, Object value) {
        // Success hands control back to the host through onClearRequested, and the page is not
        // reloaded.
        loginCallback.onClearRequested();
        Logger.verbose(LOG_TAG, "SITHSaml authentication succeeded");
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        // SDK_INITIALIZE_FAILED_UNKNOWN_FORMAT clears with APP_INITIALIZATION_FAILED and returns
        // early, skipping the logging, share-log enabling and menu refresh below. Other statuses
        // show the numeric code and reload the page.
        if (isFragmentReady()) {
            if (e.getStatusCode() == SDKStatusCode.SDK_INITIALIZE_FAILED_UNKNOWN_FORMAT) {
                loginCallback.onCleared(ClearReasonCode.APP_INITIALIZATION_FAILED);
                return;
            }
            notifyErrorAndReload(getString(AppResources.StringRes.awsdk_unexpected_lanrilor_exception, String.valueOf(e.getStatusCode().getCode())));
        }
        Logger.verbose(LOG_TAG, "SITHSaml authentication failed");
        // Runs even when the fragment is detached; only the menu refresh needs an attached
        // activity.
        ShareLogUtil.INSTANCE.setEnabled(true);
        if (isFragmentReady()) {
            requireActivity().invalidateOptionsMenu();
        }
    }

    public class SamlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from navigating to the enroll URL and starts
            // credential validation instead. All other URLs get the default handling.
            if (url.startsWith("lanrilor://enroll?")) {
                validateAndInitiateLogin(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, @NonNull final HttpAuthHandler handler,
                                              String host, String realm) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            final View dialogView = inflater.inflate(AppResources.Layouts.saml_auth_dialog, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            // The dialog cannot be cancelled by back press or an outside touch, so only one of the
            // two buttons resolves the handler. OK proceeds with the typed credentials, and Cancel
            // cancels the request.
            dialogBuilder.setView(dialogView)
                    .setTitle(getString(AppResources.StringRes.awsdk_enter_credentials_heading))
                    .setCancelable(false)
                    .setPositiveButton(getString(AppResources.StringRes.awsdk_ok), (dialogInterface, i) -> {
                        EditText userName = dialogView.findViewById(AppResources.Ids.username);
                        EditText password = dialogView.findViewById(AppResources.Ids.password);
                        handler.proceed(userName.getText().toString(), password.getText().toString());
                        dialogInterface.dismiss();
                    }).setNegativeButton(getString(AppResources.StringRes.awsdk_cancel), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        handler.cancel();
                    });
            dialogBuilder.show();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // INVISIBLE keeps the bar's layout space. Revealing the WebView here ends the hidden
            // state set in onViewCreated.
            progressBar.setVisibility(View.INVISIBLE);
            ViewUtils.setVisibility(view, View.VISIBLE);
        }
    }

    /**
     * Report the error message and reload the Saml page.
     *
     * @param message Error message to be shown.
     */
    public final void notifyErrorAndReload(String message) {
        loginCallback.showError(message);
        // loadSamlPage works on the WebView, which must happen on the UI thread, hence
        // runOnUiThread. getActivity() is non-null here only because onFailed checks
        // isFragmentReady first.
        getActivity().runOnUiThread(this::loadSamlPage);
    }
}
