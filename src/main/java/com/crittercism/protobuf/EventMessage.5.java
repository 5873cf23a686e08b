package com.crittercism.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the descriptors and field-accessor tables for each message type in this file, plus the
 * nested message, builder and accessor types. All but fileDescriptor are static finals, so they
 * are assigned once when the class loads.
 */
public final class EventMessage {
    public static com.crittercism.pblf.l_2.g_2 fileDescriptor;
    public static final com.crittercism.pblf.l_2.b_2 eventDescriptor;
    public static final u_2.g_2 eventFieldAccessorTable2;
    public static final com.crittercism.pblf.l_2.b_2 eventDescriptor2;
    public static final u_2.g_2 eventFieldAccessorTable3;
    public static final com.crittercism.pblf.l_2.b_2 attributeDescriptor;
    public static final u_2.g_2 attributeFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 valueFieldDescriptor;
    public static final u_2.g_2 STRING_LIST_WRAPPER_FIELD_ACCESSOR_TABLE;
    public static final com.crittercism.pblf.l_2.b_2 eventDescriptor3;
    public static final u_2.g_2 ATTRIBUTE_FIELD_ACCESSOR_TABLE;
    public static final com.crittercism.pblf.l_2.b_2 TIMESTAMP_DESCRIPTOR;
    public static final u_2.g_2 TIMESTAMP_FIELD_ACCESSOR_TABLE;
    public static final com.crittercism.pblf.l_2.b_2 timestampDescriptor;
    public static final u_2.g_2 timestampFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 AttributeMapEntryDescriptor;
    public static final com.crittercism.pblf.l_2.b_2 stringValueDescriptor;
    public static final u_2.g_2 EVENT_LIST_FIELD_ACCESSOR_TABLE;
    public static final com.crittercism.pblf.l_2.b_2 eventField14;
    public static final u_2.g_2 eventFieldAccessorTable;

    /**
     * Read access shared by an event list and its builder. Index arguments run from 0 to
     * getEventCount() - 1.
     */
    public interface EventListOrBuilder extends com.crittercism.pblf.m_2 {
        EventOrBuilder getEventOrBuilder(int index);

        List<Event> getEventList();

        Event getEvent(int index);

        List<? extends EventOrBuilder> getEventOrBuilderList();

        int getEventCount();
    }

    public interface OperationOrBuilder extends com.crittercism.pblf.m_2 {
        int getOperationValue();

        OperationType getOperationType();
    }

    public interface EventExtensionOrBuilder extends com.crittercism.pblf.m_2 {
        UUIDWrapper getUuid();

        UUIDOrBuilder getUuidOrBuilder();

        boolean hasUuid();
    }

    public interface AttributeMapListOrBuilder extends com.crittercism.pblf.m_2 {
        int getValueCount();

        List<AttributeMap> getValueList();

        AttributeMapOrBuilder getValueOrBuilder(int index);

        List<? extends AttributeMapOrBuilder> getValueOrBuilderList();

        AttributeMap getValue(int index);
    }

    public interface AttributeOrBuilder extends com.crittercism.pblf.m_2 {
        ValueFieldOrBuilder getValueOrBuilder();

        com.crittercism.pblf.h_2 getNameBytes();

        String getName();

        ValueField getValue();

        boolean hasValue();
    }

    public interface AttributeListOrBuilder extends com.crittercism.pblf.m_2 {
        int getValueCount();

        List<Attribute> getValueList();

        AttributeOrBuilder getValueOrBuilder(int index);

        List<? extends AttributeOrBuilder> getValueOrBuilderList();

        Attribute getValue(int index);
    }

    public interface NumberSetOrBuilder extends com.crittercism.pblf.m_2 {
        int getValueCount();

        List<Long> getValueList();

        long getValue(int index);
    }

    public interface LongListOrBuilder extends com.crittercism.pblf.m_2 {
        int getValueCount();

        List<Long> getValueList();

        long getValue(int index);
    }

    public static final class Event extends u_2 implements EventOrBuilder {

