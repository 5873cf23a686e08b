package app.adapters;

import com.fenrobex.android.jaxb.library.adapters.AdapterException;

/**
 * Adapter API to convert raw data types to different type before invoking marshaling/unmarshaling.
 * <b>Note</b>: implementation MUST throw {@link AdapterException} in case of exceptional
 * processing flow.
 */
public interface ValueAdapter{

    /**
     * Converter of field or property type
     * @param value - a value of field or property to convert
     * @return - converted value
     * @throws AdapterException - in case of any exceptional flow during adapter process
     */
    Object convert(Object value) throws AdapterException;
}
