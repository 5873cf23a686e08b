/*
 * Keeps one process-wide listener that relays gateway status and error codes to a login view and
 * drives the fetch of a client certificate. A view is attached through bindView as a weak
 * reference, and its application context is kept for later tasks. Before any UI call, the code
 * checks that the reference is live and that the view's context, cast to Activity, is not
 * finishing. onStatusChange forwards each state to the view and then maps states 1 and 2 to
 * connecting steps, 3 to proxy start and 4 to proxy stop. onError maps codes from 100 to 198 to
 * dialogs. Codes 113, 114 and 117 offer a dialog whose button calls requestClientCert. That call
 * queues a FetchMagCertificateTask on the owned TaskManager, and the result comes back to
 * onTaskComplete. On success, onTaskComplete stores and applies the certificate; on failure, it
 * posts onError(114) to the main thread, which offers the fetch dialog again.
 */
package com.lanrilor.gateway;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.koin.KoinSetup;
import app.login.task.FetchMagCertificateTask;
import app.sdk.auth.DialogHelper;
import app.sdk.auth.SdkLoginCallback;
import app.task2.TaskListener;
import app.task2.TaskManager;
import app.util.Logger;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.gateway.cert.ClientCertRequestMessage;
import com.lanrilor.gateway.config.GatewayConfigManager;
import com.lanrilor.gateway.config.MagConfiguration;
import com.lanrilor.gateway.datamodel.GatewayDataModel;
import com.lanrilor.gateway.enums.ProxySetupType;
import com.lanrilor.proxy.SignatureCache;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.SDKContext;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

import org.koin.java.KoinJavaComponent;

import java.lang.ref.WeakReference;

import network.config.R;

public class AWBaseGatewayStatusListener implements IGatewayStatusListener, TaskListener {
    /**
     * Created lazily by getInstance and never cleared here.
     */
    public static AWBaseGatewayStatusListener instance;
    public Context context;
    /**
     * Owned by this listener. The constructor registers the listener on it, so a certificate task
     * offered through requestClientCert reports back to onTaskComplete.
     */
    public final TaskManager statusNotifier = new TaskManager();
    public WeakReference<SdkLoginCallback> viewRef;

    public final boolean isMagErrorCode(int i) {
        // Accepts 100 to 198 inclusive. For example, 111 is a MAG code, while 199 and 500 are not.
        return i >= 100 && i < 199;
    }

    public AWBaseGatewayStatusListener() {
        this.statusNotifier.registerListener(this);
    }

    public static synchronized AWBaseGatewayStatusListener getInstance() {
        // Locks the class object, the same monitor the synchronized static method already holds,
        // so at most one instance is ever created.
        synchronized (AWBaseGatewayStatusListener.class) {
            AWBaseGatewayStatusListener current = instance;
            if (current != null) {
                return current;
            }
            AWBaseGatewayStatusListener created = new AWBaseGatewayStatusListener();
            instance = created;
            return created;
        }
    }

    /**
     * The view must be non-null. If its context is null, context becomes null, and
     * requestClientCert and onTaskComplete then pass that null on.
     */
    public synchronized void bindView(SdkLoginCallback view) {
        this.viewRef = new WeakReference<>(view);
        Context viewContext = view.getContext();
        Context appContext = null;
        if (viewContext != null) {
            appContext = viewContext.getApplicationContext();
        }
        this.context = appContext;
    }

    public synchronized void unbindView() {
        // Only the view reference is dropped; the application context captured by bindView stays
        // set.
        this.viewRef = null;
    }

    @Override
    public synchronized void onStatusChange(int state) {
        Activity activity;
        Logger.debug("Proxy", "listener: onProxyStateChange() state-" + state);
        WeakReference<SdkLoginCallback> weakReference = this.viewRef;
        // The view's context is cast to Activity, so a bound view must have an Activity context,
        // or a ClassCastException follows. The view gets the raw state before the state-specific
        // handling below.
        if (!(weakReference == null || weakReference.get() == null || (activity = (Activity) this.viewRef.get().getContext()) == null || activity.isFinishing())) {
            this.viewRef.get().proxyStatusUpdated(state);
        }
        if (state == 1 || state == 2) {
            // States 1 and 2 both go to handleConnectingStatus, which tells them apart. Any state
            // outside 1 to 4 is only forwarded to the view.
            handleConnectingStatus(state);
        } else if (state == 3) {
            handleProxyStart();
        } else if (state == 4) {
            handleProxyStop();
        }
    }

    public void handleProxyStart() {
        Logger.debug("Proxy", "onProxyStartComplete()");
        WeakReference<SdkLoginCallback> weakReference = this.viewRef;
        if (weakReference != null && weakReference.get() != null) {
            Activity activity = (Activity) this.viewRef.get().getContext();
            if (activity != null && !activity.isFinishing()) {
                // On proxy start, the view is sent onLoginCancelled, provided its activity is
                // still live.
                this.viewRef.get().onLoginCancelled();
            }
        }
    }

