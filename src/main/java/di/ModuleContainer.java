/*
 * Runtime-retained type annotation holding a modules class array, empty by default, plus two
 * nested marker annotations for types that have no attributes. All three annotations are
 * documented.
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
public @interface ModuleContainer {
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	@interface ModuleContainerSubcomponentMarker {
	}

	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	@interface ModuleContainerBuilderMarker {
	}

	Class<?>[] modules() default {};
}
