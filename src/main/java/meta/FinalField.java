package meta;

import com.google.errorprone.annotations.Modifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import annotations.RequiresModifier;

/**
 * Marks a field that has to be declared final.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@RequiresModifier(modifier = Modifier.FINAL)
public @interface FinalField {}
