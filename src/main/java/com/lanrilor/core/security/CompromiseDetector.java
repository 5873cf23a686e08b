/*
 * Relays compromise-detection outcomes into two process-wide static flags, and starts root checks
 * through a lazily injected CompromiseChecker. The static callbacks onEnsureITResponse and
 * onGuardITResponse both pass through notifyCompromiseStatus. That method logs the status and maps
 * codes 3/4 to the dynamic-instrumentation flag and 11/12 to the compromised flag. It files a
 * warning report for 3 and 11, and isDynamicInstrumentationFound and isCompromised read the flags
 * back. The instance methods resolve the checker on first use, then either keep the returned
 * future in rootCheckResult for getRootCheckResult or hand a RootCheckCallback to the checker.
 * Most methods also test products of the four static state fields; with the static block's values
 * (seed 9, offset 1, modulus 2) each product is of two consecutive integers, hence even, so
 * results depend only on the flags and the checker.
 */
package com.lanrilor.core.security;

import android.content.Context;

import codec.CharKeyA;
import codec.CharKeyB;
import app.codec.CharKeyD;
import app.codec.StringDecryptor;
import app.codec.XorConstantsC;

import app.concurrent.ResultFuture;

import app.util.Logger;
import app.util.ReportAdapterUtil;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import com.lanrilor.storage.PreferenceErrorListener;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.koin.java.KoinJavaComponent;

import java.util.Collections;
import java.util.Set;

import kotlin.Lazy;

public class CompromiseDetector {

    // Opaque predicate state shared by the methods below.
    public static int stateModulus;
    /**
     * Set to 1 in the static block; paired with stateModulus 2, it makes every seed*(seed+offset)
     * product even, e.g. 9*10=90.
     */
    public static int stateOffset;
    /**
     * Starts at 9 and is only reassigned inside branches guarded by the parity tests, so it keeps
     * that value while the tests hold.
     */
    public static int stateSeed;
    /**
     * A static int, so it defaults to 0, which is the remainder the "!= stateCheck" tests produce.
     * For example, (1+9)*9%2 = 0 leaves those branches untaken.
     */
    public static int stateCheck;

    /**
     * Resolved from Koin only when getValue() is first called, so a missing CompromiseChecker
     * binding surfaces at the first start call rather than in the constructor.
     */
    public final Lazy<CompromiseChecker> resultHolder;
    
    /**
     * Null until startCheck or startLocalCheck runs; each of those calls replaces the previous
     * future, while the two async variants never touch it.
     */
    public ResultFuture<RootCheckResult> rootCheckResult;

    /**
     * Static, so every instance and caller shares one value. Status 3 sets it, status 4 clears it,
     * and setDynamicInstrumentationFound overwrites it directly; the last writer wins.
     */
    public static boolean dynamicInstrumentationFound;
    /**
     * Also static and shared; only status 11 sets it and status 12 clears it, so any other status
     * leaves the previous value in place.
     */
    public static boolean compromised;