    public void handleProxyStop() {
        Logger.debug("Proxy", "onProxyStopComplete()");
    }

    public final void handleConnectingStatus(int status) {
        WeakReference<SdkLoginCallback> weakReference = this.viewRef;
        if (weakReference != null && weakReference.get() != null) {
            Activity activity = (Activity) this.viewRef.get().getContext();
            if (activity != null && !activity.isFinishing()) {
                // For status 2, the step text depends on the proxy type held by the
                // GatewayDataModel from Koin. MAG shows the MAG message, basic username/password
                // and PACV2 show the standard-proxy message, and any other type shows nothing.
                // Status 1 always shows the MAG message.
                if (status == 2) {
                    Context appContext = (Context) KoinJavaComponent.get(Context.class);
                    // The lambda supplies the Koin parameters built from the application context
                    // for the lookup of the data model.
                    GatewayDataModel model = (GatewayDataModel) KoinJavaComponent.get(GatewayDataModel.class, null, () -> getGatewayDataModel(appContext));
                    ProxySetupType setupType = model.getProxyType();
                    if (setupType == ProxySetupType.MAG) {
                        this.viewRef.get().onLoginStep(R.string.awsdk_connection_to_mag);
                    } else if (setupType == ProxySetupType.BASIC_USERNAME_PASSWORD || setupType == ProxySetupType.PACV2) {
                        this.viewRef.get().onLoginStep(R.string.awsdk_configuring_std_proxy);
                    }
                } else if (status == 1) {
                    this.viewRef.get().onLoginStep(R.string.awsdk_connection_to_mag);
                }
            }
        }
    }

    /**
     * Wraps the given context into a Koin ParametersHolder, so the data model lookup above is
     * resolved with that context as its parameter.
     */
    public static ParametersHolder getGatewayDataModel(Context context) {
        return ParametersHolderKt.parametersOf(context);
    }

    @Override
    public synchronized void onError(int errorId) {
        Activity activity;
        if (isMagErrorCode(errorId)) {
            WeakReference<SdkLoginCallback> weakReference = this.viewRef;
            if (weakReference != null && weakReference.get() != null) {
                Activity currentActivity = (Activity) this.viewRef.get().getContext();
                if (currentActivity != null && !currentActivity.isFinishing()) {
                    // The activity checks inside each case repeat the outer check and always pass
                    // here. Every shown error (111, 115, 119 and the default) also stops the web
                    // view loading before the dialog appears.
                    switch (errorId) {
                        case 111:
                            if (currentActivity != null && !currentActivity.isFinishing()) {
                                stopWebViewLoading();
                                showErrorDialog(currentActivity.getString(R.string.awsdk_mag_error_incorrect_device_time), currentActivity);
                                return;
                            }
                            return;
                        case 113:
                        case 114:
                        case 117:
                            // These three codes share the dialog that offers a certificate fetch
                            // instead of a plain error.
                            showMagErrorDialog(currentActivity, errorId);
                            return;
                        case 115:
                            if (currentActivity != null && !currentActivity.isFinishing()) {
                                stopWebViewLoading();
                                // The dialog shows the code minus 100, so error 115 is displayed
                                // as 15.
                                showErrorDialog(String.format(currentActivity.getString(R.string.awsdk_mag_error_not_compliant), new Object[]{Integer.valueOf(errorId - 100)}), currentActivity);
                                return;
                            }
                            return;
                        case 119:
                            if (currentActivity != null && !currentActivity.isFinishing()) {
                                stopWebViewLoading();
                                showErrorDialog(currentActivity.getString(R.string.awsdk_mag_error_server_cert_not_trusted), currentActivity);
                                return;
                            }
                            return;
                        default:
                            if (currentActivity != null && !currentActivity.isFinishing()) {
                                stopWebViewLoading();
                                // The company name and the shortened code are both put into the
                                // message, so for example 104 is shown as 4.
                                showErrorDialog(String.format(currentActivity.getString(R.string.awsdk_mag_error_unknown), new Object[]{currentActivity.getString(R.string.awsdk_company), Integer.valueOf(errorId - 100)}), currentActivity);
                                return;
                            }
                            return;
                    }
                }
            }
        } else {
            WeakReference<SdkLoginCallback> weakReference = this.viewRef;
            if (weakReference != null && weakReference.get() != null && (activity = (Activity) this.viewRef.get().getContext()) != null && !activity.isFinishing()) {
                // Outside the MAG range, only 500, 302 and the tunnel config-not-found status code
                // produce a dialog; other codes are silently ignored.
                if (errorId == 500 || errorId == SDKStatusCode.TUNNEL_SDK_CONFIG_NOT_FOUND.getCode() || errorId == 302) {
                    showErrorDialog(activity.getString(R.string.awsdk_tunnel_server_start_error), activity);
                }
            }
        }
    }

