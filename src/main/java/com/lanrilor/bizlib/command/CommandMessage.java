package com.lanrilor.bizlib.command;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.HttpPostMessage;

import app.network.ConnectionUrl;

import securechannel.SecureMessage2;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;
import app.util.Logger;

import app.gallevia.GalleVia;

/**
 * Posts a "cmd" XML document to the command processor endpoint. Subclasses add elements by
 * overriding writeBody.
 */
public class CommandMessage extends HttpPostMessage implements SecureMessage2 {
	/**
	 * This represents the processor name being used in the command message.
	 */
	public static final String processorName = "commandProcessor";
	/**
	 * CommandStatusType used for the command message
	 */
	public CommandStatusType status;
	/**
	 * The final response of this command message is accumulated in this variable. 
	 */
	public String responseText="";
	/**
	 * The UUID of the invoked command
	 */
	public String commandUuid;
	/**
	 * The server address to send the command message to.
	 */
	public final ConnectionUrl serverAddress;

	/**
	 * Context of the application
	 */
	public final Context context;

	/**
	 * Constructor for initializing the required members of {@link CommandMessage}
	 * <p/>
	 * @param context        - Context
	 * @param status         - Current status of the command
	 * @param commandUuid    - UUID to be used for this command
	 * @param awUserAgent    - User agent string
	 * @param serverAddress  - The server address to connect to
	 */
	public CommandMessage(Context context, CommandStatusType status, String commandUuid, String awUserAgent, ConnectionUrl serverAddress){
		super(awUserAgent);
		this.status = status;
		this.commandUuid = commandUuid;
		this.context = context;
		this.serverAddress = serverAddress;
	}
	
	@Override
	public String getEnvelopKey() {
		return processorName;
	}
	
	/**
	 * To clear the responseText variable before sending command message acknowledgment.
	 * <p/>
	 */
	public void clearResponseText(){
		
		responseText="";
	}
	
	/**
	 * Returns the full response text of this command message.
	 * <p/>
	 * @return String
	 */
	public String getResponseText(){
		
		return responseText;
	}
	
	/**
	 * Set the status of the command.
	 * <p/>
	 * @param status
	 */
	public void setStatus(CommandStatusType status){
		
		this.status=status;
	}
	
	/**
	 * Set the Uuid of the command.
	 * <p/>
	 * @param commandUuid
	 */
	public void setCommandUuid(String commandUuid){
		
		this.commandUuid=commandUuid;
	}

	@Override
	public String getContentType() {
		return "text/xml";
	}

	@Override
	public void onResponse(byte[] responseBody) {
		if (responseBody != null) {
			// The body is trimmed before storing. A null or blank body keeps the previous
			// responseText, so call clearResponseText before reusing this message.
			String respString = new String(responseBody).trim();
			if (!TextUtils.isEmpty(respString)) {
				this.responseText = respString;
			}
		}
	}

	@Override
	public ConnectionUrl getServerAddress() {
		return serverAddress;
	}

	@Override
	public byte[] getPostData() {
		
		/*
		 * The message contains uid, status, cmdId and body.
		 */
		
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			// Element order inside "cmd" is uid, status, optional cmdId, then whatever writeBody
			// adds.
			serializer.startTag("", "cmd");
			
			serializer.startTag("", "uid");
			String uid = LanriLorDevice.getAwDeviceUid(context);
			// Only the length of the uid is logged here; the full document is logged only in
			// debuggable builds.
			Logger.info("CommandMessage", "command uid length "+uid.length());
			serializer.text(uid);
			serializer.endTag("", "uid");
			
			serializer.startTag("", "status");
			// The numeric code is sent, not the enum name; for example, IDLE is written as "3".
			serializer.text(String.valueOf(status.code));
			serializer.endTag("", "status");
			
			if(!TextUtils.isEmpty(commandUuid)){
				// Put the Uuid in the response message only if it's valid.
				serializer.startTag("", "cmdId");
				serializer.text(commandUuid);
				serializer.endTag("", "cmdId");
			}
			
			// writeBody runs while "cmd" is still open, so subclass elements become its children
			// after cmdId.
			writeBody(serializer);
			serializer.endTag("", "cmd");
			serializer.endDocument();
			String tempLog = writer.toString();
			if(GalleVia.isDebuggable()) {
				Logger.debugNoTag("Command Message:" + tempLog);
			}
			return tempLog.getBytes();
		} catch (Exception e) {
			Logger.errorNoTagWithThrowable("Error in forming the Xml document to send to the command endpoint.", e);
		}
		return new byte[0];
	}

	/**
	 * Empty by default, so a plain CommandMessage sends only uid, status and cmdId.
	 */
	public void writeBody(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		
	}

	@Override
	public int getConnectionTimeout() {
		// 60000 ms is 60 seconds, the same value as the socket read timeout below.
		return 60000;
	}

	@Override
	public int getSoTimeout() {
		return 60000;
	}

}
