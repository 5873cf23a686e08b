/*
 * Scans a type's @ExportedNames and @AdapterBinding but stores the adapters without a package,
 * keyed by type and marshaler type only. findAdapter first tries the type and then a key with the
 * package and no type. If neither matches, it falls back to the pass-through adapter.
 */
package jaxb.adapter;

import app.meta.AdapterBinding;
import app.meta.ExportedNames;

import jaxb.adapter.ValueAdapter;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Registry for adapters declared on classes via @AdapterBinding and @ExportedNames, looked up by type first and by package second
 */
public class PackageAdapterRegistry extends AdapterRegistry {

    public static final String TAG = "c";

    public HashMap<AdapterKey, ValueAdapter> adapters2 = new HashMap<AdapterKey, ValueAdapter>();
    public Set<Class<?>> registeredClasses = new LinkedHashSet<Class<?>>();

    @Override
    public ValueAdapter findAdapter(Package pkg, Class type, Class marshalerType) {
        // Each update rewrites the shared lookupKey2 just before containsKey, and get reads that
        // same key straight away, so the two calls must stay paired. The second lookup matches
        // only package keys with a null type, and register here never stores such keys.
        if (   adapters2.containsKey(lookupKey2.update(null, type, marshalerType, null)))
            return adapters2.get(lookupKey2);
        else if (adapters2.containsKey(lookupKey2.update(pkg, null,  marshalerType, null)))
            return adapters2.get(lookupKey2);

        return NO_OP_ADAPTER;
    }

    public AdapterKey lookupKey2 = new AdapterKey();

    @Override
    public void register(Package pkg, Class type, Class marshalerType) {
        try {
            // A null type is skipped without error, and each type is scanned only once.
            if (type != null && !(registeredClasses.contains(type))) {

                if (type.isAnnotationPresent(ExportedNames.class)) {
                    ExportedNames exports = (ExportedNames) type.getAnnotation(ExportedNames.class);
                    exports.value();
                    AdapterBinding[] adapterBindings = exports.value();
                    for (AdapterBinding adapterBinding : adapterBindings) {
                        ValueAdapter adapter = (ValueAdapter) adapterBinding.value().newInstance();
                        adapters2.put(new AdapterKey(null, type, ValueAdapter.getMarshalerType(adapter), null), adapter);
                    }

                }

                if (type.isAnnotationPresent(AdapterBinding.class)) {
                    AdapterBinding scanned = (AdapterBinding) type.getAnnotation(AdapterBinding.class);
                    ValueAdapter adapter = (ValueAdapter) scanned.value().newInstance();
                    // This is put after the list entries, so an adapter bound directly on the type
                    // replaces a listed one with the same marshaler type.
                    adapters2.put(new AdapterKey(null, type, ValueAdapter.getMarshalerType(adapter), null), adapter);
                }
                registeredClasses.add(type);
            }
        } catch (IllegalAccessException e) {
            // Entries already put stay in the map and the type stays unregistered, so a retry
            // scans it again.
            throw new IllegalStateException("Cannot instantiate adapter declared on " + type, e);
        } catch (InstantiationException e) {
            throw new IllegalStateException("Cannot instantiate adapter declared on " + type, e);
        }
    }


}