    @Override
    public synchronized void onTaskComplete(String requestId, TaskResult result) {
        Activity activity;
        // Main-looper handler used to reload the web view and to raise the follow-up error on the
        // UI thread, since this callback may arrive elsewhere.
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            if (result.isSuccess()) {
                String magCertificate = result.getPayload().toString();
                // commit writes synchronously, so the certificate is persisted before it is
                // applied below.
                KoinSetup.get(SDKContext.class).getSecurePreferences().edit().putString("mag_cert_data", magCertificate).commit();
                GatewayConfigManager configManager = GatewayConfigManager.getInstance();
                if (this.viewRef == null || this.viewRef.get() == null) {
                    activity = null;
                } else {
                    activity = (Activity) this.viewRef.get().getContext();
                }
                if (configManager != null) {
                    ((MagConfiguration) configManager.getProxyConfig()).setMagClientCertPKCS12Data(this.context, magCertificate, this.context.getPackageName());
                    // Cached signatures are cleared once the new certificate is in place.
                    SignatureCache.getInstance().clear();
                    if (activity != null && this.viewRef != null && this.viewRef.get() != null) {
                        this.viewRef.get().onLoginCancelled();
                        WebView webView = configManager.getWebView();
                        if (webView != null) {
                            // Reloads the page on the main thread so it is retried with the new
                            // certificate.
                            handler.post(() -> webView.reload());
                        }
                    }
                }
                // This runs whether or not a config manager exists. When one does, the view has
                // already received onLoginCancelled above.
                if (!(activity == null || this.viewRef == null || this.viewRef.get() == null)) {
                    this.viewRef.get().onLoginCancelled();
                }
                // A successful fetch returns here, so only failures and caught GatewayExceptions
                // reach the posted error below.
                return;
            }
        } catch (GatewayException e) {
            Logger.errorNoTagWithThrowable("Error:", e);
        }
        // reached when the fetch failed or the certificate could not be applied
        handler.post(() -> handleTunnelError());
    }

    private void handleTunnelError() {
        // 114 is one of the codes handled by showMagErrorDialog, so a failed fetch offers the user
        // another fetch.
        onError(114);
    }

    public void requestClientCert() {
        SDKContext sdkContext = (SDKContext) KoinJavaComponent.get(SDKContext.class);
        // Uses the context captured by bindView, so a view must have been bound first. Completion
        // is delivered to onTaskComplete through statusNotifier.
        this.statusNotifier.offerTask(new FetchMagCertificateTask(this.context, sdkContext.getSecurePreferences(), sdkContext.getSdkConfiguration(), new ClientCertRequestMessage(this.context, ""), true));
    }

    public final void showMagErrorDialog(Activity activity, int errorId) {
        if (activity != null && !activity.isFinishing()) {
            WeakReference<SdkLoginCallback> weakReference = this.viewRef;
            // The dialog appears only while the bound view reports itself active. Its button runs
            // onCertFetchConfirmed, which starts the fetch.
            if (weakReference != null && weakReference.get() != null && this.viewRef.get().isActive()) {
                stopWebViewLoading();
                Logger.debug("Proxy", "Showing MAG error dialog");
                DialogHelper.showSingleButtonDialog("", String.format(activity.getString(R.string.awsdk_mag_device_time_or_certificate_fetch_issue), Integer.valueOf(errorId - 100)), activity, (dialog, which) -> onCertFetchConfirmed(dialog, which), false);
            }
        }
    }

    public void stopWebViewLoading() {
        WebView webView;
        GatewayConfigManager configManager = GatewayConfigManager.getInstance();
        if (configManager != null && (webView = configManager.getWebView()) != null) {
            webView.stopLoading();
        }
    }

    /**
     * Shows fetch progress on the bound view, if any, before offering the fetch task.
     */
    private void onCertFetchConfirmed(DialogInterface dialog, int which) {
        WeakReference<SdkLoginCallback> weakReference = this.viewRef;
        SdkLoginCallback view = weakReference != null ? weakReference.get() : null;
        if (view != null) {
            view.onLoginStep(R.string.awsdk_client_cert_fetch_progress);
        }
        Logger.debug("Proxy", "client Cert needs to be fetched");
        // The fetch result arrives later in onTaskComplete, not here.
        requestClientCert();
    }

    public synchronized void showErrorDialog(String message, Activity activity) {
        // The activity's finishing state is not checked here, so callers check it first. The
        // dialog is skipped when no view is bound or the view is inactive.
        if (activity != null) {
            WeakReference<SdkLoginCallback> weakReference = this.viewRef;
            if (weakReference != null && weakReference.get() != null && this.viewRef.get().isActive()) {
                DialogHelper.showErrorInfo("", message, activity);
            }
        }
    }

    public synchronized void showTunnelProxyAuthDialog(String magServer, String proxyPort, int retryCount) {
        WeakReference<SdkLoginCallback> weakReference = this.viewRef;
        if (weakReference != null && weakReference.get() != null) {
            Activity activity = (Activity) this.viewRef.get().getContext();
            if (activity != null && !activity.isFinishing()) {
                // Passes the server, port and retry count straight to the view, but only while its
                // activity is live.
                this.viewRef.get().onLoginResult(magServer, proxyPort, retryCount);
            }
        }
    }
}
