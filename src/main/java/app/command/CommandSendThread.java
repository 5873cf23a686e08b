/*
 * Polls the server for commands and hands the collected list to the AppConfig manager. run() takes
 * the static LOCK, then fetchCommands sends a CommandMessage through a SecureMessage again and
 * again. It stops when a send fails or when the response is null or empty, and it parses each
 * nonempty response with CommandMessageParser and builds it through the CommandFactory.
 * processCommands then sorts the list by priority and passes each command to addCommand. The on*,
 * persistCommand, logStateChange and setSyncInProgress methods are hooks for subclasses; here they
 * only log or do nothing.
 */
package app.command;

import android.content.Context;

import com.lanrilor.bizlib.command.CommandMessage;
import com.lanrilor.bizlib.command.CommandStatusType;
import com.lanrilor.bizlib.command.CommandType;
import com.lanrilor.net.BaseMessage;
import com.lanrilor.net.securechannel.SecureMessage;

import app.network.ConnectionUrl;
import app.processor.AppConfig;

import sdk.config.EnrollmentStatusUtil;

import securechannel.SecureChannelConfig;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.xml.sax.SAXException;
import app.util.Logger;


/**
 * This class handles all communication with the MDM Server in regard to querying for commands and sending
 * command status.  Each command fetched from the server is handed to the processor manager.
 */
public class CommandSendThread implements Runnable
{
    /**
     * Static, so it serializes runs across every instance, not just this one.
     */
    public static final Lock LOCK = new ReentrantLock();
    public final SecureChannelConfig secureChannel;
    public final Context context;
    public final CommandMessage commandMessage;
    public final AppConfig processorManager;
    public final CommandFactory commandFactory;

    /**
     * Constructs a command send thread.
     */
    public CommandSendThread(final Context context, final SecureChannelConfig channel, final AppConfig processorManager, CommandFactory commandFactory, final ConnectionUrl baseUrl)
    {
        this.context = context;
        secureChannel = channel;
        this.processorManager = processorManager;
        this.commandFactory = commandFactory;
        // Starts with IDLE status and an empty command id, the same values fetchCommands sets
        // before its first send.
        commandMessage = new CommandMessage(context, CommandStatusType.IDLE, "", secureChannel.getUserAgent(), baseUrl);
    }
    /**
     * Constructs a command send thread.
     */
    public CommandSendThread(final Context context, final SecureChannelConfig channel, final AppConfig processorManager, CommandFactory commandFactory, final CommandMessage medMessage)
    {
        this.context = context;
        this.secureChannel = channel;
        this.processorManager = processorManager;
        this.commandFactory = commandFactory;
        commandMessage = medMessage;
    }

    /**
     * This is the main command checking method.  It will query the server for commands and collect each
     * new command found.  It keeps querying until the server returns an empty response.
     */
    public List<Command> fetchCommands() throws SAXException, MalformedURLException {
        Logger.infoNoTag("Checking for commands");
        // The first request sends IDLE and an empty id; once a new command arrives, later requests
        // send SUCCESS with the latest new command's id.
        CommandStatusType lastCommandStatusType = CommandStatusType.IDLE;
        String lastCommandUuid = "";
        List<Command> fetchedCommandList = new ArrayList<Command>();
        String responseText;
        while(true)
        {
            commandMessage.setStatus(lastCommandStatusType);
            commandMessage.setCommandUuid(lastCommandUuid);
            // The same message object is reused each round, so the previous round's response text
            // is cleared first.
            commandMessage.clearResponseText();

             boolean isSent = sendCommandMessage(commandMessage);
            if(!isSent)
            {
               // A non-200 status ends the loop; the commands gathered so far are still returned.
               break;
            }

            responseText = commandMessage.getResponseText();
            if(responseText == null)
            {
                Logger.errorNoTag("checkForCommands: null response; exit");
                break;
            }
            else if(responseText.length() > 0) {
                setSyncInProgress(true);
                final CommandMessageParser commandParser = new CommandMessageParser(responseText);
                commandParser.parse();

                // The command's response is the full response text, not just the parsed fields;
                // processCommands later passes it to addCommand.
                Command command= commandFactory.create(commandParser.commandType, commandParser.getTarget(), responseText);
                Logger.infoNoTag("checkForCommands: Command received from console = " + command.type);


                final String commandId = commandParser.commandId;
                // If the server repeats the id just reported, the command is not added again and
                // the status and id stay the same, but it is still logged and passed to
                // persistCommand.
                boolean sameCommand = lastCommandUuid.contentEquals(commandId);
                if(!sameCommand){
                    fetchedCommandList.add(command);
                    lastCommandUuid = commandId;
                    lastCommandStatusType = CommandStatusType.SUCCESS;
                }
                logStateChange(command.type);
                persistCommand(command);
            }

            // An empty response means there are no more commands and ends the loop;
            // setSyncInProgress(false) then runs even if no nonempty response set it true.
            if(responseText.length() <= 0){
                break;
            }
        }
        setSyncInProgress(false);
        return fetchedCommandList;
    }
    /**
     * A 401 counts as unauthorized only when the enrollment check for this user agent and server
     * URL reports not enrolled.
     */
    public boolean isUnauthorizedEndpoint(CommandMessage commandMessage) {
        Logger.info("SDKClearApp", "checking command endpoint 401 response with status end point");
        return !EnrollmentStatusUtil.isEnrolled(secureChannel.getUserAgent(), commandMessage.getServerAddress().getUrlWithPort(), context);
    }

