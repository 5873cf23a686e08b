package com.lanrilor.net;

import app.network.MessageHelperHolder;
import util.IoUtils;
import app.util.Logger;

import java.io.IOException;

public abstract class HttpPostMessage extends BaseMessage
{
    public HttpPostMessage(final String aUserAgentHeader)
    {
        super(aUserAgentHeader);
    }

    @Override
    public abstract String getContentType();

    /**
     * @deprecated
     * Consider moving to the InputStream method instead.
     */
    @Override
    @Deprecated
    public abstract byte[] getPostData();
    
    @Override
    public String getRequestMethod()
    {
        return "POST";
    }

    @Override
    public boolean onPreSend()
    {
        // Sending is allowed only when the message helper permits this concrete subclass.
        return MessageHelperHolder.INSTANCE.getMessageHelper().accept( this.getClass() );
    }

    /*
     * 
     * Set the HMAC Signature body for the post method. This is the data read from the
     * Post data input stream
     * 
     */

    @Override
    public void setHMACRequestBody()
    {
        byte[] postData = null;

        try
        {
            postData = IoUtils.readFully( getPostDataInput() );
            // Unlike GET, the content type is passed along with the body, so it goes into the HMAC
            // header too. On IOException the error is only logged.
            mHMACHeader.setBodyWithType( postData, getContentType() );
        }
        catch (IOException e)
        {
            Logger.errorNoTag( "IO Exception while reading the post data Input stream" );
        }

    }
}