    static {
        // Runs once when the class is loaded: it seeds the state fields that later tests read and
        // starts both flags at false.
        try {
            com.lanrilor.core.security.CompromiseDetector.stateSeed = 9;
            com.lanrilor.core.security.CompromiseDetector.stateModulus = 2;
            com.lanrilor.core.security.CompromiseDetector.stateOffset = 1;
            // With seed 9: 9*(1+9)=90 and 90%2=0, so this branch is skipped and the seed stays 9.
            if (com.lanrilor.core.security.CompromiseDetector.stateSeed *
                    (com.lanrilor.core.security.CompromiseDetector.constantOne() +
                            com.lanrilor.core.security.CompromiseDetector.stateSeed) % com.lanrilor.core.security.CompromiseDetector.constantTwo() != 0) {
                com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                com.lanrilor.core.security.CompromiseDetector.stateCheck = 35;
            }
            try {
                // Explicit false on load, so isDynamicInstrumentationFound reports false until a
                // status 3 or a direct setter call arrives.
                dynamicInstrumentationFound = false;
                // (1+9)*9%2 = 0, which equals stateCheck's default 0, so the nested reassignments
                // below are not reached.
                if ((com.lanrilor.core.security.CompromiseDetector.stateOffset + com.lanrilor.core.security.CompromiseDetector.stateSeed) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                    int seed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = seed;
                    if ((seed + com.lanrilor.core.security.CompromiseDetector.stateOffset) * seed % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                        com.lanrilor.core.security.CompromiseDetector.stateSeed = 19;
                        com.lanrilor.core.security.CompromiseDetector.stateCheck = 63;
                    }
                    if (seed * (com.lanrilor.core.security.CompromiseDetector.stateOffset + seed) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                        com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                        com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    }
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = 49;
                }
                // (25+1)*25 = 650, and 650%2 = 0 matches stateCheck 0, leaving the seed unchanged.
                if ((com.lanrilor.core.security.CompromiseDetector.constantTwentyFive() + com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.constantTwentyFive() % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = 98;
                }
                // Set after the arithmetic so both flags are cleared before any caller can read
                // them.
                compromised = false;
            }
            catch (Exception exception) {
                // Rethrows the same exception unchanged; the catch adds no handling of its own.
                throw exception;
            }
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Central handler for check outcomes. Codes 3 and 11 raise a flag and file a warning; 4 and 12
     * lower one silently. Any other code, such as the 0 sent by onGuardITResponse, only logs. The
     * ClearReasonCode appears only in the formatted report text.
     */
    public static void notifyCompromiseStatus(ClearReasonCode clearReasonCode, int status) {
        // The log prefix is decoded at run time from key characters; the status number is appended
        // to it in the debug log.
        String message = StringDecryptor.decrypt("", (char)(CharKeyB.key() ^ 0x16e3bae0), (char)(CharKeyA.key() ^ 0xbd6167ff));
        Logger.debugNoTag(message + status);
        // SDKContext comes from the Koin container, so this call needs the SDK's Koin module
        // loaded first.
        SDKContext sdkContext = (SDKContext)KoinJavaComponent.get(SDKContext.class);
        // Uses the application context, which outlives any single Activity, for the report below;
        // it is fetched for every status even though only 3 and 11 use it.
        Context context = sdkContext.getContext().getApplicationContext();
        // 9*(9+1)%2 = 0, so the seed and check fields are left as they are.
        if (com.lanrilor.core.security.CompromiseDetector.stateSeed *
                (com.lanrilor.core.security.CompromiseDetector.stateSeed +
                        com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
            com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
            com.lanrilor.core.security.CompromiseDetector.stateCheck = 45;
            int seed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
            if (seed *
                    (com.lanrilor.core.security.CompromiseDetector.constantOne() +
                            seed) % com.lanrilor.core.security.CompromiseDetector.constantTwo() != 0) {
                com.lanrilor.core.security.CompromiseDetector.stateSeed = 66;
                com.lanrilor.core.security.CompromiseDetector.stateCheck = 9;
            }
        }
        // Status 3 raises the dynamic-instrumentation flag before reporting, so a reader sees true
        // even while the report is still being filed.
        if (status == 3) {
            dynamicInstrumentationFound = true;
            // Both reporting branches use the same COMPROMISE_STATUS code; the reason and status
            // distinguish them only inside the detail string.
            PreferenceErrorListener.PreferenceErrorCode preferenceErrorCode = PreferenceErrorListener.PreferenceErrorCode.COMPROMISE_STATUS;
            // One-slot array, since reportWarnings takes details as an array and only a single
            // formatted line is sent.
            String[] details = new String[1];
            int key = XorConstantsC.key();
            if (com.lanrilor.core.security.CompromiseDetector.stateSeed * (com.lanrilor.core.security.CompromiseDetector.stateOffset + com.lanrilor.core.security.CompromiseDetector.stateSeed) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                com.lanrilor.core.security.CompromiseDetector.stateCheck = 41;
            }
            // The format pattern's first key character comes from XorConstantsC here, whereas the
            // status 11 branch takes it from CharKeyB.
            int formatKey = key ^ 0x3b4528ad;
            if ((com.lanrilor.core.security.CompromiseDetector.constantTwentyFive() +
                    com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.constantTwentyFive() %
                    com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                com.lanrilor.core.security.CompromiseDetector.stateSeed = 20;
                com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                if (com.lanrilor.core.security.CompromiseDetector.stateSeed * (com.lanrilor.core.security.CompromiseDetector.stateSeed
                        + com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = 89;
                }
            }
            // The decoded pattern is filled with the reason code and the status, in that order, so
            // the pattern's placeholders must accept those two arguments.
            details[0] = String.format(StringDecryptor.decrypt("", (char) formatKey, (char)(CharKeyB.key() ^ 0x16e3ba9f)), clearReasonCode, status);
            ReportAdapterUtil.reportWarnings(context, preferenceErrorCode, details);
            // Returning here keeps status 3 from also being tested against the later codes.
            return;
        }
        // Status 4 clears the flag without a report or any other side effect.
        if (status == 4) {
            dynamicInstrumentationFound = false;
            return;
        }
        // Status 11 marks the process as compromised and files the same kind of warning as status
        // 3, with its own decoded pattern.
        if (status == 11) {
            compromised = true;
            PreferenceErrorListener.PreferenceErrorCode preferenceErrorCode = PreferenceErrorListener.PreferenceErrorCode.COMPROMISE_STATUS;
            String[] details = new String[1];
            int formatKey = CharKeyB.key() ^ 0x16e3ba75;
            if ((com.lanrilor.core.security.CompromiseDetector.stateOffset + com.lanrilor.core.security.CompromiseDetector.stateSeed) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                com.lanrilor.core.security.CompromiseDetector.stateCheck = 80;
            }
            // This pattern is decoded with three key characters through decryptExtended, unlike
            // the two-key decrypt used for status 3.
            details[0] = String.format(StringDecryptor.decryptExtended("", (char) formatKey, (char)(CharKeyD.key() ^ 0xfa1856d5), (char)(CharKeyD.key() ^ 0xfa18565f)), clearReasonCode, status);
            ReportAdapterUtil.reportWarnings(context, preferenceErrorCode, details);
            return;
        }
        // Status 12 clears the compromised flag quietly. Any status not matched above returns here
        // after only the debug log.
        if (status == 12) {
            compromised = false;
        }
    }

    @Keep
    public static void setDynamicInstrumentationFound(boolean found) {
        // Uses constantTwo() in place of stateModulus; both equal 2 here, so 9*10%2 = 0 and
        // nothing is reassigned.
        if (com.lanrilor.core.security.CompromiseDetector.stateSeed * (com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.constantTwo() != 0) {
            com.lanrilor.core.security.CompromiseDetector.stateSeed = 28;
            com.lanrilor.core.security.CompromiseDetector.stateCheck = 25;
        }
        if ((com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
            com.lanrilor.core.security.CompromiseDetector.stateSeed = 92;
            com.lanrilor.core.security.CompromiseDetector.stateCheck = 13;
        }
        try {
            // Plain assignment; no report is filed even when found is true, unlike status 3.
            dynamicInstrumentationFound = found;
            return;
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Returns the same value as stateOffset's initial 1, so tests may use either one as the
     * additive term.
     */
    public static int constantOne() {
        return 1;
    }

    /**
     * Returns the flag as it was read at the start of the call; the state arithmetic that follows
     * cannot change the result.
     */
    public static boolean isDynamicInstrumentationFound() {
        try {
            if (com.lanrilor.core.security.CompromiseDetector.stateSeed *
                    (com.lanrilor.core.security.CompromiseDetector.stateSeed +
                            com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                com.lanrilor.core.security.CompromiseDetector.stateCheck = 95;
            }
            try {
                // Captured before any state test, so every return below yields this same snapshot.
                boolean found = dynamicInstrumentationFound;
                // With seed 9 and modulus 2: 9*(1+9)=90, and 90%2=0 returns immediately.
                if (com.lanrilor.core.security.CompromiseDetector.stateSeed *
                        (com.lanrilor.core.security.CompromiseDetector.constantOne() +
                                com.lanrilor.core.security.CompromiseDetector.stateSeed) % com.lanrilor.core.security.CompromiseDetector.stateModulus == 0) return found;
                if (com.lanrilor.core.security.CompromiseDetector.stateSeed * (com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = 34;
                    com.lanrilor.core.security.CompromiseDetector.stateOffset = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                }
                com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                com.lanrilor.core.security.CompromiseDetector.stateModulus = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                if ((com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus == com.lanrilor.core.security.CompromiseDetector.stateCheck) return found;
                com.lanrilor.core.security.CompromiseDetector.stateSeed = 9;
                com.lanrilor.core.security.CompromiseDetector.stateCheck = 36;
                return found;
            }
            catch (Exception exception) {
                throw exception;
            }
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Fixed value used as the replacement seed in many guarded branches; 25*(25+1)=650 is even, so
     * swapping it in keeps the parity tests at zero.
     */
    public static int constantTwentyFive() {
        return 25;
    }

    /**
     * Compared against in startCheck; it equals the remainder the parity tests yield.
     */
    public static int constantZero() {
        return 0;
    }

    /**
     * Divisor used by some tests in place of stateModulus; the two agree while stateModulus stays
     * 2.
     */
    public static int constantTwo() {
        return 2;
    }

    /**
     * Entry point for one detector's result. It tags the outcome with
     * COMPROMISE_DETECTED_ENSURE_IT and forwards the raw code, so the code alone decides which
     * flag changes.
     */
    public static void onEnsureITResponse(int code) {
        try {
            if (com.lanrilor.core.security.CompromiseDetector.stateSeed *
                    (com.lanrilor.core.security.CompromiseDetector.stateSeed +
                            com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                com.lanrilor.core.security.CompromiseDetector.stateSeed = 96;
                com.lanrilor.core.security.CompromiseDetector.stateCheck = 42;
            }
            try {
                ClearReasonCode clearReasonCode = ClearReasonCode.COMPROMISE_DETECTED_ENSURE_IT;
                // 650%2 = 0 equals stateCheck, so the nested reassignments are skipped.
                if ((com.lanrilor.core.security.CompromiseDetector.constantTwentyFive() +
                        com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.constantTwentyFive() % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                    int seed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = seed;
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = 72;
                    if (seed * (com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                        com.lanrilor.core.security.CompromiseDetector.stateSeed = 27;
                        com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                        if (com.lanrilor.core.security.CompromiseDetector.stateSeed * (com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                            com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                            com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                        }
                    }
                }
                // The code is passed through unchanged. A 3 or an 11 therefore produces a warning
                // report tagged with the ENSURE_IT reason.
                CompromiseDetector.notifyCompromiseStatus(clearReasonCode, code);
                return;
            }
            catch (Exception exception) {
                throw exception;
            }
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Takes no code and always sends status 0. That matches none of 3, 4, 11 or 12, so the call
     * only writes the debug log and leaves both flags untouched.
     */
    public static void onGuardITResponse() {
        try {
            ClearReasonCode clearReasonCode = ClearReasonCode.COMPROMISE_DETECTED_GUARD_IT;
            try {
                if (com.lanrilor.core.security.CompromiseDetector.stateSeed *
                        (com.lanrilor.core.security.CompromiseDetector.stateSeed +
                                com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = 2;
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = 27;
                }
                // Even with the GUARD_IT reason attached, status 0 files no report.
                CompromiseDetector.notifyCompromiseStatus(clearReasonCode, 0);
                return;
            }
            catch (Exception exception) {
                throw exception;
            }
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Starts the server-backed check. The URL and hmacToken go to the checker, which returns a
     * future; the future is stored so getRootCheckResult can hand it out later.
     */
    public ResultFuture<RootCheckResult> startCheck(@NonNull Context context, @NonNull String serverUrl, @NonNull byte[] hmacToken, RootCheckType ... checkTypes) {
        // The first getValue() call resolves the injected checker; later calls reuse the same
        // instance.
        CompromiseChecker compromiseChecker = this.resultHolder.getValue();
        // Snapshot of the seed; the tests below use this copy even if a branch reassigns the
        // field.
        int seed = com.lanrilor.core.security.CompromiseDetector.stateSeed;
        if ((com.lanrilor.core.security.CompromiseDetector.stateOffset + seed) * seed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.constantZero()) {
            com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
            com.lanrilor.core.security.CompromiseDetector.stateCheck = 41;
        }
        if ((seed + com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
            com.lanrilor.core.security.CompromiseDetector.stateSeed = 3;
            com.lanrilor.core.security.CompromiseDetector.stateCheck = 30;
        }
        if (seed * (com.lanrilor.core.security.CompromiseDetector.stateOffset + seed) % com.lanrilor.core.security.CompromiseDetector.constantTwo() != 0) {
            com.lanrilor.core.security.CompromiseDetector.stateSeed = 36;
            com.lanrilor.core.security.CompromiseDetector.stateCheck = 74;
        }
        // Overwrites any earlier future, so only the latest check can be retrieved afterwards.
        this.rootCheckResult = compromiseChecker.submitChecks(context, serverUrl, hmacToken, checkTypes);
        return this.rootCheckResult;
    }

    /**
     * Local-only variant: it passes null for both the server URL and the token, so the checker
     * receives no endpoint or credentials.
     */
    public ResultFuture<RootCheckResult> startLocalCheck(@NonNull Context context, RootCheckType ... checkTypes) {
        try {
            if (com.lanrilor.core.security.CompromiseDetector.stateSeed *
                    (com.lanrilor.core.security.CompromiseDetector.stateSeed +
                            com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                com.lanrilor.core.security.CompromiseDetector.stateSeed = 8;
                com.lanrilor.core.security.CompromiseDetector.stateCheck = 94;
            }
            try {
                CompromiseChecker compromiseChecker = this.resultHolder.getValue();
                // Stored before the state tests run, so the tests cannot change which future is
                // returned.
                this.rootCheckResult = compromiseChecker.submitChecks(context, null, null, checkTypes);
                if ((com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = 60;
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                }
                if ((com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                }
                if ((com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    if (com.lanrilor.core.security.CompromiseDetector.stateSeed * (com.lanrilor.core.security.CompromiseDetector.constantOne() + com.lanrilor.core.security.CompromiseDetector.stateSeed) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                        com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                        com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    }
                }
                // Returns the same object just kept in rootCheckResult.
                return this.rootCheckResult;
            }
            catch (Exception exception) {
                throw exception;
            }
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Callback form of the local check: nothing is returned or stored, and the result reaches
     * rootCheckCallback from the checker, which again receives null URL and token.
     */
    public void startLocalCheckAsync(@NonNull Context context, RootCheckCallback rootCheckCallback, RootCheckType ... checkTypes) {
        try {
            CompromiseChecker compromiseChecker = this.resultHolder.getValue();
            // Computed before the first test so later tests can compare against the pre-branch
            // seed: (9+1)=10, and 10*9%2 = 0.
            int sum = com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset;
            if ((com.lanrilor.core.security.CompromiseDetector.stateOffset + com.lanrilor.core.security.CompromiseDetector.stateSeed) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
            }
            int seed = com.lanrilor.core.security.CompromiseDetector.stateSeed;
            if (sum * seed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                if ((com.lanrilor.core.security.CompromiseDetector.stateOffset + seed) * seed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                }
                int newSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                com.lanrilor.core.security.CompromiseDetector.stateSeed = newSeed;
                com.lanrilor.core.security.CompromiseDetector.stateCheck = 22;
                if ((com.lanrilor.core.security.CompromiseDetector.stateOffset + newSeed) * newSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != 22) {
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = 24;
                }
            }
            // rootCheckResult is not updated here, so getRootCheckResult still returns whatever an
            // earlier synchronous call left.
            compromiseChecker.checkCompromised(context, null, null, rootCheckCallback, checkTypes);
            return;
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Callback form of the server-backed check: the URL and token go to checkCompromised, and the
     * outcome is delivered through rootCheckCallback instead of a stored future.
     */
    public void startCheckAsync(@NonNull Context context, @NonNull String serverUrl, @NonNull byte[] hmacToken, RootCheckCallback rootCheckCallback, RootCheckType ... checkTypes) {
        try {
            if (com.lanrilor.core.security.CompromiseDetector.stateSeed *
                    (com.lanrilor.core.security.CompromiseDetector.constantOne() +
                            com.lanrilor.core.security.CompromiseDetector.stateSeed) % com.lanrilor.core.security.CompromiseDetector.constantTwo() != 0) {
                com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
            }
            try {
                CompromiseChecker compromiseChecker = this.resultHolder.getValue();
                // (9+1)*9%2 = 0 equals constantZero(), so the block that reassigns the seed to 14
                // or 15 is skipped.
                if ((com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.constantZero()) {
                    if ((com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                        com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                        com.lanrilor.core.security.CompromiseDetector.stateCheck = 57;
                    }
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = 14;
                    if ((com.lanrilor.core.security.CompromiseDetector.stateOffset + com.lanrilor.core.security.CompromiseDetector.stateSeed) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                        com.lanrilor.core.security.CompromiseDetector.stateSeed = 15;
                        com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    }
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                }
                // Uses constantOne() as the offset; 10*9%2 = 0 matches stateCheck 0.
                if ((com.lanrilor.core.security.CompromiseDetector.stateSeed +
                        com.lanrilor.core.security.CompromiseDetector.constantOne()) * com.lanrilor.core.security.CompromiseDetector.stateSeed %
                        com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = 18;
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = 48;
                }
                // As with startLocalCheckAsync, no future is kept in rootCheckResult.
                compromiseChecker.checkCompromised(context, serverUrl, hmacToken, rootCheckCallback, checkTypes);
                return;
            }
            catch (Exception exception) {
                throw exception;
            }
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Returns the future from the most recent startCheck or startLocalCheck, or null if neither
     * has run on this instance; the async methods do not feed it.
     */
    @Nullable
    public ResultFuture<RootCheckResult> getRootCheckResult() {
        try {
            try {
                try {
                    // 9*(9+1)%2 = 0, so the stored future is returned at once.
                    if (com.lanrilor.core.security.CompromiseDetector.stateSeed * (com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus == 0) return this.rootCheckResult;
                    if ((com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                        com.lanrilor.core.security.CompromiseDetector.stateSeed = 41;
                        com.lanrilor.core.security.CompromiseDetector.stateCheck = 19;
                    }
                    if ((com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.stateSeed % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                        com.lanrilor.core.security.CompromiseDetector.stateSeed = 29;
                        com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                        if (com.lanrilor.core.security.CompromiseDetector.stateSeed * (com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                            com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                            com.lanrilor.core.security.CompromiseDetector.stateCheck = 91;
                        }
                    }
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = 57;
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    if (com.lanrilor.core.security.CompromiseDetector.stateSeed * (com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus == 0) return this.rootCheckResult;
                    com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                    com.lanrilor.core.security.CompromiseDetector.stateCheck = 65;
                    return this.rootCheckResult;
                }
                catch (Exception exception) {
                    throw exception;
                }
            }
            catch (Exception exception) {
                throw exception;
            }
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * KoinJavaComponent.inject returns a lazy handle without resolving it, so constructing this
     * object needs no checker binding yet.
     */
    public CompromiseDetector() {
        try {
            this.resultHolder = KoinJavaComponent.inject(CompromiseChecker.class);
            return;
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Returns the compromised flag as read on entry; the arithmetic afterwards does not alter the
     * returned value.
     */
    public static boolean isCompromised() {
        try {
            // Read first, so every return path yields this same value.
            boolean result = compromised;
            // (9+1)*9 = 90, taken before any reassignment; the remainder test below uses this
            // product.
            int product = (com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) * com.lanrilor.core.security.CompromiseDetector.stateSeed;
            if (com.lanrilor.core.security.CompromiseDetector.stateSeed * (com.lanrilor.core.security.CompromiseDetector.stateSeed + com.lanrilor.core.security.CompromiseDetector.stateOffset) % com.lanrilor.core.security.CompromiseDetector.stateModulus != com.lanrilor.core.security.CompromiseDetector.stateCheck) {
                com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                com.lanrilor.core.security.CompromiseDetector.stateCheck = 22;
            }
            // 90%2 = 0, so the early return below is taken.
            int remainder = product % com.lanrilor.core.security.CompromiseDetector.stateModulus;
            if (com.lanrilor.core.security.CompromiseDetector.stateSeed * (com.lanrilor.core.security.CompromiseDetector.stateOffset + com.lanrilor.core.security.CompromiseDetector.stateSeed) % com.lanrilor.core.security.CompromiseDetector.stateModulus != 0) {
                com.lanrilor.core.security.CompromiseDetector.stateSeed = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
                com.lanrilor.core.security.CompromiseDetector.stateCheck = 98;
            }
            if (remainder == 0) return result;
            com.lanrilor.core.security.CompromiseDetector.stateSeed = 66;
            com.lanrilor.core.security.CompromiseDetector.stateCheck = com.lanrilor.core.security.CompromiseDetector.constantTwentyFive();
            return result;
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Outcome of one check run, pairing a rooted verdict with the set of codes the checker
     * reported.
     */
    public static class RootCheckResult {
        /**
         * Replaced by the only constructor, which assigns whatever set it receives, so a null
         * argument leaves this field null rather than empty.
         */
        public Set<Integer> resultCodes = Collections.emptySet();
        public boolean rooted;

        /**
         * Stores the set reference as given, so later changes to that set show through
         * getResultCodes.
         */
        public RootCheckResult(boolean rooted, Set<Integer> resultCodes) {
            this.rooted = rooted;
            this.resultCodes = resultCodes;
        }

        /**
         * Returns the stored reference itself.
         */
        public Set<Integer> getResultCodes() {
            return this.resultCodes;
        }

        public boolean isRooted() {
            return this.rooted;
        }
    }

    /**
     * Receives the result of startCheckAsync and startLocalCheckAsync once the checker produces
     * it.
     */
    public static interface RootCheckCallback {
        public void onResult(RootCheckResult result);
    }

    /**
     * Kinds of check a caller selects through the varargs of the start methods; calling with none
     * passes an empty array to the checker.
     */
    public static enum RootCheckType {
        LANRILOR_ROOT_DETECTION,
        SAFETYNET_ONLINE_ATTESTATION;

    }

}
