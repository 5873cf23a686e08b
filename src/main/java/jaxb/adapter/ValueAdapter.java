package jaxb.adapter;

import com.fenrobex.android.jaxb.library.adapters.AdapterException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Converts a bound type to the type written into XML (marshal) and back (unmarshal).
 *
 * @param <ValueType> the type in XML
 * @param <BoundType> the type in the Java object
 */
public abstract class ValueAdapter<ValueType, BoundType> {

    public abstract ValueType marshal(BoundType value) throws Exception;

    public abstract BoundType unmarshal(ValueType value) throws Exception;

    /**
     * The XML-side type of the adapter, read from its type arguments; Object when they are not
     * given, which means no conversion.
     */
    public static Class getMarshalerType(ValueAdapter adapter) {
        if (adapter == null) return Object.class;
        for (Class<?> type = adapter.getClass(); type != null && type != ValueAdapter.class; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == ValueAdapter.class) {
                Type valueType = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (valueType instanceof Class) return (Class) valueType;
                if (valueType instanceof ParameterizedType) return (Class) ((ParameterizedType) valueType).getRawType();
                return Object.class;
            }
        }
        return Object.class;
    }

    public static Object marshal(ValueAdapter adapter, Object value) throws AdapterException {
        try {
            return adapter.marshal(value);
        } catch (Exception e) {
            throw new AdapterException(e);
        }
    }

    public static Object unmarshal(ValueAdapter adapter, Object value) throws AdapterException {
        try {
            return adapter.unmarshal(value);
        } catch (Exception e) {
            throw new AdapterException(e);
        }
    }
}
