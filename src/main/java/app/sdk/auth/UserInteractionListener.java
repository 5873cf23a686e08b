package app.sdk.auth;

/**
 * Told by ListenerHub each time the user interacts with the app.
 */
public interface UserInteractionListener {

    void onUserInteraction();
}
