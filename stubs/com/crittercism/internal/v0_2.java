// Stand-in for the access-token refresher of the Crittercism agent 6.x (com.crittercism.internal;
// the agent version the code calls is served by no public registry). It keeps the request state
// and the pending refresh token that app.http2.TokenRefresher works on, and runs the follow-up
// tasks (v0_2$j, v0_2$k) on its own thread. There is no agent backend: see v0_2$k.
package com.crittercism.internal;

import app.http2.ComplianceConfig;
import app.http2.TokenHolder;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class v0_2 {
    /** True while a refresh token has been asked for and not yet delivered. */
    public final AtomicBoolean z = new AtomicBoolean(false);
    /** The access token in use. */
    public final TokenHolder r = new TokenHolder(this);
    /** The refresh token being worked on, if any. */
    public final AtomicReference<ComplianceConfig> A = new AtomicReference<>();
    /** Runs the follow-up tasks of a delivered refresh token, one at a time. */
    public final ExecutorService k = Executors.newSingleThreadExecutor();
    /** The deployment the last delivered token belongs to. */
    public volatile UUID deploymentId;

    /** Asks for a new refresh token, unless a request is already in progress. */
    public void a() {
        if (z.compareAndSet(false, true)) {
            dq_2.m("requesting refresh token");
        }
    }

    /** The token request was cancelled. */
    public void j() {
        z.set(false);
    }

    /** The token request failed, or the delivered token could not be used. */
    public void k() {
        z.set(false);
        A.set(null);
    }
}
