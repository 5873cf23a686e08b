package app.callback;

/**
 * Adds dismissal and plain message delivery to the clear callbacks.
 */
public interface ConfirmCallback extends ClearCallback
{
    void hideProgress();


    void onMessage( final String message );

}
