package app.koin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-retained marker annotation.
 */
@Retention(value=RetentionPolicy.RUNTIME)
public @interface AppMarker {
}
