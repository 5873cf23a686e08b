/*
 * Runs device-compromise checks in parallel on background queues and merges their error codes into
 * one result. submitChecks resets the shared state, sizes a CyclicBarrier to the number of
 * requested checks and queues runChecks. runChecks queues one task per check and then blocks on a
 * latch with a count of one. Each task adds any codes it finds to the shared concurrent set and
 * calls finishCheck, which waits at the barrier for the other tasks and then releases the latch.
 * The first thread past the barrier posts the result to the main thread when checkCompromised has
 * set a listener; the future from submitChecks reports the same set.
 */
package com.lanrilor.core.security;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import attestation.OnlineAttestationRequest;

import app.concurrent.ResultFuture;
import app.concurrent.TaskQueueManager;

import app.solleza.LanriLorRootCodeProvider;
import app.solleza.RootCodeProvider;

import app.support.Preconditions;
import app.util.Logger;

import app.util.ByteArrayUtilsKt;

import com.lanrilor.safetynet.online.SafetyNetAttestor;
import com.lanrilor.sdk.AppMetaDataReader;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CompromiseChecker {

    public static final String TAG = "AWCompromiseChecker";
    public static final String DETECTOR_TAG = "LanriLorDetector";
    /**
     * Set by checkCompromised and never cleared, so a later submitChecks call also posts its
     * result here.
     */
    public CompromiseDetector.RootCheckCallback listener;
    public RootCodeProvider dataProvider = new LanriLorRootCodeProvider();
    /**
     * Backed by a ConcurrentHashMap because check tasks add codes from different background
     * threads while runChecks reads the set.
     */
    public Set<Integer> compromisedCodes = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
    /**
     * Lets only one of the threads leaving the barrier schedule delivery; submitChecks and
     * deliverResult reset it.
     */
    public AtomicBoolean completed = new AtomicBoolean(false);
    /**
     * Replaced on each submitChecks call; its party count equals the number of requested checks,
     * so every check task must reach completeDetection before any of them continues.
     */
    public CyclicBarrier barrier;
    /**
     * Has a count of one, so the first task to pass the barrier releases runChecks.
     */
    public CountDownLatch latch;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Set<Integer> getCompromisedCodes(CompromiseChecker instance) {
        return instance.compromisedCodes;
    }

    public final void completeDetection() {
        try {
            // Waits up to one minute for the other check tasks; with a single requested check the
            // barrier has one party and returns at once.
            barrier.await(1, TimeUnit.MINUTES);
        } catch (InterruptedException | BrokenBarrierException | TimeoutException e) {
            Logger.errorWithThrowable(TAG, "acquireBarrier exception", e);
            // A timeout, interrupt or broken barrier ends this task with an unchecked exception
            // before the latch is counted down, so runChecks then runs into its own one-minute
            // limit.
            throw new RuntimeException("Compromised Detection cannot be completed");
        }
        latch.countDown();

        if (!completed.compareAndSet(false, true)) { // only the first finishing thread delivers the result
            return;
        }

        // A run started through submitChecks alone delivers nothing here unless an earlier
        // checkCompromised call left a listener set.
        if (listener != null) {
            scheduleDelivery();
        }
    }

    public static RootCodeProvider getDataProvider(CompromiseChecker instance) {
        return instance.dataProvider;
    }

    public final void runLanriLorCheck() {
        TaskQueueManager.getInstance().submitRunnable(DETECTOR_TAG, new Runnable() {
            @Override
            public void run() {
                // Collects the provider's root-check codes into the shared set on this queue
                // thread before reporting completion.
                getCompromisedCodes(CompromiseChecker.this).addAll(getDataProvider(CompromiseChecker.this).getRootCheckErrorCodes());
                finishCheck(CompromiseChecker.this);
            }
        });
    }

    public final void runSafetyNetCheck(final Context context, final String serverUrl,
                                   final byte[] hmacToken) {
        Logger.debug(TAG, "Queue online safetynet detection check");
        TaskQueueManager.getInstance().submitRunnable("SafetyNetOnlineAttestation", new Runnable() {
            @Override
            public void run() {
                // The API key is read from the metadata that AppMetaDataReader returns, under the
                // safetyNetApiKey entry.
                String apiKey = AppMetaDataReader.getAppMetaData(context).getString("safetyNetApiKey");
                // Attestation runs only when the key and URL are non-empty and the token is not
                // all zero bytes. Otherwise the task still calls finishCheck, so the barrier still
                // gets this task's party.
                if (!TextUtils.isEmpty(apiKey)
                        && !TextUtils.isEmpty(serverUrl)
                        && !ByteArrayUtilsKt.isAllZero(hmacToken)) {
                    new OnlineAttestationRequest(context, serverUrl, hmacToken, new SafetyNetAttestor.Callback() {
                        @Override
                        public void onCompromised(int compromisedCode) {
                            Logger.error(TAG, "Compromised error code received from console " + compromisedCode);
                            // Both callbacks call finishCheck; only this one records a code first.
                            getCompromisedCodes(CompromiseChecker.this).add(compromisedCode);
                            finishCheck(CompromiseChecker.this);
                        }

                        @Override
                        public void onCheckComplete(int resultCode) {
                            Logger.info(TAG, "SafetyNet Attestation resultCode " + resultCode);
                            finishCheck(CompromiseChecker.this);
                        }
                    }).attest(apiKey);
                } else {
                    Logger.error(TAG, "SafetyNet online attestation required parameters missing");
                    finishCheck(CompromiseChecker.this);
                }
            }
        });
    }

    /**
     * Static helper that the anonymous task classes use to reach completeDetection.
     */
    public static void finishCheck(CompromiseChecker instance) {
        instance.completeDetection();
    }

    private CompromiseDetector.RootCheckResult runChecks(
            CompromiseDetector.RootCheckType[] checks,
            Context context, String serverUrl, byte[] hmacToken) throws Exception {
        // For example, checks {LANRILOR_ROOT_DETECTION, SAFETYNET_ONLINE_ATTESTATION} give a
        // two-party barrier. Whichever task finishes first waits in completeDetection until the
        // other arrives; then both count down the latch and only one posts the result.
        for (CompromiseDetector.RootCheckType itr : checks) {
            switch (itr) {
                case LANRILOR_ROOT_DETECTION:
                    runLanriLorCheck();
                    break;
                case SAFETYNET_ONLINE_ATTESTATION:
                    runSafetyNetCheck(context, serverUrl, hmacToken);
                    break;
                // Other types queue no task.
                default:
                    // Do nothing for other check types
            }
        }
        // Blocks this queue thread until a task passes the barrier; after one minute the future
        // fails with TimeoutException.
        if (!latch.await(1, TimeUnit.MINUTES)) {
            throw new TimeoutException("Compromised Detection cannot be completed");
        }
        if (!compromisedCodes.isEmpty()) {
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append("Device Compromised, error code: ");
            for (Integer code : compromisedCodes) {
                logBuilder.append(code).append(" ");
            }
            Logger.debug(TAG, logBuilder.toString());
        }
        Logger.debug(TAG, "is Device compromised " + (!compromisedCodes.isEmpty()) +
                " codes:" + compromisedCodes);
        // The device counts as compromised when any check recorded at least one code.
        return new CompromiseDetector.RootCheckResult(!compromisedCodes.isEmpty(),
                compromisedCodes);
    }

    /**
     * Its a non blocking call. Runs all the compromise checks on a background
     * queue and returns a future for the combined compromised check result.
     *
     * @param checks Array of all compromised checks to be run, if null or if its empty all
     *               compromised checks are run
     */
    public synchronized ResultFuture<CompromiseDetector.RootCheckResult> submitChecks(final
                                                                                      @NonNull
                                                                                              Context context, final
                                                                                      @Nullable
                                                                                              String serverUrl,
                                                                                      final
                                                                                      @Nullable
                                                                                              byte[] hmacToken,
                                                                                      final
                                                                                      @Nullable
                                                                                              CompromiseDetector.RootCheckType... checks) {
        Preconditions.checkNotNull(context);

        // A null or empty array runs every RootCheckType value.
        final CompromiseDetector.RootCheckType[] run = checks == null || checks.length <= 0 ?
                CompromiseDetector.RootCheckType.values() : checks;

        // With two checks, both the LanriLor and SafetyNet tasks must call finishCheck before
        // either moves on.
        CyclicBarrier runBarrier = new CyclicBarrier(run.length);
        // Each call installs a new barrier and latch, so tasks from this run synchronise only with
        // each other.
        barrier = runBarrier;
        int count = 1;
        latch = new CountDownLatch(count);

        // Codes and the delivery flag are reset before the new run is queued, so codes from an
        // earlier run do not appear in this result.
        compromisedCodes.clear();
        completed.set(false);

        return TaskQueueManager.getInstance().submitCallable(TAG,
                () -> CompromiseChecker.this.runChecks(run, context, serverUrl,
                        hmacToken));
    }

    /**
     * Its an asynchronous non blocking call. Performs all the compromise checks
     * and posts the compromised check result to the callback on the main thread.
     *
     * @param callback Callback which will be pinged when all checks are complete
     * @param checks   Array of all compromised checks to be run, if null or if its empty all
     *                 compromised checks are run
     */
    synchronized public void checkCompromised(final @NonNull Context context, final
    @Nullable String serverUrl,
                                              final @Nullable byte[] hmacToken,
                                              final @NonNull CompromiseDetector.RootCheckCallback callback,
                                              final @Nullable CompromiseDetector.RootCheckType... checks) {
        // The listener is assigned before submitChecks queues any task, so completeDetection can
        // see it; the returned future is ignored here.
        Preconditions.checkNotNull(callback);
        listener = callback;

        submitChecks(context, serverUrl, hmacToken, checks);
    }

    /**
     * Runs on the main thread. It builds the result from the current set, then clears the set and
     * resets the flag for the next run.
     */
    public final void deliverResult() {
        listener
                .onResult(
                        new CompromiseDetector.RootCheckResult(!compromisedCodes.isEmpty(),
                                compromisedCodes));
        /** Cleanup */
        compromisedCodes.clear();
        completed.set(false);
    }

    public final void scheduleDelivery() {
        // Posting to the main looper runs the callback on the main thread rather than on the
        // background task threads.
        mainHandler.post(() -> CompromiseChecker.this.deliverResult());
    }

}
