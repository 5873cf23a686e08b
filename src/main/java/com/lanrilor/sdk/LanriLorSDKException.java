package com.lanrilor.sdk;

/**
 * Represents LanriLorSDK Exception
 */
public class LanriLorSDKException extends Exception {

    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The status code.
     */
    public SDKStatusCode statusCode;


    /**
     * Constructor that takes the status code
     *
     * @param statusCode
     */
    public LanriLorSDKException(SDKStatusCode statusCode) {
        // The message is taken from the status code, so statusCode must not be null here.
        super(statusCode.getMessage());
        this.statusCode = statusCode;
    }

    /**
     * Retrieves the status code
     *
     * @return SDKStatusCode
     */
    public SDKStatusCode getStatusCode() {
        return statusCode;
    }

}
