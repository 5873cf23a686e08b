package app.callback;

/**
 * Adds hiding the progress dialog and showing an error message to the clear callbacks.
 */
public interface ConfirmCallback extends ClearCallback
{
    void hideProgress();


    void showError( final String message );

}
