package app.emm;

import android.content.Context;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import app.util.Logger;

import app.util.NetworkUtility;

import com.lanrilor.net.AppStatusInfo;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.emm.EMMExtKt;
import com.lanrilor.sdk.emm.State;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import sdk.config.AppStatusHelper;

@SuppressWarnings("java:S6548")
public final class AppEmmTask implements KoinComponent {


    /**
     * Resolves the EMM status of the app.
     *
     * - Validates network connectivity.
     * - Skips validation when the device is managed.
     * - Fetches the app status when none is given.
     *
     * @param appResponse App status to use (nullable)
     * @return [AppEmmStatus] of the app status, or one with [State.ERROR] if none is available
     * @throws LanriLorSDKException when there is no network connection
     */
    @WorkerThread
    @Nullable
    @SuppressWarnings({"java:S112", "java:S6508"})
    public AppEmmStatus execute(@Nullable final AppStatusInfo appResponse) throws LanriLorSDKException {
        Logger.logWithDefaults(EmmLogTags.TAG, "execute " + appResponse, null, 4, null);
        // The Context is resolved from the Koin root scope on every call, so Koin must be started
        // before execute runs.
        final Context context = this.getKoin().getScopeRegistry().getRootScope().get(
                Reflection.getOrCreateKotlinClass(Context.class),
                null,
                null
        );


        // Step 1: Network check
        if (!NetworkUtility.isNetworkConnected(context)) {
            // Having no network is thrown as an exception rather than returned as an ERROR status,
            // so callers must catch it.
            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NO_NETWORK);
        }

        // Step 2: Skip validation if device is fully managed
        if (isManagedDevice()) {
            // This runs after the network check, so an offline managed device still throws instead
            // of returning MANAGED.
            Logger.logWithDefaults(EmmLogTags.TAG, "Managed device state detected: skipping Emm Status validation.", null, 4, null);
            return new AppEmmStatus(State.MANAGED, true);
        }

        // Step 3: Fetch the app status if none was given
        AppStatusInfo responseStatus = appResponse;

        // A status passed in by the caller skips the fetch. Null triggers a fetch, which may
        // itself return null and lead to the ERROR default.
        if (responseStatus == null) {
            responseStatus = AppStatusHelper.fetchAppStatus();
        }
        Logger.logWithDefaults(EmmLogTags.TAG, "UEM EMM flag is: " + (responseStatus != null ? responseStatus.isEMMRequired() : null), null, 4, null);
        // If status exists and is non-null, return it; otherwise default to ERROR
        return responseStatus != null && responseStatus.getEMMStatus() != null ? responseStatus.getEMMStatus() :
                new AppEmmStatus(State.ERROR, false);
    }

    /**
     * Public only so tests can stub the managed-state check.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public boolean isManagedDevice() {
        return EMMExtKt.anchorAppState() == State.MANAGED;
    }

    @Override
    @NotNull
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

}
