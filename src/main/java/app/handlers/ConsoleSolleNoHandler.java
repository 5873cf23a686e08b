/*
 * Chain step that refreshes certificate pins for the console server and, in parallel, for the
 * hosts in the payload URLs from DcdManager's config. handle skips the step when the model has no
 * server URL. Otherwise it fetches when the pinning policy is not bypassed or the interval stored
 * under AD_PINS_KEY has passed. The console fetch reports back to onSuccess or onFailed here,
 * while the payload hosts are pinned on a background queue without waiting. A Boolean.TRUE result
 * records the refresh time. A network error, or a pinning failure while strict pinning is off,
 * lets the chain go on.
 */
package app.handlers;

import android.content.Context;
import android.text.TextUtils;

import com.lanrilor.solleno.PinningState;
import com.lanrilor.core.security.cdd.DcdManager;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.Callback;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.storage.entity.PinSource;
import com.lanrilor.storage.entity.PinVersion;

import app.velnefen.PinningPolicy;
import app.concurrent.BackgroundTaskQueue;
import app.pinning.SSLPinningTrustService;
import app.util.Logger;
import quavalix.QuavaLixRepository;
import cert.pinning.HostRecord;
import org.koin.java.KoinJavaComponent;
import login.chain.ChainDataProvider;
import sdk.prefs.SdkContextHolder;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Certificate pinning of the console host.
 */
public class ConsoleSolleNoHandler extends SdkBaseHandler implements Callback {
    /**
     * Model key for the time of the last console pin refresh; checked by isRefreshDue in handle
     * and written in onSuccess.
     */
    public static final String AD_PINS_KEY = "_ad_pins";
    public static final String TAG = "ConsoleSolleNoHandler";
    public SDKDataModel dataModel;
    public ChainDataProvider configuration;
    /**
     * Receives the failures that stop the chain.
     */
    public Callback callBack;

    public ConsoleSolleNoHandler(ChainDataProvider configuration, Callback callBack) {
        this.configuration = configuration;
        this.callBack = callBack;
    }

    /**
     * For each URI, inserts an AUTODISCOVERY host record with pin version V2 if the repository has
     * none for that host, then asks the trust service to fetch its pins. An existing record is
     * left untouched, but its pins are still fetched.
     */
    public static void pinAutodiscoveryHosts(List<URI> list,
                                             QuavaLixRepository quavaLixRepository,
                                             SSLPinningTrustService sslPinningTrustService) {
        for (URI v : list) {
            if (quavaLixRepository.findByHostname(v.getHost()) == null) {
                quavaLixRepository.insertHost(new HostRecord(v.getHost(), PinSource.AUTODISCOVERY, PinVersion.V2));
            }
            Logger.debug(TAG, "Fetch from AD.. for this url " + v.getHost());
            sslPinningTrustService.fetchFromAD(v.getHost());
        }
    }

    public final void fetchCddPins() {
        Logger.debug(TAG, "fetchCDDPins() called");
        QuavaLixRepository quavaLixRepository = (QuavaLixRepository) KoinJavaComponent.get(QuavaLixRepository.class);
        SSLPinningTrustService sslPinningTrustService = (SSLPinningTrustService) KoinJavaComponent.get(SSLPinningTrustService.class);
        try {
            // Both the current and the legacy payload URL are pinned; if either is malformed,
            // neither is submitted and only a warning is logged.
            List<URI> uriList = ListFactory.of(new URI(DcdManager.INSTANCE.getConfig().getPayloadUrl()), new URI(DcdManager.INSTANCE.getConfig().getLegacyPayloadUrl()));
            // Fire and forget: the chain does not wait for these hosts to be pinned.
            BackgroundTaskQueue.submit(() -> pinAutodiscoveryHosts(uriList, quavaLixRepository, sslPinningTrustService));
        } catch (URISyntaxException e) {
            Logger.warnWithThrowable(TAG, "fetchCDDPins: CDD Invalid URL", e);
        }
    }

    @Override
    public void handle(SDKDataModel model) {
        dataModel = model;
        reportProgress(model);
        // With no server URL there is nothing to pin, so the step is skipped.
        if (TextUtils.isEmpty(model.getServerUrl())) {
            handleNextHandler(model);
            return;
        }
        long timeInMillis = PinningState.getRefreshIntervalMillis();
        PinningPolicy policy = SdkContextHolder.getContext().getPinningPolicy();
        // An active policy fetches on every run; a bypassed one fetches only once the PinningState
        // interval has elapsed since the stored timestamp.
        if (!policy.isBypassed() || model.isRefreshDue(AD_PINS_KEY, timeInMillis, TimeUnit.MILLISECONDS)) {
            try {
                // The policy is switched on before the fetch, even when it was bypassed and only
                // the elapsed interval led into this branch.
                policy.setEnabled(true);
                mSdkContextHelper.fetchConsolePins(0, configuration.getContext(), model.getServerUrl(), this);
                // Payload host pinning starts only if fetchConsolePins returned without throwing;
                // on a throw, onFailed runs instead and those hosts are not pinned on this run.
                fetchCddPins();
            } catch (LanriLorSDKException ex) {
                onFailed(ex);
            }
        } else {
            handleNextHandler(model);
        }
    }

    @Override
    public void onFailed(final LanriLorSDKException ex) {
        Context context = (Context) KoinJavaComponent.get(Context.class);
        // No network, or a pinning failure while strict pinning is off, is tolerated and the chain
        // continues; any other error, including a pinning failure under strict pinning, stops the
        // chain.
        if (ex.getStatusCode() == SDKStatusCode.SDK_CONTEXT_NO_NETWORK
                || (ex.getStatusCode() == SDKStatusCode.SDK_CERT_PINNING_FAILED
                && !PinningState.isStrictPinningEnabled(context))) {
            handleNextHandler(dataModel);
        } else {
            Logger.errorWithThrowable(TAG, "exception while trying to cert pin console host ", ex);
            callBack.onFailed(ex);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object value) {
        // Only a TRUE result records the refresh time; any other result continues without it, so
        // the refresh is still due on the next run.
        if (value == Boolean.TRUE) {
            dataModel.setRefreshTimestamp(AD_PINS_KEY);
        }
        handleNextHandler(dataModel);
    }
}
