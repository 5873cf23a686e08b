package com.lanrilor.net;

import app.network.MessageHelperHolder;
import util.IoUtils;
import app.util.Logger;

import java.io.IOException;

public abstract class HttpGetMessage extends BaseMessage
{
    public HttpGetMessage(final String aUserAgentHeader) 
    {
        super(aUserAgentHeader);
    }
    
    @Override
    public String getRequestMethod()
    {
        return "GET";
    }

    @Override
    public boolean onPreSend()
    {
        // Sending is allowed only when the message helper permits this concrete subclass.
        return MessageHelperHolder.INSTANCE.getMessageHelper().accept( this.getClass() );
    }

    /*
     * 
     * Set the HMAC Signature body for the get method. This is the data read from the
     * Post data input stream
     * 
     */

    @Override
    public void setHMACRequestBody()
    {

        byte[] postData = null;
        try
        {
            // The whole post stream is read into memory. On IOException the HMAC body is left as
            // it was and the error is only logged.
            postData = IoUtils.readFully( getPostDataInput() );
            // No content type is passed here, so the header keeps the content type it already has.
            mHMACHeader.setBody(postData);

        }
        catch (IOException e)
        {
            Logger.errorNoTag( "IO Exception while reading the post data Input stream" );
        }

    }
}
