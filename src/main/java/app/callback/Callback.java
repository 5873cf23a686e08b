package app.callback;

/**
 * Common base of the callbacks through which a login screen reports to the activity hosting it.
 */
public interface Callback {
}
