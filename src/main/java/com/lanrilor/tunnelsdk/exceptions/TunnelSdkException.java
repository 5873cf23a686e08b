package com.lanrilor.tunnelsdk.exceptions;

import base.annotation.RequiredArg;

public class TunnelSdkException
        extends
        Exception
{
    private TunnelSdkErrorCode errorCode;
    /**
     * The message is kept here rather than passed to Exception, so getMessage() returns null and
     * only toString shows it. The one-argument constructor leaves it empty.
     */
    private String message = "";

    public TunnelSdkException(@RequiredArg TunnelSdkErrorCode errorCode)
    {
        this.errorCode = errorCode;
    }

    public TunnelSdkException(@RequiredArg TunnelSdkErrorCode errorCode, @RequiredArg String message)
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
