package app.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jaxb.adapter.ValueAdapter;

/**
 * Names the adapter that converts the annotated field, method or type to and from XML.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterBinding {
	Class<? extends ValueAdapter> value();
}
