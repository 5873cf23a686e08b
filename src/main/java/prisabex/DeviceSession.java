package prisabex;

/**
 * Stores session values for Unified PIN.
 */
public interface DeviceSession {
	/** Returns the server URL.
	 * @return The URL.
	 */
	String getServerUrl();

	/** Returns the HMAC key.
	 * @return The current key.
	 */
	byte[] getHmac();

	/** Returns the enrolled user's id.
	 * @return The id.
	 */
	long getUserId();

	/**
	 * Replaces the value that getServerUrl returns.
	 */
	void setServerUrl(String serverUrl);

	/**
	 * Sets the key bytes that getHmac returns.
	 */
	void setHmac(byte[] key);

	/**
	 * Records the id that getUserId reports.
	 */
	void setUserId(long userId);

	/** Returns the console version.
	 * @return The version string.
	 */
	String getConsoleVersion();

	void setConsoleVersion(String version);

	/** Returns the user agent.
	 * @return The user agent.
	 */
	String getUserAgent();

	void setUserAgent(String userAgent);
}
