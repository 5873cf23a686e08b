/*
 * Holds the package, type, marshaler type and value type that key the adapter registries' maps.
 * The four-argument constructor builds keys to store, while update rewrites a key in place and
 * returns it, so one instance can be reused for every lookup.
 */
package jaxb.adapter;

/** Key of class adapter */
public final class AdapterKey {

    public Package pkg;
    public Class type;
    public Class<?> marshalerType;
    public Class<?> valueType;

    public AdapterKey() {
        // empty key, filled through update() for lookups
    }

    public AdapterKey update(Package pkg, Class<?> type, Class<?> marshalerType, Class<?> valueType) {
        this.pkg  = pkg;
        this.type  = type;
        this.marshalerType = marshalerType;
        this.valueType = valueType;
        return this;
    }

    public AdapterKey(Package pkg, Class type, Class<?> marshalerType, Class<?> valueType) {
        this.pkg = pkg;
        this.type = type;
        this.marshalerType = marshalerType;
        this.valueType = valueType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdapterKey that = (AdapterKey) o;

        // A null type, valueType or marshalerType on this key skips that comparison, while pkg
        // must match even when both are null.
        if (type != null ? !type.equals(that.type) : false)
            return false;
        if (valueType != null ? !valueType.equals(that.valueType) : false)
            return false;
        if (marshalerType != null ? !marshalerType.equals(that.marshalerType) : false)
            return false;
        if (pkg != null ? !pkg.equals(that.pkg) : that.pkg != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Combines pkg, type, valueType and marshalerType in that order with factor 31, counting
        // each null as 0.
        result = (pkg != null ? pkg.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (valueType != null ? valueType.hashCode() : 0);
        result = 31 * result + (marshalerType != null ? marshalerType.hashCode() : 0);
        return result;
    }

}
