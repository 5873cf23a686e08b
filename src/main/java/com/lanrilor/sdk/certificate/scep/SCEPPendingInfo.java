/*
 * Carries a pending enrollment's state to SCEPEnrollmentSWIGWrapper.poll, which hands both values
 * to the native poll call.
 */
package com.lanrilor.sdk.certificate.scep;

import java.util.List;

/** State of a pending enrollment that a later poll resumes. */
public class SCEPPendingInfo {

    /**
     * Stored as given; poll converts it to a String array on each call.
     */
    private final List<String> certificateChain;
    private final String privateKey;

    public SCEPPendingInfo(List<String> certificateChain, String privateKey) {
        this.certificateChain = certificateChain;
        this.privateKey = privateKey;
    }

    public List<String> getCertificateChain() {
        return certificateChain;
    }

    public String getPrivateKey() {
        return privateKey;
    }
}
