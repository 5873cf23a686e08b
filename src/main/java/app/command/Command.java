/*
 * Holds one command received from the server: its type, raw response text, priority and target,
 * each with a Gson name so a list of them can be stored as JSON. Equality and hashing use only
 * type and response, so two commands that differ only in priority or target count as the same
 * command.
 */
package app.command;

import com.lanrilor.bizlib.command.CommandPriority;
import com.lanrilor.bizlib.command.CommandType;

import com.google.gson.annotations.SerializedName;

public class Command {

    public CommandPriority getPriority() {
        return commandPriority;
    }

    public void init(){
    }

    public void setPriority(CommandPriority commandPriority) {
        this.commandPriority = commandPriority;
    }

    @SerializedName("command_type")
    public CommandType type;

    @SerializedName("command_response")
    public String response;
    @SerializedName("command_priority")
    public CommandPriority commandPriority;
    @SerializedName("command_target")
    public int target;


    public Command(CommandType type, int target, String textResponse) {
        // Every new command starts at LOW priority; init() runs last, so an overriding init sees
        // all four fields already set.
        this.commandPriority = CommandPriority.LOW;
        this.type = type;
        this.response = textResponse;
        this.target= target;
        init();
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Command command = (Command) o;

        if (type != command.type) {
            return false;
        }
        return response.equals(command.response);

    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + response.hashCode();
        return result;
    }
}
