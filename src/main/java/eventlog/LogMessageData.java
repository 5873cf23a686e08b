package eventlog;

import com.lanrilor.net.HMACHeader;

/**
 * The <code>LogMessageData</code> interface contains information that is
 * necessary to build a HTTP call to send the logs created the
 * {@link eventlog.DefaultEventLogger}.
 * This interface can be implemented by {@link eventlog.AwLogMessageData},
 * which is used by the default logger.
 *
 * @see com.lanrilor.net.BaseMessage
 * @see com.lanrilor.net.HttpPostMessage
 */
public interface LogMessageData {

    /**
     * Host the event send message is posted to.
     */
    String getHost();

    /**
     * HMAC header sent with that same request.
     */
    HMACHeader getHmacHeader();
}
