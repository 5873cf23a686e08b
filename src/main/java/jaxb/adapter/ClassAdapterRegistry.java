/*
 * Scans a type's @ExportedNames list and its own @AdapterBinding, creates each bound adapter and
 * stores it under the package, the type and the adapter's marshaler type. findAdapter needs all
 * three to match exactly and otherwise returns the pass-through adapter.
 */
package jaxb.adapter;

import app.meta.AdapterBinding;
import app.meta.ExportedNames;

import jaxb.adapter.ValueAdapter;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Registry for class adapters defined within given class as @AdapterBinding, @ExportedNames
 */
public class ClassAdapterRegistry extends AdapterRegistry {

    public static final String TAG = "e";

    public HashMap<AdapterKey, ValueAdapter> adapters3 = new HashMap<AdapterKey, ValueAdapter>();
    public Set<Class<?>> registeredClasses = new LinkedHashSet<Class<?>>();

    @Override
    public void register(Package pkg, Class type, Class marshalerType) {
        try {
            // A type is scanned only once, so a later register call with another package adds no
            // entries for it. type must not be null.
            if (!(registeredClasses.contains(type))) {
                if (type.isAnnotationPresent(ExportedNames.class)) {
                    ExportedNames exports = (ExportedNames) type.getAnnotation(ExportedNames.class);
                    exports.value();
                    AdapterBinding[] adapterBindings = exports.value();
                    for (AdapterBinding adapterBinding : adapterBindings) {
                        ValueAdapter adapter = (ValueAdapter) adapterBinding.value().newInstance();
                        adapters3.put(new AdapterKey(pkg,type, ValueAdapter.getMarshalerType(adapter), null), adapter);
                    }
                }

                // This runs after the list, so when both give an adapter for the same marshaler
                // type, the one bound on the type itself replaces the listed one.
                if (type.isAnnotationPresent(AdapterBinding.class)) {
                    AdapterBinding scanned = (AdapterBinding) type.getAnnotation(AdapterBinding.class);
                    ValueAdapter adapter = (ValueAdapter) scanned.value().newInstance();
                    adapters3.put(new AdapterKey(pkg, type, ValueAdapter.getMarshalerType(adapter), null), adapter);
                }
                registeredClasses.add(type);
            }
        } catch (IllegalAccessException e) {
            // Entries put before the failure stay in the map, and the type is not marked as
            // registered, so a later register call scans it again.
            throw new IllegalStateException("Cannot instantiate adapter for " + type, e);
        } catch (InstantiationException e) {
            throw new IllegalStateException("Cannot instantiate adapter for " + type, e);
        }
    }

    public AdapterKey lookupKey3 = new AdapterKey();

    @Override
    public ValueAdapter findAdapter(Package pkg, Class type, Class marshalerType) {
        if (   adapters3.containsKey(lookupKey3.update(pkg, type, marshalerType, null)))
            return adapters3.get(lookupKey3);
        return NO_OP_ADAPTER;
    }
}
