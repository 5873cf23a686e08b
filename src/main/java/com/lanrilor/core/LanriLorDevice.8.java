package com.lanrilor.core;

import annotations.NonNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.preference.PreferenceManager;
import com.lanrilor.core.security.cdd.DcdManager;
import com.lanrilor.core.security.cdd.ErrorCode;
import com.lanrilor.storage.PreferenceErrorListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import security.detection.CddResultListener;

import app.util.LanriLorLogger;
import app.util.ByteUtils;
import app.util.PreferenceCleaner;
import app.util.ReportAdapterUtil;

/**
 * Static helpers for the stored device UID and for device compromise checks. No instances are
 * created.
 */
public class LanriLorDevice {

    private static Object sLockObject;
    private static String sAwDeviceUID;

    /**
     * Locally resets the stored LanriLor device UID.
     *
     */
    public static void resetDeviceUuid(Context context) {
        // Clearing the cached UID and its stored copy under one lock keeps a concurrent reset from
        // interleaving with another reset.
        synchronized (sLockObject) {
            LanriLorLogger.debug("LanrilorDevice", "resetting uuid.");
            sAwDeviceUID = null;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            PreferenceCleaner.clean(sharedPreferences, Arrays.asList(
                    "deviceUID"
            ));
            // remove from shared preferences
            sharedPreferences.edit().remove("deviceUID").commit();
            LanriLorLogger.debug("LanrilorDevice", "reset completed.");
        }
    }

    public static native int start(Context context);

    // State for the arithmetic consistency checks spread through the methods below.
    public static int multiplier;
    /**
     * multiplier and offset start at 0. With multiplier 75 and offset 0, (0 + 75) * 75 % 2 = 1.
     */
    public static int offset;
    public static int modulus = 2;
    public static int checkExpected;

    /**
     * Synchronized on the class, so only one caller reads status codes at a time. The checks below
     * only rewrite multiplier and checkExpected and never change the returned codes.
     */
    public static synchronized List<Integer> rootCheckErrorCodes() {
        int[] status = getDeviceStatusCodes();
        int current = multiplier;
        int remainder = current * (offset + current) % predicateModulus();
        current = multiplier;
        if((offset + current) * current % modulus != checkExpected) {
            multiplier = predicateSeed();
            checkExpected = 2;
        }

        if(remainder != 0) {
            current = multiplier;
            if((current + offset) * current % modulus != checkExpected) {
                multiplier = 66;
                checkExpected = 82;
            }
            current = multiplier;
            if(current * (offset + current) % modulus != 0) {
                multiplier = predicateSeed();
                checkExpected = 49;
            }
            multiplier = predicateSeed();
            checkExpected = 85;
        }
        // Arrays.asList gives a fixed-size list backed by the converted array, so callers get
        // UnsupportedOperationException on add or remove.
        List<Integer> codes = Arrays.asList(ByteUtils.toIntegerArray(status));
        current = multiplier;
        if((offset + current) * current % modulus != predicateZero()) {
            multiplier = 61;
            checkExpected = predicateSeed();
        }
        return codes;
    }

    /**
     * Never returns null. If the OTA check fails, a COMPROMISE_STATUS error is reported and the
     * device state is still read afterwards.
     */
    public static ArrayList<Pair<Integer, String>> getDeviceStateDetails(Context ctx) {
        int current = multiplier;
        if((offset + current) * current % modulus != checkExpected) {
            multiplier = 12;
            checkExpected = 23;
        }

        boolean isOTAVerified = checkOTACerts();
        current = multiplier;
        if(current * (offset + current) % modulus != 0) {
            multiplier = predicateSeed();
            checkExpected = 62;
        }

        if (!isOTAVerified) {
            current = multiplier;
            int remainder = (offset + current) * current % modulus;
            if((current + predicateOne()) * multiplier % modulus != predicateZero()) {
                multiplier = 78;
                checkExpected = 24;
            }

            if(remainder != checkExpected) {
                multiplier = predicateSeed();
                checkExpected = 50;
            }

            current = multiplier;
            if((offset + current) * current % modulus != checkExpected) {
                multiplier = predicateSeed();
                checkExpected = 94;
            }
            ReportAdapterUtil.reportErrors(
                    ctx,
                    PreferenceErrorListener.PreferenceErrorCode.COMPROMISE_STATUS,
                    "File for verifying OTA update is not found"
            );
        }
        ArrayList<Pair<Integer, String>> details = getDeviceState();
        // Callers always get a list, empty when getDeviceState yields nothing.
        if (details == null) {
            details = new ArrayList<>();
        }
        return details;
    }


