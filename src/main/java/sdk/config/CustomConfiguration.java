package sdk.config;

/**
 * Typed custom settings, with defaultValue returned when a key is absent.
 */
public interface CustomConfiguration extends BaseConfig {
    <T> T getCustomSetting(String key, T defaultValue);
}
