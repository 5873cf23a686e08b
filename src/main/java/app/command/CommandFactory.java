/*
 * Creates the Command that the fetch loop builds from each parsed response.
 */
package app.command;

import com.lanrilor.bizlib.command.CommandType;

public interface CommandFactory {

  Command create(CommandType type, int target, String payload);
}
