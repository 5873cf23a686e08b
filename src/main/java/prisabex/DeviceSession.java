package prisabex;

/**
 * Stores session values for Unified PIN.
 */
public interface DeviceSession {
	/** Returns the current device token.
	 * @return The token.
	 */
	String getServerUrl();

	/** Returns the HMAC key.
	 * @return The current key.
	 */
	byte[] getHmac();

	/** Returns the last sync time.
	 * @return The most recent time.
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
	 * Records the time that getUserId reports.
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
