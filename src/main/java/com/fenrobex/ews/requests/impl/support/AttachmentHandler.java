/*
 * Streams one attachment out of a SAX parse of an EWS reply. The text of the Content element goes
 * through a Base64OutputStream into a file. The text of ContentType, ContentId, Name and
 * ContentLocation is copied onto the given FileEwsAttachment. startElement raises a flag for the
 * element's local name, characters routes text by the raised flags, and endElement lowers them.
 * The stream is closed when Content ends, or by close().
 */
package com.fenrobex.ews.requests.impl.support;

import com.fenrobex.ews.attachments.FileEwsAttachment;
import com.cyneren.gd.file.FileSystemRepository;

import logging.Logger2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import app.oauth.IoUtils;

import app.base64.Base64OutputStream;

public class AttachmentHandler extends DefaultHandler implements Closeable 
{
	private static final String TAG = "AttachmentHandler";
	
	private final OutputStream mBase64Stream;
	/**
	 * characters tests these flags in a fixed order: Content, ContentType, ContentId, Name, then
	 * ContentLocation. If several are raised at once, only the first one set receives the text.
	 */
	private boolean mStreamClosed = false, mIsContent = false, mIsContentType = false, mIsContentId = false, mIsName = false, mIsContentLocation = false;
	private FileEwsAttachment mFileAttachment;
	/**
	 * True once a chunk of the current element's text has been stored, so later chunks are appended.
	 */
	private boolean mAppend = false;

	public AttachmentHandler(FileSystemRepository fsr,FileEwsAttachment fileAttachment, File file) throws IOException
	{
		Logger2.tag(TAG).log("AttachmentHandler("+file.getAbsolutePath()+")");
		// Creates the file if it is absent; an existing file is left in place.
		file.createNewFile();
		mBase64Stream = new Base64OutputStream(fsr.getFileOutputStream(file), 0, false);
		mFileAttachment = fileAttachment;
	}
		
	private void closeStream()
	{
		// This guard lets both endElement for Content and close() call closeStream without closing
		// the stream twice.
		if(!mStreamClosed)
		{
			IoUtils.closeQuietly(mBase64Stream);
			mStreamClosed = true;
		}
	}
	
	@Override
	public void characters(char[] ac, int i, int j) throws SAXException
	{	
		super.characters(ac, i, j);
		CharSequence charSequence = null;
		// charSequence stays null for text outside the tracked elements, and that null leaves
		// mAppend unchanged below.
		if(mIsContent || mIsContentId || mIsContentType || mIsName || mIsContentLocation)
			charSequence = ((CharBuffer) CharBuffer.wrap(ac)).subSequence(i, i +j);
		if(mIsContent)
		{
			try {
				// the encoded bytes start at the buffer's own position, not at the char offset
				ByteBuffer encoded = Charset.forName("UTF-8").encode((CharBuffer) charSequence);
				mBase64Stream.write(encoded.array(), encoded.arrayOffset() + encoded.position(), encoded.remaining());
			} catch (IOException e) {
				Logger2.tag(TAG).error(e);
				throw new SAXException(e);
			}
		}
		else if(mIsContentType)
		{
			mFileAttachment.mimeType = mAppend ? mFileAttachment.mimeType + charSequence.toString() : charSequence.toString();
		}
		else if(mIsContentId)
		{
			// Content ids are stored upper-cased, so the text img1 is kept as IMG1.
			mFileAttachment.contentId = mAppend ? mFileAttachment.contentId + charSequence.toString().toUpperCase() : charSequence.toString().toUpperCase();
		}
		else if(mIsName)
		{
			mFileAttachment.name = mAppend ? mFileAttachment.name + charSequence.toString() : charSequence.toString();
		}
		else if(mIsContentLocation)
		{
			mFileAttachment.contentLocation = mAppend ? mFileAttachment.contentLocation + charSequence.toString() : charSequence.toString();
		}
		// A parser may split one element's text across calls. For example, image/ then png arrive
		// separately, and the second call appends to make image/png.
		if(charSequence != null)
			mAppend = true;
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException
	{
		super.endElement(uri, localName, name);
		if ("Content".equals(localName))
		{
			mIsContent = false;
			// Ending Content closes the file stream at once, instead of waiting for close(), so
			// the file is complete while parsing goes on.
			closeStream();
		}
		else if("ContentType".equals(localName))
		{
			mIsContentType = false;			
		}
		else if("ContentId".equals(localName))
		{
			mIsContentId = false;
		}
		else if("Name".equals(localName))
		{
			mIsName = false;
		}
		else if("ContentLocation".equals(localName))
		{
			mIsContentLocation = false;
		}
	}

	@Override
	public void startElement(String uri,String localName, String name, Attributes attributes) throws SAXException
	{
        super.startElement(uri, localName, name, attributes);
        // Resetting here makes the first chunk of a new element replace any value left from an
        // earlier element, rather than append to it.
        mAppend = false;

        if ("Content".equals(localName))
            mIsContent = true;
        else if("ContentType".equals(localName))
        	mIsContentType = true;
        else if("ContentId".equals(localName))
        	mIsContentId = true;
        else if("Name".equals(localName))
        	mIsName = true;
        else if("ContentLocation".equals(localName))
        	mIsContentLocation = true;
	}

	@Override
	public void close()
	{
		closeStream();
	}
}
