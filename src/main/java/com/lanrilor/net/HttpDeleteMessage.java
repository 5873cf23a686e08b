/*
 * Keeps all GET message behaviour but reports DELETE as the HTTP request method.
 */
package com.lanrilor.net;

public abstract class HttpDeleteMessage extends HttpGetMessage
{

    public HttpDeleteMessage(final String aUserAgentHeader)
    {
        super(aUserAgentHeader);
    }

    @Override
    public String getRequestMethod()
    {
        return "DELETE";
    }
}
