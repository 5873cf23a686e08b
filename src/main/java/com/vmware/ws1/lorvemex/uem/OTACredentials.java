/*
 * Token credentials whose bytes come from a live OTA request to the enrollment server. Each
 * getToken call sends a new request, and an empty server URL, a missing response or a missing
 * token gives null.
 */
package com.vmware.ws1.lorvemex.uem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.vmware.ws1.lorvemex.model.Credentials;

import kotlin.text.Charsets;

public final class OTACredentials extends Credentials.TokenCredentials {

    private final @NotNull
    EnrollmentInfo enrollmentInfo;

    public OTACredentials(@NotNull EnrollmentInfo enrollmentInfo) {
        this.enrollmentInfo = enrollmentInfo;
    }

    @Nullable
    @Override
    public byte[] getToken() {

        // Without a server URL no request is sent; the null makes authenticateWithToken skip the
        // exchange.
        if (enrollmentInfo.getServerURL().isEmpty()) {
            return null;
        }

        OTARequestMessage request = new OTARequestMessage(enrollmentInfo);
        request.send();

        OTARequestMessage.OTAResponse otaResponse = request.getResponse();
        String token = otaResponse != null ? otaResponse.getToken() : null;
        // Encoded as UTF-8, matching the decoding in DefaultAuthenticationService.
        return token != null ? token.getBytes(Charsets.UTF_8) : null;
    }
}
