package com.lanrilor.sdk.certificate.scep;

/** Error reported by a failed SCEP enrollment. */
public class SCEPError {

    /** A request that could not reach the server; SCEPDataRequest reports it as code 1. */
    public static final SCEPError NETWORK_ERROR = new SCEPError(1, "Network error");

    private final int errorCode;
    private final String errorDescription;

    public SCEPError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
