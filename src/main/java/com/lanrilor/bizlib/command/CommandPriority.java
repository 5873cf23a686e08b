package com.lanrilor.bizlib.command;

/**
 * Priority of a command received from the server; commands are processed in the order of these
 * constants.
 */
public enum CommandPriority {
	LOW
}
