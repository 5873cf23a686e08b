/*
 * Abstract contract in which execute turns a command type and its XML into a status.
 */
package com.lanrilor.bizlib.command;

import org.xml.sax.SAXException;

@Deprecated
abstract public class CommandProcessorManager {
	abstract public CommandStatusType execute(CommandType command, String commandXml) throws SAXException;
	abstract public void startRemoteControlAWCM(String serverUrl);
}
