/*
 * Declares queries about server settings: validity, region, host, protocol, path and version,
 * firmware version checks against a minimum or a target, permissions, connectivity and security,
 * plus a mode setter.
 */
package app.beacon;

public interface ServerSettings {
    boolean isValid(String settings);

    String getRegion();

    boolean isMatch(String serverFirmwareVersion, String minimumFirmwareVersion);

    boolean isEqual(String serverFirmwareVersion, String targetFirmwareVersion);

    boolean isDebugEnabled();

    boolean hasPermission(String permission);

    boolean isConnected();

    void setMode(String serverMode);

    String getHost();

    String getProtocol();

    boolean isSupported(String dataProtocolVersion);

    boolean isOnline();

    boolean isSecure();

    String getPath();

    String getVersion();
}
