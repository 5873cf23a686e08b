package com.crittercism.protobuf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class EventMessage {
    public static com.crittercism.pblf.l_2.g_2 fileDescriptor;
    // Message descriptors and their field accessor tables.
    public static final com.crittercism.pblf.l_2.b_2 firstMessageDescriptor;
    public static final u_2.g_2 firstFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 secondMessageDescriptor;
    public static final u_2.g_2 secondFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 thirdMessageDescriptor;
    public static final u_2.g_2 thirdFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 fourthMessageDescriptor;
    public static final u_2.g_2 fourthFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 fifthMessageDescriptor;
    public static final u_2.g_2 fifthFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 sixthMessageDescriptor;
    public static final u_2.g_2 sixthFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 seventhMessageDescriptor;
    public static final u_2.g_2 seventhFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 eighthMessageDescriptor;
    public static final com.crittercism.pblf.l_2.b_2 ninthMessageDescriptor;
    public static final u_2.g_2 ninthFieldAccessorTable;

    public interface EntityExtensionOrBuilder extends com.crittercism.pblf.m_2 {
        int getOperationValue();

        OperationType getOperation();
    }

    public interface EventOrBuilder extends com.crittercism.pblf.m_2 {
        Event.ExtensionCase getExtensionCase();

        com.crittercism.pblf.k_2.a_2.e_2 getTimestampOrBuilder();

        boolean hasEntityExtension();

        com.crittercism.pblf.h_2 getTypeBytes();

        EventExtension getEventExtension();

        EventExtensionOrBuilder getEventExtensionOrBuilder();

        boolean hasEventExtension();

        EntityExtension getEntityExtension();

        Timestamp getTimestamp();

        boolean containsAttribute(String key);

        ValueField getAttributeOrThrow(String key);

        @Deprecated
        Map<String, ValueField> getAttributes();

        String getType();

        Map<String, ValueField> getAttributesMap();

        ValueField getAttributeOrDefault(String key, ValueField defaultValue);

        EntityExtensionOrBuilder getEntityExtensionOrBuilder();

        int getAttributesCount();

        boolean hasTimestamp();
    }

    public interface AttributeMapOrBuilder extends com.crittercism.pblf.m_2 {
        boolean containsAttribute(String key);

        ValueField getAttributeOrThrow(String key);

        @Deprecated
        Map<String, ValueField> getAttributes();

        Map<String, ValueField> getAttributesMap();

        ValueField getAttributeOrDefault(String key, ValueField defaultValue);

        int getAttributesCount();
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

    public interface LongListOrBuilder extends com.crittercism.pblf.m_2 {
        int getValueCount();

        List<Long> getValueList();

        long getValue(int index);
    }

    public static final class Event extends u_2 implements EventOrBuilder {
        public static final Event DEFAULT_INSTANCE = new Event();
        public static final t_2.b_2<Event> PARSER = new h0_2() {
            @Override
            public final Object e(l0_2 input, r0_2 extensionRegistry) throws w_2 {
                return new Event(input, extensionRegistry, (byte) 0);
            }
        };
        public int bitField0;
        public int extensionCase = 0;
        public byte memoizedIsInitialized = -1;
        public volatile Object type;
        public Object extension;
        public com.crittercism.pblf.e_2<String, ValueField> attributes;
        public Timestamp timestamp;

        public static final class AttributesDefaultEntryHolder {
            /**
             * The holder class is initialized on first use, so the entry prototype, with key ""
             * and the default ValueField, is built only when attributes are first touched.
             */
            public static final com.crittercism.pblf.c_2<String, ValueField> defaultEntry = com.crittercism.pblf.c_2.g1(
                    EventMessage.getEventAttributesEntryDescriptor(),
                    bb_2.a_2.STRING, "", bb_2.a_2.MESSAGE, ValueField.getDefaultInstance());
        }

        public enum ExtensionCase implements t0_2.a_2 {
            EVENTEXT(10),
            ENTITYEXT(11),
            EXTENSION_NOT_SET(0);

            public final int value;

            ExtensionCase(int value) {
                this.value = value;
            }

            /**
             * Only 0, 10 and 11 map to a case; any other number returns null, so getExtensionCase
             * returns null if extensionCase holds anything else.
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

            @Deprecated
            public static ExtensionCase valueOf(int number) {
                return forNumber(number);
            }

            @Override
            public final int getNumber() {
                return value;
            }
        }

        @Override
        public final void R(com.crittercism.pblf.j_2 output) throws IOException {
            // Field 1 is skipped when b0() on its bytes is true. getSerializedSize uses the same
            // test.
            if (!getTypeBytes().b0()) {
                u_2.l1(output, 1, type);
            }
            if (timestamp != null) {
                output.o(2, getTimestamp());
            }
            u_2.m1(output, internalGetAttributes(), Event.AttributesDefaultEntryHolder.defaultEntry, 3);
            if (extensionCase == 10) {
                output.o(10, (EventExtension) extension);
            }
            if (extensionCase == 11) {
                output.o(11, (EntityExtension) extension);
            }
            f.R(output);
        }

        /**
         * A null attributes field stands for an empty map, so readers never see null. Writers must
         * create the map before putting entries.
         */
        public final com.crittercism.pblf.e_2<String, ValueField> internalGetAttributes() {
            com.crittercism.pblf.e_2<String, ValueField> attributes = this.attributes;
            return attributes == null ? com.crittercism.pblf.e_2.b(Event.AttributesDefaultEntryHolder.defaultEntry) : attributes;
        }

        @Override
        public final EntityExtension getEntityExtension() {
            if (extensionCase == 11) {
                return (EntityExtension) extension;
            }
            return EntityExtension.getDefaultInstance();
        }

        @Override
        public final boolean containsAttribute(String key) {
            Objects.requireNonNull(key);
            return internalGetAttributes().d().containsKey(key);
        }

        @Override
        public final boolean equals(Object o) {
            boolean equal = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof Event)) {
                return super.equals(o);
            }
            Event event = (Event) o;
            int fieldsEqual;
            if (getType().equals(event.getType()) && hasTimestamp() == event.hasTimestamp()) {
                fieldsEqual = 1;
            } else {
                fieldsEqual = 0;
            }
            if (hasTimestamp()) {
                if (fieldsEqual != 0 && getTimestamp().equals(event.getTimestamp())) {
                    fieldsEqual = 1;
                } else {
                    fieldsEqual = 0;
                }
            }
            int allEqual;
            if ((fieldsEqual != 0 && internalGetAttributes().equals(event.internalGetAttributes()) ? 1 : 0) != 0
                    && getExtensionCase().equals(event.getExtensionCase())) {
                allEqual = 1;
            } else {
                allEqual = 0;
            }
            if (allEqual == 0) {
                return false;
            }
            // Only the active case's message is compared. Cases were already required to match, so
            // a message whose case is EXTENSION_NOT_SET needs no further check here.
            int extensionCase = this.extensionCase;
            if (extensionCase != 10) {
                if (extensionCase == 11) {
                    if (allEqual == 0 || !getEntityExtension().equals(event.getEntityExtension())) {
                        allEqual = 0;
                    } else {
                        allEqual = 1;
                    }
                }
            } else if (allEqual == 0 || !getEventExtension().equals(event.getEventExtension())) {
                allEqual = 0;
            } else {
                allEqual = 1;
            }
            return allEqual == 0 || !f.equals(event.f) ? false : equal;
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
            int size = e;
            if (size != -1) {
                return size;
            }
            boolean typeEmpty = getTypeBytes().b0();
            int total = 0;
            if (!typeEmpty) {
                total = 0 + u_2.f1(1, type);
            }
            if (timestamp != null) {
                total += com.crittercism.pblf.j_2.P(2, getTimestamp());
            }
            // Each map entry is sized as its own field 3 message built from the key and value, so
            // an empty map adds nothing.
            for (Map.Entry entry : internalGetAttributes().d().entrySet()) {
                total += com.crittercism.pblf.j_2.P(3,
                        ((com.crittercism.pblf.c_2.a_2) ((com.crittercism.pblf.c_2.a_2) Event.AttributesDefaultEntryHolder.defaultEntry.f1())
                        .m2(entry.getKey())).o2(entry.getValue()).build());
            }
            if (extensionCase == 10) {
                total += com.crittercism.pblf.j_2.P(10, (EventExtension) extension);
            }
            // At most one of fields 10 and 11 is counted, matching the single active
            // extensionCase.
            return e = (extensionCase == 11 ? total + com.crittercism.pblf.j_2.P(11, (EntityExtension) extension) : total)
                    + f.getSerializedSize();
        }

        @Override
        public final String getType() {
            // type holds either a String or its byte form. The first call decodes it and stores
            // the String back, so later calls skip decoding. The field is volatile, so other
            // threads see the stored String.
            Object type = this.type;
            if (type instanceof String) {
                return (String) type;
            }
            String s = ((com.crittercism.pblf.h_2) type).e0();
            this.type = s;
            return s;
        }

        @Override
        public final int hashCode() {
            int memoized = this.b_4;
            if (memoized != 0) {
                return memoized;
            }
            // Each present field mixes in as (hash * 37 + fieldNumber) * 53 + its own hash. Type
            // is always included. Timestamp is included only when present, and attributes only
            // when non-empty.
            int hash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53 + getType().hashCode();
            if (hasTimestamp()) {
                hash = (hash * 37 + 2) * 53 + getTimestamp().hashCode();
            }
            if (!internalGetAttributes().d().isEmpty()) {
                hash = (hash * 37 + 3) * 53 + internalGetAttributes().hashCode();
            }
            int extensionCase = this.extensionCase;
            int prefix;
            int fieldHash;
            // Only the active oneof case contributes, using its field number, 10 or 11.
            if (extensionCase != 10) {
                if (extensionCase == 11) {
                    prefix = (hash * 37 + 11) * 53;
                    fieldHash = getEntityExtension().hashCode();
                    hash = prefix + fieldHash;
                }
            } else {
                prefix = (hash * 37 + 10) * 53;
                fieldHash = getEventExtension().hashCode();
                hash = prefix + fieldHash;
            }
            return this.b_4 = hash * 29 + f.hashCode();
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
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final EntityExtensionOrBuilder getEntityExtensionOrBuilder() {
            if (extensionCase == 11) {
                return (EntityExtension) extension;
            }
            return EntityExtension.getDefaultInstance();
        }

        @Override
        public final Event.Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Event.Builder((byte) 0);
            }
            return new Event.Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final u_2.g_2 u1() {
            return EventMessage.getEventFieldAccessorTable().c(Event.class, Event.Builder.class);
        }

        @Override
        public final com.crittercism.pblf.e_2 v1(int number) {
            if (number != 3) {
                throw new RuntimeException("Invalid map field number: " + number);
            }
            return internalGetAttributes();
        }

        /**
         * marker is unused. It only gives this constructor a signature distinct from the one
         * below.
         */
        public Event(u_2.b_2 builder, byte marker) {
            this(builder);
        }

        public Event(u_2.b_2<?> builder) {
            super(builder);
        }

        /**
         * Only the default instance and the parsing constructor start here, with type set to "" so
         * getType never sees null.
         */
        private Event() {
            type = "";
        }

        public Event(l0_2 input, r0_2 extensionRegistry) throws w_2 {
            this();
            // The parse fails at once with a null registry rather than partway through a nested
            // message.
            Objects.requireNonNull(extensionRegistry);
            b0_2.a_2 unknownFields = b0_2.j();
            int done = 0;
            int mutableBitField0 = 0;
            // Each tag packs the field number and wire type as (number << 3) | 2, e.g. field 3
            // gives 3 * 8 + 2 = 26 and field 11 gives 90. Tag 0 ends the loop as end of input.
            while (done == 0) {
                try {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            if (tag == 10) {
                                type = input.A();
                                continue;
                            }
                            EntityExtension.Builder entityExtensionBuilder = null;
                            EventExtension.Builder eventExtensionBuilder = null;
                            Timestamp.b_2 timestampBuilder = null;
                            // A repeated field 2 merges into the timestamp already read instead of
                            // replacing it, so later occurrences only override the sub-fields they
                            // carry.
                            if (tag == 18) {
                                Timestamp current = this.timestamp;
                                if (current != null) {
                                    timestampBuilder = current.toBuilder();
                                }
                                Timestamp parsed = this.timestamp = input.d(Timestamp.f2(), extensionRegistry);
                                if (timestampBuilder != null) {
                                    timestampBuilder.U2(parsed);
                                    this.timestamp = timestampBuilder.buildPartial();
                                }
                                continue;
                            }
                            if (tag == 26) {
                                // Bit 4 of mutableBitField0 records that this parse already
                                // created its own attributes map. Without it every entry would
                                // start a fresh map and drop the earlier ones.
                                if ((mutableBitField0 & 4) != 4) {
                                    attributes = com.crittercism.pblf.e_2.f(Event.AttributesDefaultEntryHolder.defaultEntry);
                                    mutableBitField0 |= 4;
                                }
                                com.crittercism.pblf.c_2 entry = input.d(Event.AttributesDefaultEntryHolder.defaultEntry.r(),
                                        extensionRegistry);
                                ((Map) attributes.g()).put(entry.f, entry.z);
                                continue;
                            }
                            if (tag == 82) {
                                // Reading the same oneof case twice merges the two messages.
                                // Switching from case 11 to case 10 discards the entity extension,
                                // since only one case is held in extension at a time.
                                if (extensionCase == 10) {
                                    eventExtensionBuilder = ((EventExtension) extension).toBuilder();
                                }
                                com.crittercism.pblf.g_2 message = (com.crittercism.pblf.g_2) (extension = input.d(
                                        EventExtension.parser(), extensionRegistry));
                                if (eventExtensionBuilder != null) {
                                    eventExtensionBuilder.mergeFrom((EventExtension) message);
                                    extension = eventExtensionBuilder.buildPartial();
                                }
                                extensionCase = 10;
                                continue;
                            }
                            if (tag == 90) {
                                if (extensionCase == 11) {
                                    entityExtensionBuilder = ((EntityExtension) extension).toBuilder();
                                }
                                com.crittercism.pblf.g_2 message = (com.crittercism.pblf.g_2) (extension = input.d(
                                        EntityExtension.parser(), extensionRegistry));
                                if (entityExtensionBuilder != null) {
                                    entityExtensionBuilder.mergeFrom((EntityExtension) message);
                                    extension = entityExtensionBuilder.buildPartial();
                                }
                                extensionCase = 11;
                                continue;
                            }
                            // When r1 returns false the loop ends just as it does for tag 0.
                            if (r1(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (w_2 exception) {
                        // The partially parsed message rides on the exception, so callers can
                        // inspect what was read before the failure.
                        exception.b = this;
                        throw exception;
                    } catch (IOException ioException) {
                        w_2 exception = new w_2(ioException);
                        exception.b = this;
                        throw exception;
                    }
                } catch (Throwable throwable) {
                    f = unknownFields.X0();
                    E1();
                    throw throwable;
                }
            }
            f = unknownFields.X0();
            E1();
        }

        public static int setBitField0(Event event, int value) {
            event.bitField0 = 0;
            return 0;
        }

        public static Timestamp setTimestamp(Event event, Timestamp timestamp) {
            event.timestamp = timestamp;
            return timestamp;
        }

        public static com.crittercism.pblf.e_2 getAttributesField(Event event) {
            return event.attributes;
        }

        public static com.crittercism.pblf.e_2 setAttributes(Event event, com.crittercism.pblf.e_2 attributes) {
            event.attributes = attributes;
            return attributes;
        }

        public static Object setType(Event event, Object type) {
            event.type = type;
            return type;
        }

        public static void checkByteStringIsUtf8(com.crittercism.pblf.h_2 bytes) throws IllegalArgumentException {
            g0_2.o(bytes);
        }

        public static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static int setExtensionCase(Event event, int extensionCase) {
            event.extensionCase = extensionCase;
            return extensionCase;
        }

        public static t_2.b_2 parserInstance() {
            return PARSER;
        }

        public static Object getTypeField(Event event) {
            return event.type;
        }

        public static Object setExtension(Event event, Object extension) {
            event.extension = extension;
            return extension;
        }

        public static com.crittercism.pblf.e_2 attributesOf(Event event) {
            return event.internalGetAttributes();
        }

        public static b0_2 unknownFieldsOf(Event event) {
            return event.f;
        }

        public static Event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
            return EventMessage.getEventDescriptor();
        }

        public static Event.Builder newBuilder() {
            // Builders start from the default instance, so every field begins unset.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Event.Builder newBuilder(Event prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Event parseFrom(com.crittercism.pblf.h_2 data) throws w_2 {
            return PARSER.B(data);
        }

        public static Event parseFrom(com.crittercism.pblf.h_2 data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.d(data, extensionRegistry);
        }

        public static Event parseFrom(ByteBuffer buffer) throws w_2 {
            return PARSER.g(buffer);
        }

        public static Event parseFrom(ByteBuffer buffer, r0_2 extensionRegistry) throws w_2 {
            return PARSER.l(buffer, extensionRegistry);
        }

        public static Event parseFrom(byte[] data) throws w_2 {
            return PARSER.k(data);
        }

        public static Event parseFrom(byte[] data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.i(data, extensionRegistry);
        }

        public static t_2.b_2<Event> parser() {
            return PARSER;
        }

        @Override
        public final ExtensionCase getExtensionCase() {
            return ExtensionCase.forNumber(extensionCase);
        }

        @Override
        public final com.crittercism.pblf.k_2.a_2.e_2 getTimestampOrBuilder() {
            return getTimestamp();
        }

        @Override
        public final boolean hasEntityExtension() {
            return extensionCase == 11;
        }

        @Override
        public final b0_2 K0() {
            return f;
        }

        @Override
        public final boolean hasEventExtension() {
            return extensionCase == 10;
        }

        @Override
        public final Event getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Timestamp getTimestamp() {
            Timestamp timestamp = this.timestamp;
            return timestamp == null ? Timestamp.K1() : timestamp;
        }

        @Override
        public final Event.Builder newBuilderForType() {
            return newBuilder();
        }

        public final com.crittercism.pblf.g_2.a_2 newMessageBuilderForType() {
            return newBuilderForType();
        }

        @Override
        @Deprecated
        public final Map<String, ValueField> getAttributes() {
            return getAttributesMap();
        }

        @Override
        public final Map<String, ValueField> getAttributesMap() {
            return internalGetAttributes().d();
        }

        @Override
        public final int getAttributesCount() {
            return internalGetAttributes().d().size();
        }

        @Override
        public final t_2.b_2<Event> r() {
            return PARSER;
        }

        @Override
        public final boolean hasTimestamp() {
            return timestamp != null;
        }

        @Override
        public final com.crittercism.pblf.f_2.a_2 w1(u_2.c_2 parent) {
            return new Event.Builder(parent, (byte) 0);
        }
    }
}
