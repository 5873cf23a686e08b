package app.codec;

import android.os.Messenger;

/**
 * State shared by the requests sent to the bound service: how many await a reply, and the
 * messenger replies come back to. Read and changed under {@link #monitor}.
 */
public final class MessageFlags {
    public static final Object monitor = new Object();
    public static int bindCount;
    public static Messenger replyMessenger;

    private MessageFlags() {
    }
}
