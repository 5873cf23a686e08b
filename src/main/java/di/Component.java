/*
 * Runtime-retained annotation for types that lists dependencies and modules as class arrays, both
 * empty by default. Two nested marker annotations for types, each without attributes, sit inside
 * it.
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
public @interface Component {
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	@interface SubcomponentMarker {
	}

	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	@interface ComponentBuilderMarker {
	}

	Class<?>[] dependencies() default {};

	Class<?>[] modules() default {};
}
