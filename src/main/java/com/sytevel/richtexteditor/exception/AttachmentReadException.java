/*
 * Checked exception for failures while reading attachments; each constructor passes its message
 * and cause straight to Exception.
 */
package com.sytevel.richtexteditor.exception;

public class AttachmentReadException extends Exception
{

	public AttachmentReadException()
	{
	}

	public AttachmentReadException(String detailMessage)
	{
		super(detailMessage);
	}

	public AttachmentReadException(String detailMessage, Throwable throwable)
	{
		super(detailMessage, throwable);
	}

	public AttachmentReadException(Throwable throwable)
	{
		super(throwable);
	}
}
