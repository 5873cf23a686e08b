/*
 * Reports whether the auto discovery host and the stored device services host can each be reached
 * over a pinned connection. getPinningStatus first runs an asynchronous reachability check on the
 * given host and then queues buildStatusList. buildStatusList sends one request to each host only
 * when the network is reported reachable or connected; otherwise it marks both hosts unreachable.
 * Both request methods set the PinningState strict override before sending and clear it in a
 * finally block, so the override is cleared even when the send throws.
 */
package com.lanrilor.solleno;

import android.content.Context;
import android.net.Uri;

import com.lanrilor.solleno.service.ADPinnedPublicKeyMessage;
import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.BaseMessage;
import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.MDMStatusV2Message;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.concurrent.ResultFuture;
import app.concurrent.TaskQueueManager;
import androidx.annotation.NonNull;
import app.koin.KoinSetup;
import org.koin.java.KoinJavaComponent;
import sdk.prefs.SdkContextHolder;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Check if hosts can be reached using SSL Pinning
 */
public class SSLPinningChecker {

    public final WeakReference<Context> contextRef;
    public final NetworkReachability networkReachability;

    public SSLPinningChecker(@NonNull Context context) {
        // Keeps only the application context, and only weakly, so a long-lived checker does not
        // pin an activity in memory.
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.networkReachability = KoinJavaComponent.get(NetworkReachability.class);
    }

    /**
     * Checks pinning status for the stored device services host, as well as the auto discovery url.
     *
     * @param host host whose network reachability decides whether the checks are made
     * @return A future containing a list of the SSLPinningStatus for each host
     */
    @NonNull
    public synchronized ResultFuture<List<SSLPinningStatus>> getPinningStatus(@NonNull final String host) {
        // Starts as UNREACHABLE. The status list is queued only once the reachability check has
        // finished, so it reads that check's result without blocking the queue; a check that fails
        // or is not queued leaves UNREACHABLE.
        AtomicReference<NetworkReachability.Status> networkStatus = new AtomicReference<>(NetworkReachability.Status.UNREACHABLE);
        // The list is built only when this future runs on the task queue, not when it is created.
        ResultFuture<List<SSLPinningStatus>> statusList = new ResultFuture<>(() -> buildStatusList(networkStatus));
        Runnable queueStatusList = () -> TaskQueueManager.getInstance().submitRunnable(host, statusList);
        ResultFuture<NetworkReachability.Status> check = networkReachability.checkAsyncWithCallback(host, null);
        // A null check means no asynchronous check was started. The list is then queued at once
        // and, with the status still UNREACHABLE, reports both hosts unreachable without sending
        // any requests.
        if (check == null) {
            queueStatusList.run();
        } else {
            check.whenSuccess(status -> {
                networkStatus.set(status);
                queueStatusList.run();
            }).whenFailure(e -> queueStatusList.run());
        }
        return statusList;
    }

    public final SSLPinningStatus.Reachability checkAutoDiscoveryReachability() {
        // The pinning policy's server URL becomes the host parameter of the auto discovery
        // request. ADPinnedPublicKeyMessage rejects an empty URL with IllegalArgumentException.
        String hostToResolve = SdkContextHolder.getContext().getPinningPolicy().getServerUrl();
        ADPinnedPublicKeyMessage message = new ADPinnedPublicKeyMessage(hostToResolve);
        try {
            PinningState.setStrictOverride(true);
            message.send();
            int statusCode = message.getResponseStatusCode();
            // Status 555 or 557 maps to UNREACHABLE. Any other code falls through to
            // isResponseValid, which ADPinnedPublicKeyMessage sets to true only for a non-blank
            // body that does not contain its error message.
            if (statusCode == 555 || statusCode == 557) {
                return SSLPinningStatus.Reachability.UNREACHABLE;
            }
            return message.isResponseValid() ? SSLPinningStatus.Reachability.REACHABLE_VALID :
                    SSLPinningStatus.Reachability.REACHABLE_INVALID;
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("malformed url", e);
        } finally {
            // Runs after every return and exception, including the rethrown
            // IllegalArgumentException, so this method does not leave the override on.
            PinningState.setStrictOverride(false);
        }
    }

