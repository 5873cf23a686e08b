/*
 * Checked exception that pairs a TunnelSdkErrorCode with optional text; toString shows both.
 */
package com.lanrilor.tunnelsdk.exceptions;

import androidx.annotation.NonNull;

public class TunnelSdkException
        extends
        Exception
{
    private TunnelSdkErrorCode errorCode;
    /**
     * Stays empty when the one-argument constructor is used, and is shown only through toString,
     * never passed to Exception.
     */
    private String message = "";

    public TunnelSdkException(@NonNull TunnelSdkErrorCode errorCode)
    {
        this.errorCode = errorCode;
    }

    public TunnelSdkException(@NonNull TunnelSdkErrorCode errorCode, @NonNull String message)
    {
        this.errorCode = errorCode;
        this.message = message;
    }

    public TunnelSdkErrorCode getErrorCode()
    {
        return errorCode;
    }

    @Override
    public String toString()
    {
        return "ErrorCode: " + errorCode + ", ErrorMessage: " + message;
    }
}
