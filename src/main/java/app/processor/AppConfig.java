package app.processor;

import android.content.Context;

import com.lanrilor.bizlib.command.CommandType;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.util.Logger;

/**
 * The processor manager of the command send thread: it keeps the commands the thread hands over,
 * in arrival order, until they are processed. One instance per process.
 */
public class AppConfig {

    private static volatile AppConfig instance;

    public final Context context;
    public final Queue<Object[]> pendingCommands = new ConcurrentLinkedQueue<>();

    private AppConfig(Context context) {
        this.context = context;
    }

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Queues a command with its payload (the command's response text, or "" when it has none).
     */
    public void addCommand(CommandType type, String payload) {
        Logger.debug("CommandProcessorQueue", "addCommand " + type);
        pendingCommands.add(new Object[]{type, payload});
    }
}
