package com.lanrilor.solleno;

/**
 * The result of one pinning check: which host was checked, what it serves, and whether it was
 * reached and its pins held.
 */
public class SSLPinningStatus {

    /**
     * The service a checked host stands for.
     */
    public enum HostType {
        AUTO_DISCOVERY,
        DEVICE_SERVICES
    }

    /**
     * REACHABLE_VALID: reached and the pins held; REACHABLE_INVALID: reached but the pins failed;
     * REACHABLE_NA: reached, no pin check applies; UNREACHABLE: the host could not be reached.
     */
    public enum Reachability {
        REACHABLE_VALID,
        REACHABLE_INVALID,
        REACHABLE_NA,
        UNREACHABLE
    }

    public final String host;
    public final HostType hostType;
    public final Reachability reachability;

    public SSLPinningStatus(String host, HostType hostType, Reachability reachability) {
        this.host = host;
        this.hostType = hostType;
        this.reachability = reachability;
    }
}