        /**
         * Template entry for the event's string-to-ValueField map. Keys default to "" and values
         * to ValueField.getDefaultInstance(). It is bound to the event attribute entry descriptor,
         * not to AttributeMap's.
         */
        public static final class AttributeEntryDefaults {
            public static final com.crittercism.pblf.c_2<String, ValueField> DEFAULT_ENTRY = com.crittercism.pblf.c_2.g1(EventMessage.getEventAttributeEntryDescriptor(),
                    bb_2.a_2.STRING, "", bb_2.a_2.MESSAGE, ValueField.getDefaultInstance());
        }

        /**
         * Tells which member of the extension oneof is set. The numbers are the field numbers of
         * those members, and 0 means neither is set.
         */
        public enum ExtensionCase implements t0_2.a_2 {
            EVENTEXT(10),
            ENTITYEXT(11),
            EXTENSION_NOT_SET(0);

            public final int value;

            ExtensionCase(int value) {
                this.value = value;
            }

            /**
             * Maps a stored number back to its case. Any number other than 0, 10 or 11 yields
             * null, so callers reading unchecked input must handle null.
             */
            public static ExtensionCase forNumber(int number) {
                if (number != 0) {
                    if (number != 10) {
                        if (number != 11) {
                            return null;
                        }
                        return ENTITYEXT;
                    }
                    return EVENTEXT;
                }
                return EXTENSION_NOT_SET;
            }

            /**
             * Alias for forNumber, with the same null result for unknown numbers.
             */
            @Deprecated
            public static ExtensionCase valueOf(int number) {
                return forNumber(number);
            }

            @Override
            public final int getNumber() {
                return value;
            }
        }
    }

    /**
     * Read access common to an event and its builder. getExtensionCase reports which of the two
     * extension members, if any, is set.
     */
    public interface EventOrBuilder extends com.crittercism.pblf.m_2 {
        Event.ExtensionCase getExtensionCase();

        com.crittercism.pblf.k_2.a_2.e_2 getTimestampOrBuilder();

        boolean hasEventExtension();

        com.crittercism.pblf.h_2 getTypeBytes();

        EventExtension getEventExtension();

        EventExtensionOrBuilder getEventExtensionOrBuilder();

        boolean hasEntityExtension();

        EntityExtension getEntityExtension();

        Timestamp getTimestamp();

        boolean containsAttribute(String key);

        ValueField getAttributeOrThrow(String key);

        @Deprecated
        Map<String, ValueField> getAttribute();

        String getType();

        Map<String, ValueField> getAttributeMap();

        ValueField getAttributeOrDefault(String key, ValueField defaultValue);

        OperationOrBuilder getOperationOrBuilder();

        int getAttributeCount();

        boolean hasTimestamp();
    }

    /**
     * Message wrapping a single string-to-ValueField map stored as field 1. Edits go through
     * Builder, and toBuilder merges the current entries into a new builder.
     */
    public static final class AttributeMap extends u_2 implements EventMessage.AttributeMapOrBuilder {
        public static final int MAP_FIELD_NUMBER = 1;
        public static final AttributeMap DEFAULT_INSTANCE = new AttributeMap();
        /**
         * Every parseFrom and parseDelimitedFrom overload passes this parser on, and it runs the
         * stream constructor below.
         */
        public static final t_2.b_2<AttributeMap> PARSER = new h0_2() {
            @Override
            public final Object e(l0_2 input, r0_2 registry) throws w_2 {
                return new AttributeMap(input, registry, (byte) 0);
            }
        };
        /**
         * Cached result of isInitialized: -1 means not computed yet, 0 means false and 1 means
         * true.
         */
        public byte memoizedIsInitialized = -1;
        public com.crittercism.pblf.e_2<String, ValueField> attributes;

        /**
         * The extra byte only gives this constructor a distinct signature, and its value is
         * ignored.
         */
        public AttributeMap(l0_2 input, r0_2 registry, byte unused) throws w_2 {
            this(input, registry);
        }

        public static AttributeMap parseFrom(InputStream stream) throws IOException {
            return u_2.x1(PARSER, stream);
        }

        public static AttributeMap parseFrom(InputStream stream, r0_2 registry) throws IOException {
            return u_2.y1(PARSER, stream, registry);
        }

        public static AttributeMap parseFrom(l0_2 input) throws IOException {
            return u_2.A1(PARSER, input);
        }

