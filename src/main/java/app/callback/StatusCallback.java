/*
 * Adds attempt limits, progress values, status updates and a readiness check to the confirmation
 * callbacks.
 */
package app.callback;

public interface StatusCallback extends ConfirmCallback
{

	void onMaxAttemptsReached();


	void setProgress( final int progress );


	void onLastAttemptRemaining();


	void onUpdate( final String statusMessage );


	boolean isReady();
}
