package com.lanrilor.crypto.openssl;

/**
 * An exception that wraps around the status of the Open SSL operation
 */
public class OpenSSLLoadException extends Exception
{
    public LibLoadState state;

    public OpenSSLLoadException(LibLoadState state, Throwable e)
    {
        super(e);
        this.state = state;
    }

    /**
     * Sets neither a message nor a cause.
     */
    public OpenSSLLoadException(LibLoadState state)
    {
        this.state = state;
    }

    /**
     * Only this constructor leaves state null, so callers of getState must allow for null.
     */
    public OpenSSLLoadException(String message)
    {
        super(message);
        this.state = null;
    }

    public LibLoadState getState()
    {
        return state;
    }

}
