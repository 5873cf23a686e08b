/*
 * Wraps the members a class declares itself, either its fields or its methods, in accessor
 * objects. Callers can then handle both kinds through the MemberAccessor type.
 */
package com.fenrobex.android.jaxb.library.parser.methodFieldAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import reflect.member.FieldAccessor;
import reflect.member.MethodAccessor;
import reflect.member.MemberAccessor;

public class MethodFieldFactory {

    /**
     * Uses getDeclaredFields or getDeclaredMethods, so the result includes non-public members but
     * nothing inherited from superclasses. A class with no such members yields an empty array, and
     * the array keeps the order that reflection returns.
     */
    public static MemberAccessor[] getMembers(Class<?> klass, EntityType type) {
        MemberAccessor[] f;
        switch (type) {
            case FIELDS:
                Field[] fields = klass.getDeclaredFields();
                f = new MemberAccessor[fields.length];
                int iFields = 0;
                for (; iFields < f.length; iFields++) {
                    f[iFields] = new FieldAccessor(fields[iFields]);
                }
                break;
            case METHODS:
                Method[] methods = klass.getDeclaredMethods();
                f = new MemberAccessor[methods.length];
                int iMethods = 0;
                for (; iMethods < f.length; iMethods++) {
                    f[iMethods] = new MethodAccessor(methods[iMethods]);
                }
                break;
            default:
                f = null;
                break;
        }
        return f;
    }

    public enum EntityType {
        FIELDS, METHODS
    }
}
