package app.state;

/**
 * Interface to check whether this application is ready to accept requests
 */
public interface AppReadyCheck
{
    /**
     * @return True if the application is ready.
     */
    boolean isAppReady();
}
