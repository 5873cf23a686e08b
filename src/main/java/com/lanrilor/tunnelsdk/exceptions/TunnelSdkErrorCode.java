package com.lanrilor.tunnelsdk.exceptions;

/**
 ** This holds tunnel sdk related error codes.
**/
public enum TunnelSdkErrorCode
{
    /**
     * fromCode returns the first value with a matching code, so codes must stay unique.
     */
    TSDK_RES_SUCCESS(0, ""),
    TSDK_RES_FAIL(-1, ""),
    TSDK_NOT_INITIALIZED(-2, "Tunnel SDK not " +
            "initialized"),
    TSDK_ALREADY_INITIALIZED(-3, "Tunnel SDK already initialized"),
    TSDK_PROXIES_NOT_RESOLVED(-4, "Proxies in traffic rules are not resolved"),
    TSDK_HOOKED_TO_TUNNEL_SDK(-5, "Hooked to tunnel sdk calls, de-initialize and try again"),
    TSDK_NOT_DE_INITIALIZED(-6, "Tunnel SDK not de-initialized, de-initialize " +
            "and try again"),
    TSDK_INVALID_STATE_FOR_HOOKING(-7, "Invalid state for hooking"),
    TSDK_INVALID_STATE_FOR_PROXY_RESOLVING(-8, "Invalid state for resolving proxies int traffic rules");


    private int code;

    private String message;


    TunnelSdkErrorCode(int code, String message)
    {
        this.code = code;
        this.message = message;
    }


    /**
     * Get the error code from value
     * @param code integer value
     * @return enumerator value.
     */
    public static TunnelSdkErrorCode fromCode(int code)
    {
        // Unknown codes map to TSDK_RES_FAIL. For example, -99 reads the same as -1.
        TunnelSdkErrorCode returnCode = TunnelSdkErrorCode.TSDK_RES_FAIL;
        for (TunnelSdkErrorCode value : TunnelSdkErrorCode.values())
        {
            if (code == value.getCode())
            {
                returnCode = value;
                break;
            }
        }
        return returnCode;
    }


    /**
     * Get the integer value of enumerator TunnelSdkErrorCode.
     * @return
     */
    public int getCode()
    {
        return this.code;
    }


    /**
     * Get the description for error code.
     * @return
     */
    public String getMessage()
    {
        return message;
    }


}
