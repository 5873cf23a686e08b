/*
 * Callbacks for attachment span state changes, audio actions and deletion. Argument order differs:
 * onStateChanged takes the old state then the new, while the audio and file methods take the new
 * then the old. FileSpan calls onFileStateChanged before updating its own state.
 */
package com.sytevel.richtexteditor.span.attachment;

/**
 * Callback interface to notify state changes and actions of attachment spans.
 */
public interface OnStateChangedListener
{
	public void onStateChanged(ResizableAttachmentSpan span, AttachmentSpanState oldState, AttachmentSpanState newState);

	public void onAudioStateChanged(AttachmentSpan span, AttachmentSpanState newState, AttachmentSpanState oldState);

	public void onAudioAction(AttachmentSpan span, AudioState action);

	public void onFileStateChanged(AttachmentSpan span, AttachmentSpanState newState, AttachmentSpanState oldState);
	
	public void onDeleteAttachmentSpan(AttachmentSpan span);
}
