/*
 * Runtime-retained annotation that carries javax.inject's Scope, which makes it a scope
 * annotation.
 */
package di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ScopeMarker {
}
