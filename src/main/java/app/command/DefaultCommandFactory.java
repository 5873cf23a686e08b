/*
 * Builds a plain Command, which starts at LOW priority, from the given values.
 */
package app.command;

import com.lanrilor.bizlib.command.CommandType;

public class DefaultCommandFactory implements CommandFactory {

  @Override
  public Command create(CommandType type, int target, String payload) {
    return new Command(type, target, payload);
  }
}
