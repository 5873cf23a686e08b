package com.lanrilor.bizlib.command;

/**
 * <pre>
 * CommandStatusType
 * --------------------------
 * Status of the command received from the server.
 * </pre>
 */
public enum CommandStatusType {
	UNKNOWN(0),
	SUCCESS(1),
	FAILURE(2),
	IDLE(3);
	
	/**
	 * This code is what CommandMessage writes into the status element; for example, FAILURE sends
	 * 2.
	 */
	public final int code;
	private CommandStatusType(int code) {
		this.code = code;
	}
}