        public static AttributeMap parseFrom(l0_2 input, r0_2 registry) throws IOException {
            return u_2.C1(PARSER, input, registry);
        }

        public static AttributeMap parseDelimitedFrom(InputStream stream) throws IOException {
            return u_2.z1(PARSER, stream);
        }

        public static AttributeMap parseDelimitedFrom(InputStream stream, r0_2 registry) throws IOException {
            return u_2.B1(PARSER, stream, registry);
        }

        /**
         * Read paths never see null. When no map has been set or parsed, a new
         * e_2.b(DEFAULT_ENTRY) is returned on each call and is not stored in the field.
         */
        public final com.crittercism.pblf.e_2<String, ValueField> internalGetAttributes() {
            com.crittercism.pblf.e_2<String, ValueField> current = this.attributes;
            return current == null ? com.crittercism.pblf.e_2.b(AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY) : current;
        }

        @Override
        public final void R(com.crittercism.pblf.j_2 output) throws IOException {
            // Writes each entry as field 1, then the unknown fields. getSerializedSize must count
            // the same parts.
            u_2.m1(output, internalGetAttributes(), AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY, 1);
            f.R(output);
        }

        @Override
        public final boolean containsAttribute(String key) {
            // A null key fails with NullPointerException rather than returning false.
            Objects.requireNonNull(key);
            return internalGetAttributes().d().containsKey(key);
        }

        @Override
        public final boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            // Objects of other types fall back to the superclass comparison instead of returning
            // false outright.
            if (!(o instanceof AttributeMap)) {
                return super.equals(o);
            }
            AttributeMap map = (AttributeMap) o;
            // Two maps are equal only when both the entries and the retained unknown fields match.
            return !internalGetAttributes().equals(map.internalGetAttributes()) || !f.equals(map.f) ? false : z;
        }

