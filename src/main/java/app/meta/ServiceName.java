/*
 * Runtime annotation holding a required name and a namespace that defaults to an asterisk.
 */
package app.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceName {
	String name();
	String namespace() default "*";
}
