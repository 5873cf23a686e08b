/*
 * Base for progress tasks that send a BaseMessage. Every instance runs on one shared executor
 * built over a cached thread pool. Subclasses call sendMessage from their work to send the held
 * message under a wake lock. The message can be supplied at construction or later through
 * setMessage, but it has to be set before sendMessage runs.
 */
package app.network;

import android.content.Context;

import com.lanrilor.net.BaseMessage;

import app.task.ProgressTask;
import app.task.TaskExecutorService;
import app.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class MessageAsyncTask extends ProgressTask<Void, Integer, Integer>
{
    /**
     * Shared by every subclass; a cached pool creates threads on demand, so concurrent tasks do
     * not queue behind each other.
     */
    public final static ExecutorService EXECUTOR;
    static
    {
        EXECUTOR = new TaskExecutorService(Executors.newCachedThreadPool());
    }

    public BaseMessage message;
    public Context context;

    public MessageAsyncTask(Context context)
    {
        this.context = context;
    }

    public MessageAsyncTask(BaseMessage message, Context context)
    {
        this.message = message;
        this.context = context;
    }

    public BaseMessage getMessage()
    {
        return message;
    }

    public void setMessage(BaseMessage message)
    {
        this.message = message;
    }

    @Override
    public final Future<Integer> executeWithParams(Void... params)
    {
        // Final, so each subclass runs on the shared executor and none can choose another.
        return super.executeWith(EXECUTOR, params);
    }

    /**
     * Sends the message while holding a wake lock, releasing it afterwards
     * @return http status code of the response, or -1 if sending failed
     */
    public final int sendMessage()
    {
        int httpResult;
        try
        {
            message.aquireWakeLock(context);
            message.send();
            // Read only after send returns without throwing; any exception skips it and yields -1
            // instead.
            httpResult = message.getResponseStatusCode();
        }
        catch (Exception e)
        {
            Logger.debugNoTag(e.toString());
            // -1 is not a valid HTTP status, so callers can tell a failed send from a server
            // reply.
            httpResult = -1;
        }
        finally
        {
            // Runs on both paths, so the wake lock is released even when sending throws.
            message.releaseWakeLock();
        }
        return httpResult;
    }
}
