/*
 * Keeps POST body and content type handling but reports PUT as the method.
 */
package com.lanrilor.net;

public abstract class HttpPutMessage extends HttpPostMessage
{
    public HttpPutMessage(final String aUserAgentHeader)
    {
        super( aUserAgentHeader );
    }

    @Override
    public String getRequestMethod()
    {
        return "PUT";
    }
}
