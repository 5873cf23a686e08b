/*
 * Declares a partner-communication contract: resolve a package name to a nullable pair of code and
 * string, report a device ID with a partner type code, and check whether the feature is enabled.
 * PartnerType maps each partner to its int code, and DefaultArgs supplies MICROSOFT's code when a
 * caller leaves the partner type out.
 */
package com.vmware.ws1sdkoauthapilib.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Pair;

public abstract interface IxraRiaCommunicator {
    @Nullable
    public abstract Pair<Integer, String> resolvePartner(@NonNull String packageName);

    public abstract boolean reportDeviceID(@NonNull String deviceID, int partnerType);

    public abstract boolean isEnabled();

    public static enum PartnerType {
        MICROSOFT(1),
        GOOGLE(2);

        public final int code;

        private PartnerType(int code) {
            this.code = code;
        }

        /**
         * Builds a fresh array on every call, so a caller can modify the result without affecting
         * other callers.
         */
        public static final PartnerType[] allValues() {
            return new PartnerType[]{MICROSOFT, GOOGLE};
        }

        public final int getCode() {
            return this.code;
        }
    }

    public static final class DefaultArgs {
        // Calls reportDeviceID, using MICROSOFT's code when bit 2 of the mask marks the partner type as defaulted
        public static boolean reportDeviceID$default(IxraRiaCommunicator communicator, String deviceID, int partnerType, int defaultsMask, Object superCall) {
            // A non-null superCall is refused outright, so this helper only dispatches through the
            // interface.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportDeviceID");
            } else {
                // A mask of 2 or 3 replaces the passed partnerType with 1, while a mask of 0 or 1
                // keeps the caller's value.
                if ((defaultsMask & 2) != 0) {
                    partnerType = IxraRiaCommunicator.PartnerType.MICROSOFT.getCode();
                }

                return communicator.reportDeviceID(deviceID, partnerType);
            }
        }
    }
}
