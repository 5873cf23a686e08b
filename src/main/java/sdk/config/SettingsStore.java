package sdk.config;

/**
 * Adds nothing to SdkConfiguration, so implementers only need to meet the base contract.
 */
public interface SettingsStore extends SdkConfiguration {
}
