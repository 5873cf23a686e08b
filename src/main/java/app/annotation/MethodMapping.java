package app.annotation;

import androidx.annotation.NonNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation that names a method and maps its integer values to names.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD})
public @interface MethodMapping {

    // An empty target list means this type can only appear as an element value inside intMapping,
    // never directly on a declaration.
    @Retention(RetentionPolicy.SOURCE)
    @Target({})
    @interface IntMappingEntry {
        //The value of this entry
        int value();
        //The mask of this entry
        int mask() default 0;
        //The name of this value
        @NonNull String name();
    }

    //The name of this mapping
    @NonNull String value();
    //Mapping between integers and values
    @NonNull IntMappingEntry[] intMapping() default {};
}