        @Override
        public final ValueField getAttributeOrThrow(String key) {
            Objects.requireNonNull(key);
            Map<String, ValueField> map = internalGetAttributes().d();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        @Override
        public final int getSerializedSize() {
            // e caches the size, and -1 means not computed yet. Once computed, the value is
            // reused, so it reflects the entries present on the first call.
            int size = e;
            if (size != -1) {
                return size;
            }
            int total = 0;
            for (Map.Entry entry : internalGetAttributes().d().entrySet()) {
                // Each entry is measured as its own entry message under field number 1. It is
                // built from the template, so key and value take the entry descriptor's types.
                total += com.crittercism.pblf.j_2.P(1,
                        ((com.crittercism.pblf.c_2.a_2) ((com.crittercism.pblf.c_2.a_2) AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY.f1())
                        .m2(entry.getKey())).o2(entry.getValue()).build());
            }
            return e = total + f.getSerializedSize();
        }

        @Override
        public final int hashCode() {
            // 0 marks the hash as not computed, so a hash that really comes out as 0 is recomputed
            // on every call.
            int hash = this.b_4;
            if (hash != 0) {
                return hash;
            }
            // The field number 1 and the map hash are mixed in only when the map has entries.
            // Unknown fields are mixed in last. Any change here must stay consistent with equals.
            int base = getDescriptor().hashCode() + 779;
            return this.b_4 = (!internalGetAttributes().d().isEmpty() ? (base * 37 + 1) * 53 + internalGetAttributes().hashCode() : base) * 29 + f.hashCode();
        }

        @Override
        public final ValueField getAttributeOrDefault(String key, ValueField defaultValue) {
            // Only the key is checked. defaultValue is returned as given, null included.
            Objects.requireNonNull(key);
            Map<String, ValueField> map = internalGetAttributes().d();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            return defaultValue;
        }

        @Override
        public final AttributeMap.Builder toBuilder() {
            // The default instance has nothing to merge, so it gets a new builder directly.
            if (this == DEFAULT_INSTANCE) {
                return new AttributeMap.Builder((byte) 0);
            }
            return new AttributeMap.Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final boolean isInitialized() {
            // No required fields are checked. An unset cache becomes 1, so the answer is true
            // unless memoizedIsInitialized already holds 0.
            byte state = this.memoizedIsInitialized;
            if (state == 1) {
                return true;
            }
            if (state == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final u_2.g_2 u1() {
            return EventMessage.getAttributeMapFieldAccessorTable().c(AttributeMap.class, AttributeMap.Builder.class);
        }

        @Override
        public final com.crittercism.pblf.e_2 v1(int number) {
            // 1 is the only map field number. Any other number throws an unchecked exception.
            if (number != 1) {
                throw new RuntimeException("Invalid map field number: " + number);
            }
            return internalGetAttributes();
        }

        public AttributeMap(u_2.b_2 builder, byte unused) {
            this(builder);
        }

        @Override
        public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        public AttributeMap(u_2.b_2<?> builder) {
            super(builder);
        }

        private AttributeMap() {}

        /**
         * Reads until tag 0 or until r1 declines a tag, then stores the collected unknown fields.
         */
        public AttributeMap(l0_2 input, r0_2 registry) throws w_2 {
            this();
            Objects.requireNonNull(registry);
            b0_2.a_2 unknownFields = b0_2.j();
            int done = 0;
            int mutableBits = 0;
            // Tag 10 carries one map entry; any other tag is kept as an unknown field.
            while (done == 0) {
                try {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            // 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), the
                            // length-delimited form of one map entry.
                            if (tag == 10) {
                                // Bit 1 of mutableBits records that the map was created. Later
                                // entries then go into the same map instead of replacing it.
                                if ((mutableBits & 1) != 1) {
                                    this.attributes = com.crittercism.pblf.e_2.f(AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY);
                                    mutableBits |= 1;
                                }
                                com.crittercism.pblf.c_2 entry = input.d(AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY.r(), registry);
                                ((Map) this.attributes.g()).put(entry.f, entry.z);
                                continue;
                            }
                            if (r1(input, unknownFields, registry, tag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (w_2 ex) {
                        // The partly parsed message rides on the exception, so a builder can merge
                        // what was read before the failure.
                        ex.b = this;
                        throw ex;
                    } catch (IOException ex) {
                        // Plain I/O failures are wrapped in the same exception type, so callers
                        // always get one parse failure type carrying the partial message.
                        w_2 wrapped = new w_2(ex);
                        wrapped.b = this;
                        throw wrapped;
                    }
                } catch (Throwable t) {
                    // Runs on failure as well, so the partial message attached to the exception
                    // still holds the unknown fields read so far and E1 has still been called.
                    f = unknownFields.X0();
                    E1();
                    throw t;
                }
            }
            f = unknownFields.X0();
            E1();
        }

        /**
         * Used by Builder.buildPartial to read back the map it handed to the new message.
         */
        public static com.crittercism.pblf.e_2 getAttributesField(AttributeMap map) {
            return map.attributes;
        }

        /**
         * Used by Builder.buildPartial to hand its own map object to the new message.
         */
        public static com.crittercism.pblf.e_2 setAttributesField(AttributeMap map, com.crittercism.pblf.e_2 attributes) {
            map.attributes = attributes;
            return attributes;
        }

        public static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static com.crittercism.pblf.e_2 attributesOf(AttributeMap map) {
            return map.internalGetAttributes();
        }

        public static t_2.b_2 rawParser() {
            return PARSER;
        }

        public static b0_2 unknownFieldsOf(AttributeMap map) {
            return map.f;
        }

        /**
         * Shared instance with no map set. toBuilder and Builder.mergeFrom compare against it by
         * identity.
         */
        public static AttributeMap getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
            return EventMessage.getAttributeMapDescriptor();
        }

        /**
         * Goes through toBuilder on the default instance, which skips the merge.
         */
        public static AttributeMap.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AttributeMap.Builder newBuilder(AttributeMap map) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(map);
        }

        public static AttributeMap parseFrom(com.crittercism.pblf.h_2 data) throws w_2 {
            return PARSER.B(data);
        }

        public static AttributeMap parseFrom(com.crittercism.pblf.h_2 data, r0_2 registry) throws w_2 {
            return PARSER.d(data, registry);
        }

        public static AttributeMap parseFrom(ByteBuffer buffer) throws w_2 {
            return PARSER.g(buffer);
        }

        public static AttributeMap parseFrom(ByteBuffer buffer, r0_2 registry) throws w_2 {
            return PARSER.l(buffer, registry);
        }

        public static AttributeMap parseFrom(byte[] bs) throws w_2 {
            return PARSER.k(bs);
        }

        public static AttributeMap parseFrom(byte[] bs, r0_2 registry) throws w_2 {
            return PARSER.i(bs, registry);
        }

        public static t_2.b_2<AttributeMap> parser() {
            return PARSER;
        }

        @Override
        public final b0_2 K0() {
            return f;
        }

        @Override
        public final AttributeMap getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final AttributeMap.Builder newBuilderForType() {
            return newBuilder();
        }

        public final com.crittercism.pblf.g_2.a_2 newMessageBuilderForType() {
            return newBuilderForType();
        }

        @Override
        @Deprecated
        public final Map<String, ValueField> getAttribute() {
            return getAttributeMap();
        }

        @Override
        public final Map<String, ValueField> getAttributeMap() {
            return internalGetAttributes().d();
        }

        @Override
        public final int getAttributeCount() {
            return internalGetAttributes().d().size();
        }

        @Override
        public final t_2.b_2<AttributeMap> r() {
            return PARSER;
        }

        @Override
        public final com.crittercism.pblf.f_2.a_2 w1(u_2.c_2 parent) {
            return new AttributeMap.Builder(parent, (byte) 0);
        }

        /**
         * Mutable counterpart of AttributeMap. The map field starts null and is created on the
         * first write.
         */
        public static final class Builder extends u_2.b_2 implements EventMessage.AttributeMapOrBuilder {
            public com.crittercism.pblf.e_2<String, ValueField> attributes;

            public Builder(byte unused) {
                this();
            }

            @Override
            public final com.crittercism.pblf.e_2 A2(int number) {
                if (number != 1) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetAttributes();
            }

            @Override
            public final com.crittercism.pblf.e_2 B2(int number) {
                if (number != 1) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetMutableAttributes();
            }

            @Override
            public final AttributeMap build() {
                // Throws when the result reports it is not initialized. AttributeMap only reports
                // that when its cache already holds 0.
                AttributeMap map = buildPartial();
                if (!map.isInitialized()) {
                    throw e0_2.a_2.x1(map);
                }
                return map;
            }

            @Override
            public final AttributeMap buildPartial() {
                // The builder's map object is handed to the message itself, then marked with a =
                // false. The next builder write then replaces it (see
                // internalGetMutableAttributes) instead of changing the built message.
                AttributeMap map = new AttributeMap(this, (byte) 0);
                AttributeMap.setAttributesField(map, internalGetAttributes());
                AttributeMap.getAttributesField(map).a = false;
                u2();
                return map;
            }

            public final com.crittercism.pblf.e_2<String, ValueField> internalGetAttributes() {
                com.crittercism.pblf.e_2<String, ValueField> current = this.attributes;
                return current == null ? com.crittercism.pblf.e_2.b(AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY) : current;
            }

            @Override
            public final AttributeMap.Builder A1() {
                // Clears inherited state first, then the map obtained for writing. A map already
                // handed to a built message is replaced rather than cleared.
                super.q2_3();
                internalGetMutableAttributes().h();
                return this;
            }

            public final AttributeMap.Builder clearAttributes() {
                internalGetMutableAttributes().g().clear();
                return this;
            }

            public final com.crittercism.pblf.e_2<String, ValueField> internalGetMutableAttributes() {
                w2();
                // Lazy creation, so the field stays null until the first write.
                if (attributes == null) {
                    attributes = com.crittercism.pblf.e_2.f(AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY);
                }
                // a == false marks a map already given to a built message by buildPartial. Writes
                // then go to the instance from attributes.i(), so that message keeps its entries.
                if (!attributes.a) {
                    attributes = attributes.i();
                }
                return attributes;
            }

            public final AttributeMap.Builder mergeFrom(AttributeMap map) {
                // Merging the default instance does nothing, and its unknown fields are skipped
                // too.
                if (map == AttributeMap.getDefaultInstance()) {
                    return this;
                }
                // Entries are merged into this builder's map first, then the unknown fields of
                // map.
                internalGetMutableAttributes().e(AttributeMap.attributesOf(map));
                C2_2(AttributeMap.unknownFieldsOf(map));
                w2();
                return this;
            }

            @Override
            public final AttributeMap.Builder Z1_2(com.crittercism.pblf.f_2 other) {
                if (other instanceof AttributeMap) {
                    return mergeFrom((AttributeMap) other);
                }
                super.Z1_2(other);
                return this;
            }

            /**
             * Parses into a temporary message and merges it. On a parse error, the partial message
             * taken from the exception is merged before rethrowing, so fields read before the
             * failure are kept.
             */
            @Override
            public final AttributeMap.Builder H1(l0_2 input, r0_2 registry) throws IOException {
                AttributeMap unfinished = null;
                AttributeMap parsed;
                try {
                    try {
                        parsed = (AttributeMap) AttributeMap.rawParser().e(input, registry);
                    } catch (w_2 ex) {
                        unfinished = (AttributeMap) ex.b;
                        // ex.a() is what gets thrown, not ex itself.
                        throw ex.a();
                    }
                } catch (Throwable t) {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw t;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public final AttributeMap.Builder putAllAttributes(Map<String, ValueField> map) {
                internalGetMutableAttributes().g().putAll(map);
                return this;
            }

            /**
             * Key and value must both be non-null. A key already present gets its value replaced.
             */
            public final AttributeMap.Builder putAttribute(String key, ValueField value) {
                Objects.requireNonNull(key);
                Objects.requireNonNull(value);
                internalGetMutableAttributes().g().put(key, value);
                return this;
            }

            /**
             * Removing a key that is absent is not an error.
             */
            public final AttributeMap.Builder removeAttribute(String key) {
                Objects.requireNonNull(key);
                internalGetMutableAttributes().g().remove(key);
                return this;
            }

            @Override
            public final boolean containsAttribute(String key) {
                Objects.requireNonNull(key);
                return internalGetAttributes().d().containsKey(key);
            }

            @Override
            public final ValueField getAttributeOrThrow(String key) {
                Objects.requireNonNull(key);
                Map<String, ValueField> map = internalGetAttributes().d();
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            @Override
            public final ValueField getAttributeOrDefault(String key, ValueField defaultValue) {
                Objects.requireNonNull(key);
                Map<String, ValueField> map = internalGetAttributes().d();
                if (map.containsKey(key)) {
                    return map.get(key);
                }
                return defaultValue;
            }

            @Override
            public final u_2.g_2 z2() {
                return EventMessage.getAttributeMapFieldAccessorTable().c(AttributeMap.class, AttributeMap.Builder.class);
            }

            public Builder(u_2.c_2 parent, byte unused) {
                this(parent);
            }

            @Override
            public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            public Builder() {
                AttributeMap.alwaysUseFieldBuilders();
            }

            public Builder(u_2.c_2 parent) {
                super(parent);
                AttributeMap.alwaysUseFieldBuilders();
            }

            public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
                return EventMessage.getAttributeMapDescriptor();
            }

            @Override
            public final com.crittercism.pblf.g_2.a_2 B1() {
                return A1();
            }

            @Override
            public final e0_2.a_2 C1() {
                return A1();
            }

            @Override
            public final e0_2.a_2 E1(com.crittercism.pblf.l_2.k_2 oneof) {
                return D1(oneof);
            }

            @Override
            public final u_2.b_2 F2(com.crittercism.pblf.l_2.f_2 field, int index, Object value) {
                return E2(field, index, value);
            }

            @Override
            public final u_2.b_2 G2_2(b0_2 unknownFields) {
                return F1(unknownFields);
            }

            @Override
            public final AttributeMap.Builder L0(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return (AttributeMap.Builder) super.o2_3(field, value);
            }

            @Override
            public final e0_2.a_2 J1_2() {
                return I1();
            }

            @Override
            public final AttributeMap.Builder h0(com.crittercism.pblf.l_2.f_2 field) {
                return (AttributeMap.Builder) super.r2_3(field);
            }

            @Override
            public final AttributeMap.Builder D1(com.crittercism.pblf.l_2.k_2 oneof) {
                return (AttributeMap.Builder) super.s2_3(oneof);
            }

            @Override
            public final AttributeMap.Builder I1() {
                return (AttributeMap.Builder) super.I1();
            }

            @Override
            public final AttributeMap getDefaultInstanceForType() {
                return AttributeMap.getDefaultInstance();
            }

            @Override
            public final com.crittercism.pblf.l_2.b_2 S() {
                return EventMessage.getAttributeMapDescriptor();
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 S1(l0_2 input, r0_2 registry) throws IOException {
                return H1(input, registry);
            }

            @Deprecated
            public final Map<String, ValueField> getMutableAttributes() {
                return internalGetMutableAttributes().g();
            }

            @Override
            public final g0_2.a_2 U0_2() {
                return I1();
            }

            @Override
            public final AttributeMap.Builder C2_2(b0_2 unknownFields) {
                return (AttributeMap.Builder) super.C2_2(unknownFields);
            }

            @Override
            public final AttributeMap.Builder D2_2(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return (AttributeMap.Builder) super.D2_2(field, value);
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 c0(com.crittercism.pblf.f_2 other) {
                return Z1_2(other);
            }

            @Override
            public final AttributeMap.Builder E2(com.crittercism.pblf.l_2.f_2 field, int index, Object value) {
                return (AttributeMap.Builder) super.F2(field, index, value);
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return I1();
            }

            @Override
            public final e0_2.a_2 d2_3(l0_2 input, r0_2 registry) throws IOException {
                return H1(input, registry);
            }

            @Override
            public final AttributeMap.Builder F1(b0_2 unknownFields) {
                return (AttributeMap.Builder) super.m2(unknownFields);
            }

            @Override
            @Deprecated
            public final Map<String, ValueField> getAttribute() {
                return getAttributeMap();
            }

            @Override
            public final Map<String, ValueField> getAttributeMap() {
                return internalGetAttributes().d();
            }

            /**
             * There are no required fields, so a builder is always complete.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 k2(b0_2 unknownFields) {
                return C2_2(unknownFields);
            }

            @Override
            public final int getAttributeCount() {
                return internalGetAttributes().d().size();
            }

            @Override
            public final e0_2.a_2 l2(b0_2 unknownFields) {
                return C2_2(unknownFields);
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 n0(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return D2_2(field, value);
            }

            @Override
            public final u_2.b_2 o2_3(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return L0(field, value);
            }

            @Override
            public final g0_2.a_2 q1_3(l0_2 input, r0_2 registry) throws IOException {
                return H1(input, registry);
            }

            @Override
            public final u_2.b_2 q2_3() {
                return A1();
            }

            @Override
            public final u_2.b_2 r2_3(com.crittercism.pblf.l_2.f_2 field) {
                return h0(field);
            }

            @Override
            public final u_2.b_2 s2_3(com.crittercism.pblf.l_2.k_2 oneof) {
                return D1(oneof);
            }

            @Override
            public final com.crittercism.pblf.g_2.a_2 t0() {
                return I1();
            }
        }

        /**
         * Template entry for this message's map. It has the same key and value defaults as
         * Event's, but it is bound to the AttributeMap entry descriptor, so the two templates are
         * not interchangeable.
         */
        public static final class AttributeEntryDefaults {
            public static final com.crittercism.pblf.c_2<String, ValueField> DEFAULT_ENTRY = com.crittercism.pblf.c_2.g1(EventMessage.getAttributeMapEntryDescriptor(),
                    bb_2.a_2.STRING, "", bb_2.a_2.MESSAGE, ValueField.getDefaultInstance());
        }
    }

    /**
     * Read access shared by AttributeMap and its Builder. In both implementations, every method
     * taking a key rejects null with NullPointerException.
     */
    public interface AttributeMapOrBuilder extends com.crittercism.pblf.m_2 {
        boolean containsAttribute(String key);

        ValueField getAttributeOrThrow(String key);

        @Deprecated
        Map<String, ValueField> getAttribute();

        Map<String, ValueField> getAttributeMap();

        ValueField getAttributeOrDefault(String key, ValueField defaultValue);

        int getAttributeCount();
    }
}
