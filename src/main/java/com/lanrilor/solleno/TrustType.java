package com.lanrilor.solleno;

/** How a message's server certificate is trusted; BaseMessage maps each to its TrustSpecs. */
public enum TrustType {
    DEFAULT,
    PINNED_HOST_KEYS,
    TRUST_WITH_AW_ROOT,
    AUTO_DISCOVERY
}