    /**
     * Send the command message to its destination.  A 401 response from an unenrolled endpoint triggers
     * a Break MDM; any failure is reported with its response code.
     *
     * @param commandMessage The command message to send.
     * @return Returns true if the command send was success, else returns false.
     */
   public boolean sendCommandMessage(final CommandMessage commandMessage) throws MalformedURLException {
        final BaseMessage cmdMessage = new SecureMessage(secureChannel, commandMessage);
        cmdMessage.send();

        int responseCode = cmdMessage.getResponseStatusCode();
        boolean isSuccess = responseCode == 200;

       final boolean isHTTPUnauthorized = responseCode == 401;
       // A 401 from an unenrolled endpoint queues BREAK_MDM on the manager; every non-200 code,
       // 401 included, also goes to onFailure.
       if (isHTTPUnauthorized && isUnauthorizedEndpoint(commandMessage)) {
           performBreakMdm();
       }
       if (!isSuccess) {
            onFailure(responseCode);
        }

        return isSuccess;
    }

    public void logStateChange(final CommandType commandType)
    {
        Logger.debugNoTag("CommandSendThread : OG ChangeState " + commandType);
    }

    public void setSyncInProgress(final boolean syncInProgress)
    {
        Logger.debugNoTag("CommandSendThread : sync in progress State " + syncInProgress);
    }

    @Override
    public void run()
    {
        try
        {
            LOCK.lock();

            // Exceptions from fetching, parsing or processing are logged, and finally releases the
            // lock so a failed run does not block later ones.
            processCommands(fetchCommands());
        }catch(Exception e){
            Logger.errorNoTagWithThrowable("An error occurred while checking for commands.", e);
        }finally
        {
            LOCK.unlock();
        }
    }

    public void onFailure(final int code) {
        Logger.warnNoTag("Command server returned failure. Check server logs. Response code: " + code);
    }
    public void performBreakMdm() {
        Logger.debugNoTag("Received 401: performing Break MDM!!");
        processorManager.addCommand(CommandType.BREAK_MDM, "");
    }


    public void onCommandsProcessed() {

    }

    public void onFinished() {

    }

    public void onCommandReceived(final Command command) {

    }

    /**
     * Uses CommandPriority's natural enum order, so priorities declared earlier sort first.
     */
    public class CommandComparator implements Comparator<Command> {
        @Override
        public int compare(final Command lhs, final Command rhs) {
            return lhs.getPriority().compareTo(rhs.getPriority());
        }
    }

    public void processCommands(final List<Command> fetchedCommandList) throws SAXException {
        if(fetchedCommandList != null && !fetchedCommandList.isEmpty()) {
            // Sorts the caller's list in place; Collections.sort is stable, so commands of equal
            // priority keep their fetch order.
            Collections.sort(fetchedCommandList, new CommandComparator());
            Iterator<Command> iterator = fetchedCommandList.iterator();
            while (iterator.hasNext()) {
                final Command command = iterator.next();
                onCommandReceived(command);
                processorManager.addCommand(
                        command.type, command.response);
            }
            // onFinished runs for empty and nonempty lists alike; onCommandsProcessed runs only
            // after at least one command was queued.
            onFinished();
            onCommandsProcessed();
        }else
        {
            onFinished();
        }
    }

    public void persistCommand(final Command command) {

    }
}
