package sdk.config;

/**
 * A configuration that carries more than the base settings (see LanriLorConfiguration).
 */
public interface ExtendedConfiguration extends SdkConfiguration {
}
