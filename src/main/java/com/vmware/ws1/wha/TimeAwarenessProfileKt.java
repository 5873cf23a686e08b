/*
 * Converts an SDK Profile into a TimeAwarenessProfile by passing its payloads to a parser supplied
 * by the caller, turning any failure into null.
 */
package com.vmware.ws1.wha;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import com.lanrilor.sdkprofile.Profile;

import app.util.Logger;

import kotlin.jvm.functions.Function1;

/* compiled from: TimeAwarenessProfile.kt */
public final class TimeAwarenessProfileKt {

    @NotNull
    private static final String TAG = "TimeAwarenessProfile";

    @Nullable
    public static final TimeAwarenessProfile asTimeAwarenessProfile(@Nullable Profile profile, @NotNull Function1<? super String, TimeAwarenessPayload> payloadParser) {
        // A null profile gives null without calling the parser.
        if (profile == null) {
            return null;
        }
        try {
            return new TimeAwarenessProfile(profile, payloadParser.invoke(profile.getPayloads()));
        } catch (Exception e) {
            Logger.log("TimeAwarenessProfile", "Unable to parse profile payload", null, 4, null);
            return null;
        }
    }
}
