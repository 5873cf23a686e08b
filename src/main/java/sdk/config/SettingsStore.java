package sdk.config;

/**
 * Adds nothing to BaseSettingsStore, so implementers only need to meet the base contract.
 */
public interface SettingsStore extends BaseSettingsStore {
}
