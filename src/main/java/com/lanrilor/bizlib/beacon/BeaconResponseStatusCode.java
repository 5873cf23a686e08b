package com.lanrilor.bizlib.beacon;

/** Status the server gives a beacon. */
public enum BeaconResponseStatusCode {
    SUCCESS,
    DEVICE_RECORD_INVALID,
    HTTP_PRECON_FAILED,
    UNKNOWN
}
