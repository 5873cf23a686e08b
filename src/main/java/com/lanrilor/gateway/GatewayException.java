/*
 * A checked exception that carries an int error code alongside its message. getMessage returns the
 * stored detailMessage instead of the superclass message. The string-only constructor sets code 4
 * (ERROR_CODE_NONE). The wrapping constructor sets no code, leaving 0, and copies the cause's
 * message, which may be null.
 */
package com.lanrilor.gateway;

public class GatewayException extends Exception {
    public static final int ERROR_CODE_CERTIFICATE_ERROR = 6;
    public static final int ERROR_CODE_INIT_MISSING = 1;
    public static final int ERROR_CODE_INVALID_ARGUMENT = 2;
    public static final int ERROR_CODE_INVALID_CONFIG = 5;
    public static final int ERROR_CODE_NONE = 4;
    public static final int ERROR_CODE_UNKNOWN = 3;
    private static final long serialVersionUID = 1;
    public int errorCode;
    public String detailMessage = null;

    public GatewayException(String detailMessage) {
        super(detailMessage);
        this.detailMessage = detailMessage;
        setErrCode(4);
    }

    public GatewayException(Exception ex) {
        super(ex);
        // If the wrapped exception has no message, getMessage returns null.
        this.detailMessage = ex.getMessage();
    }

    /**
     * Callers may pass any int here; it is stored without checking against the constants above.
     */
    public GatewayException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.detailMessage = detailMessage;
        setErrCode(errorCode);
    }

    public void setErrCode(int errCode) {
        this.errorCode = errCode;
    }

    public int getErrCode() {
        return this.errorCode;
    }

    @Override
    public String getMessage() {
        return this.detailMessage;
    }
}
