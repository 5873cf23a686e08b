// Stand-in for a task of the Crittercism agent 6.x access-token refresher (see v0_2): records the
// deployment a delivered refresh token belongs to.
package com.crittercism.internal;

import java.util.UUID;

public final class v0_2$j implements Runnable {
    private final v0_2 refresher;
    private final UUID deploymentId;

    public v0_2$j(v0_2 refresher, UUID deploymentId) {
        this.refresher = refresher;
        this.deploymentId = deploymentId;
    }

    @Override
    public void run() {
        refresher.deploymentId = deploymentId;
    }
}
