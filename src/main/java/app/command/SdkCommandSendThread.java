/*
 * Runs the command poller with its channel config taken from SettingsHelper and its message built
 * as an SdkCommandMessage that carries the context's payload. Most overrides only add synchronized
 * around the base behavior, so they hold this instance's monitor as well as the static LOCK taken
 * in run(). It adds handling for 403 and 412 failures and stores each fetched command, encrypted,
 * in secure preferences as a JSON list.
 */
package app.command;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrilor.bizlib.command.CommandType;
import com.lanrilor.bizlib.command.SdkCommandMessage;

import sdk.prefs.SdkContextHolder;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

import app.util.SettingsHelper;
import app.util.Logger;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

/**
 * SDk package specific class provide ways to process the commands.
 */
public class SdkCommandSendThread extends CommandSendThread {

  public static final String THREAD_NAME = "SdkCommandSendThread";
  public static final String QUEUE_NAME = "CommandProcessorQueue";


  public SdkCommandSendThread(Context context, CommandSendContext commandSendContext) {
    super(context, new SettingsHelper().getSecureChannelConfig(context), commandSendContext.getManager(), commandSendContext.getCommandFactory(),
            new SdkCommandMessage(context, commandSendContext.getPayload()));
  }

  @Override
  public synchronized List<Command> fetchCommands() throws SAXException, MalformedURLException {
    return super.fetchCommands();
  }


  @Override
  public synchronized void onFailure(int code) {
    super.onFailure(code);
    // A 403 only adds log lines.
    if (code == 403) {
      Logger.debugNoTag("handleFailure: 403");
      Logger.infoNoTag("Received 403 response from server. Displaying the toast message to check the date/time settings.");
    }

    // On 412 the secure channel is reset and set up again from a fresh config; a failed setup is
    // only logged.
    if (code == 412) {
      final SettingsHelper settingsHelper = new SettingsHelper();
      settingsHelper.resetSecureChannel();
      if (!settingsHelper.getSecureChannelConfig(context).setUp()) {
        Logger.errorNoTag("Error setting up secure channel");
      }
    }
  }

  @Override
  public synchronized void onCommandsProcessed() {
    super.onCommandsProcessed();
  }

  @Override
  public synchronized void persistCommand(Command command) {

    if (command == null) {
      Logger.debug("SdkCommandSendThread", "command is null");
      return;
    }
    SharedPreferences sharedPrefs = SdkContextHolder.getContext().getSecurePreferences();
    List<Command> commandList;
    // The stored value is decrypted and read as a JSON array of Command; if the decrypted text is
    // empty, a new list starts instead.
    String jsonCommand = new String(SdkContextHolder.getContext().getCryptoStore().decryptBytes(sharedPrefs.getString("pending_commands_key", "")));
    Logger.debug("SdkCommandSendThread", "persistCommand --- jsonCommand " + jsonCommand);
    Gson gson = new Gson();
    if (TextUtils.isEmpty(jsonCommand)) {
      commandList = new ArrayList<Command>(1);
    } else {
      commandList = gson.fromJson(jsonCommand, new TypeToken<List<Command>>() {
      }.getType());
    }

    // Check if the pending command list is already containing the command which ever is current or one of the previous commands,
    // otherwise aggregate the commands and save it in the shared pref.
    if (!commandList.contains(command)) {
      // contains uses Command.equals, so a command with the same type and response as a stored one
      // is neither added nor rewritten, even if its priority or target differ.
      Logger.debug("SdkCommandSendThread", "persistCommand --- adding command " + command.type);
      commandList.add(command);
      // The whole list is serialized again, encrypted and saved with apply(), which writes in the
      // background.
      sharedPrefs.edit().putString("pending_commands_key", SdkContextHolder.getContext().getCryptoStore().encryptBytes(gson.toJson(commandList).getBytes())).apply();
    }
  }

  @Override
  public synchronized void processCommands(List<Command> fetchedCommandList) throws SAXException {
    super.processCommands(fetchedCommandList);
  }

  @Override
  public synchronized void logStateChange(CommandType commandType) {
    super.logStateChange(commandType);

  }

  @Override
  public synchronized void setSyncInProgress(boolean syncInProgress) {
    super.setSyncInProgress(syncInProgress);

  }

}
