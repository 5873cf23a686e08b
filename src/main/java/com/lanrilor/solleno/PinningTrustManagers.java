/*
 * Picks a trust manager for a host based on the source named in its trust specs, and returns it
 * combined through withSystemTrustManager.
 */
package com.lanrilor.solleno;

import javax.net.ssl.TrustManager;

import kotlin.NoWhenBranchMatchedException;

/**
 * Factory for creating an appropriate trust manager for a particular trust spec.
 */
public final class PinningTrustManagers {
    /**
     * The class holds no state, so the single shared instance serves every caller.
     */
    public static final PinningTrustManagers INSTANCE = new PinningTrustManagers();

    public final TrustManager createTrustManager(String host, TrustSpecs specs) {
        ExtendedX509TrustManager trustManager;
        switch (specs.getSource()) {
            case PIN:
                trustManager = new PinBasedTrustManager(host, specs);
                break;
            case LOCAL_ASSET:
                trustManager = new LocalCertificateTrustManager(host, specs);
                break;
            case SYSTEM:
                // SYSTEM yields null instead of a manager, so callers must handle a null result.
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return trustManager.withSystemTrustManager();
    }
}
