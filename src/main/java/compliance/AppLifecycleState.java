package compliance;

import app.util.ApplicationLifecycleUtil;

/**
 * Answers compliance policy questions from the state reported by {@link ApplicationLifecycleUtil}.
 */
public final class AppLifecycleState implements CompliancePolicyProvider {

    @org.jetbrains.annotations.NotNull
    public final ApplicationLifecycleUtil lifecycleUtil;


    /**
     * Returns True if app access should be allowed, at this time, based on {@link ApplicationLifecycleUtil}.
     *
     * @return True if application access to view will be allowed, False otherwise
     */
    @Override
    public boolean isAccessAllowed() {
        // Access follows the resumed state alone; no other lifecycle condition is checked here.
        return lifecycleUtil.isResumed();
    }

    /**
     * Returns the last interaction time reported by {@link ApplicationLifecycleUtil}.
     *
     * @return long time value
     */
    @Override
    public long lastActiveMillis() {
        // The raw last interaction time is returned as given; no elapsed period is computed here.
        return lifecycleUtil.getLastInteractionTime();
    }

    public AppLifecycleState(@org.jetbrains.annotations.NotNull ApplicationLifecycleUtil applicationLifecycleUtil) {
        lifecycleUtil = applicationLifecycleUtil;
    }

    @org.jetbrains.annotations.NotNull
    public final ApplicationLifecycleUtil getLifecycleUtil() {
        return lifecycleUtil;
    }

}
