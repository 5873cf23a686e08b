package app.state;

/**
 * Implementations decide what "available" means; callers only read the flag.
 */
public interface AppReadiness {

	boolean isAvailable();
}
