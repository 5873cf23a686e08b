/*
 * An in-memory cache keyed by class name plus entity type. save writes all four lists of a key
 * together, and each load method returns one of them. Every method is synchronized on the store,
 * so saves and loads from different threads do not interleave. The lists are stored by reference
 * and not copied.
 */
package app.metadata;

import com.fenrobex.android.jaxb.library.parser.methodFieldAdapter.MethodFieldFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the metadata lists saved for each class and entity type. A list never saved loads as
 * null.
 */
public class MetadataStore {
    /**
     * HashMap is not thread-safe on its own; the synchronized methods are what guard it.
     */
    private final Map<String, Entry> entries = new HashMap<>();

    public synchronized List<FieldInfo> loadFieldInfos(Class<?> javaEntityType, MethodFieldFactory.EntityType entityType) {
        Entry entry = entries.get(key(javaEntityType, entityType));
        // A saved entry can still give null here if null was passed to save for this list.
        return entry == null ? null : entry.fieldInfos;
    }

    /**
     * Returns FieldInfo items, the same type as the field list, taken from the methodInfos slot.
     */
    public synchronized List<FieldInfo> loadMethodInfos(Class<?> javaEntityType, MethodFieldFactory.EntityType entityType) {
        Entry entry = entries.get(key(javaEntityType, entityType));
        return entry == null ? null : entry.methodInfos;
    }

    public synchronized List<ExtendedInfo> loadExtendedInfos(Class<?> javaEntityType, MethodFieldFactory.EntityType entityType) {
        Entry entry = entries.get(key(javaEntityType, entityType));
        return entry == null ? null : entry.extendedInfos;
    }

    public synchronized List<FieldInfo> loadAccessorInfos(Class<?> javaEntityType, MethodFieldFactory.EntityType entityType) {
        Entry entry = entries.get(key(javaEntityType, entityType));
        return entry == null ? null : entry.accessorInfos;
    }

    /**
     * Saving again for the same key replaces the whole entry, so all four earlier lists are
     * dropped, not only the ones passed.
     */
    public synchronized void save(Class<?> javaEntityType, List<FieldInfo> fieldInfos, List<FieldInfo> methodInfos,
            List<ExtendedInfo> extendedInfos, List<FieldInfo> accessorInfos, MethodFieldFactory.EntityType entityType) {
        Entry entry = new Entry();
        entry.fieldInfos = fieldInfos;
        entry.methodInfos = methodInfos;
        entry.extendedInfos = extendedInfos;
        entry.accessorInfos = accessorInfos;
        entries.put(key(javaEntityType, entityType), entry);
    }

    private static String key(Class<?> javaEntityType, MethodFieldFactory.EntityType entityType) {
        // The class name and the entity type's toString() are joined by a slash, e.g.
        // java.lang.String/ followed by the type.
        return javaEntityType.getName() + '/' + entityType;
    }

    /**
     * The fields are mutable, but only save writes them, and it does so before the entry is put in
     * the map.
     */
    private static final class Entry {
        List<FieldInfo> fieldInfos;
        List<FieldInfo> methodInfos;
        List<ExtendedInfo> extendedInfos;
        List<FieldInfo> accessorInfos;
    }
}
