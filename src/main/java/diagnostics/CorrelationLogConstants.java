package diagnostics;

import a00.g_2;

public final class CorrelationLogConstants {
    @g_2
    public static final String TAG = "CorrelationLog";
}
