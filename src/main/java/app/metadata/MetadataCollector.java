/*
 * Reads and writes per-entity metadata through a MetadataStore, grouping four lists of field
 * descriptions into a Metadata2. collectMetadata loads the field, method, extended and accessor
 * lists for an entity class and kind. saveMetadata hands the four lists of a Metadata2 back to the
 * store for the same pair. emptyMetadata gives a starting value when nothing is stored.
 */
package app.metadata;

import com.fenrobex.android.jaxb.library.parser.methodFieldAdapter.MethodFieldFactory;

import java.util.LinkedList;
import java.util.List;

public class MetadataCollector {

    public final MetadataStore store = new MetadataStore();

    public Metadata2 collectMetadata(Class<?> javaEntityType,
            MethodFieldFactory.EntityType entityType) {

        List<FieldInfo> fieldInfos = store.loadFieldInfos(javaEntityType, entityType);
        List<FieldInfo> methodInfos = store.loadMethodInfos(javaEntityType,
                entityType);
        List<ExtendedInfo> extendedInfos = store.loadExtendedInfos(javaEntityType,
                entityType);
        List<FieldInfo> accessorInfos = store.loadAccessorInfos(javaEntityType,
                entityType);

        // All-or-nothing: if any of the four loads returns null, no partial metadata is built and
        // the caller gets null.
        if (fieldInfos == null || methodInfos == null || extendedInfos == null
                || accessorInfos == null) {
            return null;
        }

        return new Metadata2(fieldInfos, methodInfos, extendedInfos,
                accessorInfos);
    }

    public Metadata2 emptyMetadata(Class<?> javaEntityType,
            MethodFieldFactory.EntityType entityType) {

        // Both arguments are ignored, and the result holds four empty lists.
        return new Metadata2();

    }

    public void saveMetadata(Metadata2 metadata, Class<?> javaEntityType,
            MethodFieldFactory.EntityType entityType) {

        store.save(javaEntityType, metadata.getFieldInfos(),
                metadata.getMethodInfos(), metadata.getExtendedInfos(),
                metadata.getAccessorInfos(), entityType);
    }

    /**
     * A non-static inner class, so each instance belongs to a MetadataCollector instance. The
     * lists are kept as given, not copied.
     */
    public class Metadata2 {
        public List<FieldInfo> fieldInfos;
        public List<FieldInfo> methodInfos;
        public List<ExtendedInfo> extendedInfos;
        public List<FieldInfo> accessorInfos;

        public Metadata2(List<FieldInfo> fieldInfos,
                                List<FieldInfo> methodInfos,
                                List<ExtendedInfo> extendedInfos,
                                List<FieldInfo> accessorInfos) {
            super();
            this.fieldInfos = fieldInfos;
            this.methodInfos = methodInfos;
            this.extendedInfos = extendedInfos;
            this.accessorInfos = accessorInfos;
        }

        public Metadata2() {
            super();

            // Fresh LinkedLists let a caller fill an empty Metadata2 before saving it.
            this.fieldInfos = new LinkedList<FieldInfo>();
            this.methodInfos = new LinkedList<FieldInfo>();
            this.extendedInfos = new LinkedList<ExtendedInfo>();
            this.accessorInfos = new LinkedList<FieldInfo>();

        }

        public List<FieldInfo> getFieldInfos() {
            return fieldInfos;
        }

        public List<FieldInfo> getMethodInfos() {
            return methodInfos;
        }

        public List<FieldInfo> getAccessorInfos() {
            return accessorInfos;
        }

        public List<ExtendedInfo> getExtendedInfos() {
            return extendedInfos;
        }
    }

}
