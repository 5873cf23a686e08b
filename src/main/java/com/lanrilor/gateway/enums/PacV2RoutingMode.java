/*
 * Maps integer codes to PacV2 routing modes and back, through the public value field and fromInt.
 */
package com.lanrilor.gateway.enums;

public enum PacV2RoutingMode {
    UNKNOWN(0),
    FALLBACK_FROM_APP_TUNNEL(1),
    ROUTE_ALL_VIA_PACV2(2);

    public int value;

    private PacV2RoutingMode(int value) {
        this.value = value;
    }

    /**
     * Any code other than 1 or 2, including 0 and negatives, yields UNKNOWN.
     */
    public static PacV2RoutingMode fromInt(int value) {
        switch(value) {
            case 1: return PacV2RoutingMode.FALLBACK_FROM_APP_TUNNEL;
            case 2: return PacV2RoutingMode.ROUTE_ALL_VIA_PACV2;
            default: return PacV2RoutingMode.UNKNOWN;
        }
    }
}
