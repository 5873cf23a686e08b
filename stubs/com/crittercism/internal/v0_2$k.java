// Stand-in for a task of the Crittercism agent 6.x access-token refresher (see v0_2): puts a
// delivered refresh token to use. The agent trades it for an access token at its backend; with no
// backend here, the token itself is used until it expires.
package com.crittercism.internal;

import app.http2.ComplianceConfig;
import app.http2.ConfigExtension;

public final class v0_2$k implements Runnable {
    private final v0_2 refresher;
    private final ComplianceConfig tokenData;

    public v0_2$k(v0_2 refresher, ComplianceConfig tokenData) {
        this.refresher = refresher;
        this.tokenData = tokenData;
    }

    @Override
    public void run() {
        refresher.r.token = new ConfigExtension(tokenData.token, tokenData.expiresAt, tokenData.expiresAt);
        refresher.A.compareAndSet(tokenData, null);
    }
}
