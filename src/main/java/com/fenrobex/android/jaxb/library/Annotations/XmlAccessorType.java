/*
 * Declares a marker annotation for types and packages that is kept at runtime and inherited by
 * subclasses. It has no elements, and its nested enum lists four access kinds.
 */
package com.fenrobex.android.jaxb.library.Annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target({ElementType.TYPE, ElementType.PACKAGE})
@Retention(RetentionPolicy.RUNTIME)
public @interface XmlAccessorType {
    enum AccessType {
        FIELD, NONE, PROPERTY, PUBLIC_MEMBER

    }
}
