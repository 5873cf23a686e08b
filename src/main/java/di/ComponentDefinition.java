/*
 * Runtime-retained type annotation that names classes in includes and subcomponents, with either
 * list defaulting to empty.
 */
package di;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ComponentDefinition {
	Class<?>[] includes() default {};

	Class<?>[] subcomponents() default {};
}