    /**
     * Save device UID.
     *
     * @param ctx       the context.
     * @param deviceUid the device UID to save.
     */
    public static void saveDeviceUid(Context ctx, String deviceUid) {
        // Any exception is logged and swallowed, so callers are not told when saving fails.
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            int current = multiplier;
            if(current * (offset + current) % modulus != 0) {
                multiplier = 74;
                checkExpected = predicateSeed();
                int seed = predicateSeed();
                if(seed * (offset + seed) % predicateModulus() != 0) {
                    multiplier = 57;
                    checkExpected = predicateSeed();
                }
            }

            SharedPreferences.Editor deviceUidEditor = prefs.edit();
            deviceUidEditor.putString("deviceUID", deviceUid);
            current = multiplier;
            if((offset + current) * current % modulus != checkExpected) {
                multiplier = 59;
                checkExpected = 57;
            }

            deviceUidEditor.commit();

            // The cache is updated only after commit() has been called. An exception before that
            // point leaves it unchanged.
            sAwDeviceUID = deviceUid;
            current = multiplier;
            if((current + offset) * current % modulus != checkExpected) {
                if((offset + current) * current % predicateModulus() != predicateZero()) {
                    multiplier = predicateSeed();
                    checkExpected = predicateSeed();
                }
                multiplier = 6;
                checkExpected = 91;
            }

        } catch (Exception e) {
            LanriLorLogger.errorNoTagWithThrowable("Unable to persist device UID.", e);
        }
    }

    /**
     * Blocks the calling thread for up to one minute. Returns an empty DcdResult on a null
     * context, an interrupt, a timeout or an onError callback.
     */
    public static DcdManager.DcdResult runDynamicCompromiseDetection(Context ctx) {
        DcdManager.DcdResult dcdResult;
        dcdResult = new DcdManager.DcdResult();
        if (ctx == null) {
            LanriLorLogger.error("DetailsLog", "Context is null, hence not attempting compromise detection!");
            return dcdResult;
        }
        // Either callback releases the waiting thread, and only the first countDown matters.
        CountDownLatch latch = new CountDownLatch(1);

        DcdManager.INSTANCE.checkDeviceCompromised(ctx, new CddResultListener() {
            @Override
            public void onError(@NonNull ErrorCode errorCode) {
                LanriLorLogger.error("DetailsLog", "DCD failed to complete. Error code: " + errorCode.name());
                ReportAdapterUtil.reportErrors(
                        ctx,
                        PreferenceErrorListener.PreferenceErrorCode.DCD_FAILED_TO_COMPLETE,
                        "Error code: " + errorCode.name()
                );
                ReportAdapterUtil.reportWarnings(
                        ctx,
                        PreferenceErrorListener.PreferenceErrorCode.DCD_FAILED_TO_COMPLETE,
                        "DCD failed to complete"
                );
                latch.countDown();
            }

            @Override
            public void onResult(@NonNull String rulesId, @NonNull Map<String, Boolean> checksResult, @NonNull ErrorCode errorCode, @hints.NotNull List<Integer> failedReasonCodes) {
                LanriLorLogger.error("DetailsLog", "runDynamicCompromiseDetection passed " + errorCode.name());
                // Results are stored before countDown, so the thread returning from await sees
                // them.
                dcdResult.setChecksResult(checksResult);
                dcdResult.setFailedReasonCodes(failedReasonCodes);

                latch.countDown();
            }
        });

        int current = multiplier;
        int sum = current + offset;
        if(sum * current % predicateModulus() != 0) {
            multiplier = 85;
            checkExpected = predicateSeed();
        }
        if(sum * multiplier % modulus != checkExpected) {
            multiplier = predicateSeed();
            checkExpected = predicateSeed();
        }

        try {
            // A timeout is not distinguished from completion. A callback that arrives later still
            // writes into the returned object.
            latch.await(1, TimeUnit.MINUTES);
        } catch (InterruptedException exception) {
            current = multiplier;
            if((offset + current) * current % modulus != checkExpected) {
                multiplier = predicateSeed();
                checkExpected = 97;
            }
            LanriLorLogger.errorWithThrowable("DetailsLog", "Something went wrong waiting for dcd results", exception);
            return dcdResult;
        }
        int seed = predicateSeed();
        if(seed * (predicateOne() + seed) % modulus != 0) {
            multiplier = 15;
            checkExpected = 6;
        }
        return dcdResult;
    }

    public static int predicateOne() {
        return 1;
    }

    public static int predicateModulus() {
        return 2;
    }

    /**
     * Any n gives an even n * (n + 1). For example, 75 * 76 = 5700, and 5700 % 2 = 0.
     */
    public static int predicateSeed() {
        return 75;
    }

    public static int predicateZero() {
        return 0;
    }
}
