/*
 * Base for registries that map a package, type and marshaler type to a ValueAdapter. Subclasses
 * scan types in register and look them up in findAdapter.
 */
package jaxb.adapter;

import jaxb.adapter.ValueAdapter;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/** Base class of adapter registries */
public abstract class AdapterRegistry {

    public static final String ID = "a";

    /**
     * Passes values through unchanged in both directions. The registries return it when no adapter
     * matches, so callers get an adapter back instead of null.
     */
    public final static ValueAdapter<Object, Object> NO_OP_ADAPTER = new ValueAdapter<Object, Object>() {

        @Override
        public Object marshal(final Object o) throws Exception {
            return o;
        }

        @Override
        public Object unmarshal(final Object o) throws Exception {
            return o;
        }

    };

    public HashMap<AdapterKey, ValueAdapter> adapters = new HashMap<AdapterKey, ValueAdapter>();
    public Set<Package> packages = new LinkedHashSet<Package>();
    public Set<Class<?>> classes = new LinkedHashSet<Class<?>>();

    abstract public ValueAdapter findAdapter(Package pkg, Class type, Class marshalerType);

    abstract public void register(Package pkg, Class type, Class marshalerType);


    public AdapterKey lookupKey = new AdapterKey();

}
