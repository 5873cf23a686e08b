package prisabex;

/** The state of attempt
 */
public interface PinAttemptState {
	/**
	 * The boxed Integer may be null, unlike the int from showInputNotification.
	 */
	Integer getNotificationId();
	void reset();
	int showInputNotification();
}
