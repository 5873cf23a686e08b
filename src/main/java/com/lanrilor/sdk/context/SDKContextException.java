package com.lanrilor.sdk.context;

import androidx.annotation.NonNull;

/**
 *
 * Exception that will be thrown is there is any error associated with SDK context
 */
@SuppressWarnings("WeakerAccess")
public class SDKContextException extends RuntimeException
{
    /**
     * Each constant pairs a fixed int code with a fixed message, and code 0 means no specific
     * error. SDKContextException extends RuntimeException, so the throws clauses that name it do
     * not force callers to catch it.
     */
    public static enum SDKErrorCode
    {
        NONE(0, "None"),
        SDK_DECRYPTION_FAILED(1, "SDK Initialization failed.");

        public final int code;

        /*
         * Detailed message for this error code.
         */
        @NonNull
        public final String message;

        SDKErrorCode(final int code, @NonNull final String message)
        {
            this.code = code;
            this.message = message;
        }

        public final int getCode()
        {
            return code;
        }

        @NonNull
        public final String getMessage()
        {
            return message;
        }
    }

    /**
     * Error code of this exception; {@link SDKErrorCode#NONE} unless created from an {@link SDKErrorCode}.
     */
    @NonNull
    public SDKErrorCode errorCode = SDKErrorCode.NONE;

    /**
     * Messages related to exceptions raised in code
     * @param message detailed message for exception.
     */
    public SDKContextException(@NonNull String message, @NonNull Throwable throwable)
    {
        super(message, throwable);
    }

    /**
     * Exception that will be thrown if there is any error associated with SDK context
     * @param throwable Exception
     */
    public SDKContextException(@NonNull Throwable throwable)
    {
        super(throwable);
    }

    /**
     * This will be create a {@link SDKContextException} for message from {@link SDKErrorCode}
     * @param code {@link SDKErrorCode}
     */
    public SDKContextException(@NonNull SDKErrorCode code)
    {
        // The exception message comes from the code's text. For SDK_DECRYPTION_FAILED,
        // getMessage() returns "SDK Initialization failed."
        super(code.getMessage());
        this.errorCode = code;
    }

    /**
     * This will be create a {@link SDKContextException} for error message passed.
     * @param error Error message
     */
    public SDKContextException(@NonNull String error)
    {
        super(error);
    }

    @NonNull
    public final SDKErrorCode getErrorCode()
    {
        return errorCode;
    }
}
