/*
 * Turns on Server Name Indication for an SSL socket. It walks the socket's class chain for a class
 * whose simple name matches OpenSSLSocketImpl, then calls that class's setHostname through
 * reflection with the remote host name. A reflection failure is logged at debug level and ends the
 * search. If no class in the chain matches, an error is logged.
 */
package app.network;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.net.ssl.SSLSocket;

import app.util.Logger;

public class SniEnablerUtil
{
    public static final String TAG = "SniEnablerUtil";

    public static void enableSni(SSLSocket socket)
    {
        //enable SNI by invoking setHostname on the socket implementation using reflection
        final String sakClass = "OpenSSLSocketImpl";
        Class<?> socketClass = socket.getClass();

        do
        {
            // The match is on the simple name and ignores case, so a class of that name in any
            // package qualifies.
            if (socketClass.getSimpleName().equalsIgnoreCase(sakClass))
            {
                try
                {
                    Method setHostname = socketClass.getDeclaredMethod("setHostname", String.class);
                    // getHostName can do a reverse DNS lookup when the socket was made from a bare
                    // address. A null InetAddress on an unconnected socket throws
                    // NullPointerException, which this catch does not handle.
                    setHostname.invoke(socket, socket.getInetAddress().getHostName());
                }
                catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e)
                {
                    Logger.debugWithThrowable(TAG, "enabling SNI using reflection failed.", e);
                }
                // Stops after the first matching class, whether or not the call succeeded.
                return;
            }
            // Climbs one level per pass; Object's superclass is null, which ends the loop.
            socketClass = socketClass.getSuperclass();
        }
        while (socketClass != null);

        Logger.error(TAG, "Unable to find " + sakClass + " to enable SNI");
    }
}
