/*
 * Attaches an HMAC header to an outgoing SDK message, built from the enrollment's HMAC key, its
 * package name as the group and its device UUID.
 */
package com.vmware.ws1.lorvemex.uem;

import org.jetbrains.annotations.NotNull;

import com.lanrilor.net.BaseMessage;
import com.lanrilor.net.HMACHeader;

public final class ExtensionsKt {

    /**
     * Replaces any HMAC header the message already had.
     */
    public static final void setHMAC(@NotNull BaseMessage baseMessage, @NotNull EnrollmentInfo enrollmentInfo) {

        HMACHeader hmacHeader = new HMACHeader.Builder()
                .setKey(enrollmentInfo.getHMAC())
                .setGroup(enrollmentInfo.getPackageName())
                .setDeviceUID(enrollmentInfo.getUuid())
                .build();

        baseMessage.setHMACHeader(hmacHeader);
    }
}