    public final SSLPinningStatus.Reachability checkDeviceServicesReachability(final String host) {
        SDKContext sdkContext = SdkContextHolder.getContext();
        // The HMAC header combines the SDK data model key, the app's package name as the group and
        // the device UID. The same UID is also passed to the status message.
        byte[] hmacSecretKey = KoinSetup.get(SDKDataModel.class).getKey();
        Context appContext = contextRef.get();
        String deviceUid = LanriLorDevice.getAwDeviceUid(appContext);
        HMACHeader hmacHeader = new HMACHeader.Builder()
                .setKey(hmacSecretKey).setGroup(appContext.getPackageName())
                .setDeviceUID(deviceUid)
                .build();

        BaseMessage messageV2 = new MDMStatusV2Message("", deviceUid, host, hmacHeader);
        try {
            PinningState.setStrictOverride(true);
            messageV2.send();
            // Read after send. A 200 reply counts as REACHABLE_VALID when the pinning policy is
            // enabled and REACHABLE_NA otherwise. Status 559 maps to REACHABLE_INVALID, and any
            // other code, such as 404, maps to UNREACHABLE.
            boolean expectedResponse = sdkContext.getPinningPolicy().isEnabled();
            int statusCode = messageV2.getResponseStatusCode();
            switch (statusCode) {
                case HttpURLConnection.HTTP_OK:
                    return expectedResponse ? SSLPinningStatus.Reachability.REACHABLE_VALID : SSLPinningStatus.Reachability.REACHABLE_NA;
                case 559:
                    return SSLPinningStatus.Reachability.REACHABLE_INVALID;
                default:
                    return SSLPinningStatus.Reachability.UNREACHABLE;
            }
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("invalid url", e);
        } finally {
            PinningState.setStrictOverride(false);
        }
    }

    public final String getAutoDiscoveryHost() {
        // Returns the host part of AUTO_DISCOVERY_URL, for example lookup.example in a
        // non-debuggable build.
        return Uri.parse(ADPinnedPublicKeyMessage.AUTO_DISCOVERY_URL).getHost();
    }

    public final String getStoredHost() {
        SDKContext context = SdkContextHolder.getContext();
        // Returns an empty string when no host is stored in secure preferences.
        return context.getSecurePreferences().getString("host", "");
    }

    private List<SSLPinningStatus> buildStatusList(final AtomicReference<NetworkReachability.Status> networkStatus) throws Exception {
        String storedHost = getStoredHost();
        String autoDiscoveryHost = getAutoDiscoveryHost();
        SSLPinningStatus.Reachability autoDiscoveryReachability, deviceServicesReachability;
        // CONNECTED_UNREACHABLE still triggers both requests; only UNREACHABLE and any unlisted
        // status skip them.
        switch (networkStatus.get()) {
            case REACHABLE_VIA_CARRIER_DATA_NETWORK:
            case REACHABLE_VIA_LOCAL_AREA_NETWORK:
            case CONNECTED_UNREACHABLE:
                // Check reachability to auto discovery and the stored host's device services.
                autoDiscoveryReachability = checkAutoDiscoveryReachability();
                deviceServicesReachability = checkDeviceServicesReachability(storedHost);
                break;
            case UNREACHABLE:
            default:
                // Do not check reachability
                autoDiscoveryReachability = SSLPinningStatus.Reachability.UNREACHABLE;
                deviceServicesReachability = SSLPinningStatus.Reachability.UNREACHABLE;
                break;
        }
        // The order is fixed: auto discovery first, device services second. Each entry carries its
        // host even when no request was sent.
        final List<SSLPinningStatus> result = new ArrayList<>(2);
        result.add(new SSLPinningStatus(autoDiscoveryHost, SSLPinningStatus.HostType.AUTO_DISCOVERY, autoDiscoveryReachability));
        result.add(new SSLPinningStatus(storedHost, SSLPinningStatus.HostType.DEVICE_SERVICES, deviceServicesReachability));
        return result;
    }
}
