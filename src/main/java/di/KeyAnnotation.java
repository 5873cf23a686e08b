/*
 * Meta-annotation that can be placed only on annotation types, with one flag, unwrapValue, that
 * defaults to true.
 */
package di;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface KeyAnnotation {

    boolean unwrapValue() default true;
}
