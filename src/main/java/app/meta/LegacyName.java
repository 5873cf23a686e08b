/*
 * Annotation kept at runtime, carrying one required name with no default.
 */
package app.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LegacyName {
	String name();
}
