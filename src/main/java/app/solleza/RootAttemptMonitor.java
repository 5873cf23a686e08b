package app.solleza;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;
import app.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import codec.CharKeyB;

/**
 * Watches a set of directories with one {@link RootAttemptFileObserver} each.
 */
public class RootAttemptMonitor  {

    public static final String TAG = "RootAttemptObserver";

    public static final String [] ROOT_PATHS = {
        "/system" ,
        "/system/bin",
        "/system/xbin",
        "/system/sbin",
        "/sbin",
        "/vendor/bin",
    };

    public RootAttemptFileObserver observers[];
    public List<String> paths;
    public RootAttemptMonitor()
    {

        paths = getSearchPaths();
        observers = new RootAttemptFileObserver[paths.size()];

    }

    /**
     * Returns the fixed directories plus every ':'-separated entry of the value looked up for "PATH".
     */
    public final List getSearchPaths() {
        try {
            List<String> collectedPaths = new LinkedList<String>(Arrays.asList(ROOT_PATHS));
            Class targetClass = Class.forName(
                StringDecryptor.decodeWithThreeKeys(
                    "@8N:\bG=KE\r3ZUWIR",
                    (char) (XorConstantsC.seedC() ^ 0xbd616789),
                    (char) (XorConstantsC.seedC() ^ 0xbd6167e4),
                    (char) (CharKeyB.seedB() ^ 0xfa18565c)));
            Method lookupMethod = targetClass.getMethod(
                StringDecryptor.decodeWithTwoKeys(
                    "\u0010\u000F\u001F\u0011\u001B$",
                    (char) (CharKeyB.seedB() ^ 0xfa18563a),
                    (char) (CharKeyD.seedD() ^ 0x16e3ba91)),
                Class.forName(
                    StringDecryptor.decodeWithThreeKeys(
                        "5/\u0015(ZyS&qIiV:Pw}",
                        (char) (XorConstantsC.seedC() ^ 0xbd6167b0),
                        (char) (CharKeyB.seedB() ^ 0xfa18560b),
                        (char) (CharKeyB.seedB() ^ 0xfa185659))));
            Object result;
            try {
                result = lookupMethod.invoke(null, "PATH");
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String path = (String) result;

            for (String p : path.split(":")) {
                if (!collectedPaths.contains(p)) {
                    collectedPaths.add(p);
                }
            }
            return collectedPaths;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void start() {

        for(int i = 0; i < paths.size(); ++i) {
            observers[i] = new RootAttemptFileObserver(paths.get(i));
            observers[i].startWatching();
        }
        Logger.verbose(TAG, "Directories are being monitored");
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
