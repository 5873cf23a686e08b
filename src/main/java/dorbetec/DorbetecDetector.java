package dorbetec;

import app.util.Logger;

import android.content.Context;

import com.lanrilor.core.security.wizard.SystemlessCompConnector;
import com.lanrilor.core.security.wizard.SystemlessCompDetector;

import dorbetec.detector.DorbetecDetectorNames;

/**
 * Asks the bound systemless compromise detector for blocklisted mounts.
 */
public final class DorbetecDetector {

    public static final int NOT_COMPROMISED = 0;
    public static final int COMPROMISED = 1;
    public static final int CHECK_FAILED = -1;

    public static final DorbetecDetector INSTANCE = new DorbetecDetector();

    private DorbetecDetector() {
    }

    /**
     * COMPROMISED when the detector finds a blocklisted path, NOT_COMPROMISED when it finds none,
     * CHECK_FAILED when the detector is not bound or the call fails.
     */
    public int checkCompromised(Context context) {
        SystemlessCompConnector connector = SystemlessCompConnector.INSTANCE;
        connector.bind(context);
        try {
            SystemlessCompDetector detector = connector.getDetector();
            if (detector == null) {
                return CHECK_FAILED;
            }
            return detector.hasBlocklistedPath() ? COMPROMISED : NOT_COMPROMISED;
        } catch (Exception e) {
            Logger.error(DorbetecDetectorNames.detectorName, "Compromise check failed " + e.getMessage());
            return CHECK_FAILED;
        } finally {
            connector.unbind(context);
        }
    }
}
