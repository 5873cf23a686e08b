package app.state;

/**
 * A screen that can fill itself in from the enrollment configuration; true when it did.
 */
public interface AppReadiness {

	boolean populateFromEnrollmentConfig();
}
