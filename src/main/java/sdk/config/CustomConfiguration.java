/*
 * Adds a typed lookup of custom settings by key, with a default fallback.
 */
package sdk.config;

public interface CustomConfiguration extends SdkConfiguration {
    <T> T getCustomSetting(String key, T defaultValue);
}
