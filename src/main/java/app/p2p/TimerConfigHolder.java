package app.p2p;

import android.content.Context;

/**
 * Singleton holder for TimerConfig instance.
 * Provides centralized access to timeout configuration settings.
 */
public class TimerConfigHolder {
    public static TimerConfig instance;

    public static synchronized TimerConfig getInstance(Context context) {
        if (instance == null) {
            instance = new DefaultTimerConfig(context);
        }
        return instance;
    }

    public static void setInstance(TimerConfig timerConfig){
        instance=timerConfig;
    }
}
