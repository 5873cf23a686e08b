package com.crittercism.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the descriptors and field-accessor tables shared by the event messages. The
 * AttributeMapListWrapper message and its builder are declared in this class.
 */
public final class EventMessage {
    public static final com.crittercism.pblf.l_2.b_2 eventListDescriptor;
    public static final u_2.g_2 eventListFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 operationDescriptor;
    public static final u_2.g_2 operationFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 eventDescriptor;
    public static final u_2.g_2 eventFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 eventAttributesEntryDescriptor;
    public static final com.crittercism.pblf.l_2.b_2 eventExtensionDescriptor;
    public static final u_2.g_2 eventExtensionFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 entityExtensionDescriptor;
    public static final u_2.g_2 entityExtensionFieldAccessorTable;
    public static final u_2.g_2 valueFieldFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 attributeDescriptor;
    public static final u_2.g_2 attributeFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 attributeListDescriptor;
    public static final u_2.g_2 attributeListFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 longListDescriptor;
    public static final u_2.g_2 longListFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 attributeMapDescriptor;
    public static final u_2.g_2 attributeMapFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 attributeMapAttributesEntryDescriptor;
    public static final com.crittercism.pblf.l_2.b_2 stringMapDescriptor;
    public static final u_2.g_2 stringMapFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 stringMapEntryDescriptor;
    public static final com.crittercism.pblf.l_2.b_2 doubleListDescriptor;
    public static final u_2.g_2 doubleListFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 attributeMapListWrapperDescriptor;
    public static final u_2.g_2 attributeMapListWrapperFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 stringListDescriptor;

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

    public interface EventOrBuilder extends com.crittercism.pblf.m_2 {
        Event.ExtensionCase getExtensionCase();

        com.crittercism.pblf.k_2.a_2.e_2 getTimestampOrBuilder();

        boolean hasEntity();

        com.crittercism.pblf.h_2 getTypeBytes();

        EventExtension getEventExtension();

        EventExtensionOrBuilder getEventExtensionOrBuilder();

        boolean hasEventExtension();

        EntityExtension getEntityExtension();

        Timestamp getTimestamp();

        boolean containsAttribute(String key);

        ValueField getAttribute(String key);

        @Deprecated
        Map<String, ValueField> getAttributes();

        String getType();

        Map<String, ValueField> getAttributeMap();

        ValueField getAttributeOrDefault(String key, ValueField defaultValue);

        OperationOrBuilder getOperationOrBuilder();

        int getAttributeCount();

        boolean hasTimestamp();
    }

    public interface AttributeMapOrBuilder extends com.crittercism.pblf.m_2 {
        boolean containsAttribute(String key);

        ValueField getAttribute(String key);

        @Deprecated
        Map<String, ValueField> getAttributes();

        Map<String, ValueField> getAttributeMap();

        ValueField getAttributeOrDefault(String key, ValueField defaultValue);

        int getAttributeCount();
    }

    public interface AttributeMapListOrBuilder extends com.crittercism.pblf.m_2 {
        int getAttributeCount();

        List<AttributeMap> getAttributeList();

        AttributeMapOrBuilder getAttributeOrBuilder(int index);

        List<? extends AttributeMapOrBuilder> getAttributeOrBuilderList();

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
        int getAttributeCount();

        List<Attribute> getAttributeList();

        AttributeOrBuilder getAttributeOrBuilder(int index);

        List<? extends AttributeOrBuilder> getAttributeOrBuilderList();

        Attribute getValue(int index);
    }

    public interface LongListOrBuilder extends com.crittercism.pblf.m_2 {
        int getValueCount();

        List<Long> getValueList();

        long getValue(int index);
    }

    /**
     * Message with one repeated field, number 1, whose elements are AttributeMap. Once built or
     * parsed it is not changed through its own methods: the list it holds is either
     * Collections.emptyList() or wrapped with Collections.unmodifiableList.
     */
    public static final class AttributeMapListWrapper extends u_2 implements EventMessage.AttributeMapListOrBuilder {
        public static final int ATTRIBUTE_MAPS_FIELD_NUMBER = 1;
        public static final AttributeMapListWrapper DEFAULT_INSTANCE = new AttributeMapListWrapper();
        /**
         * Every parse builds a new message through the stream constructor. The partial message
         * travels on any parse exception.
         */
        public static final t_2.b_2<AttributeMapListWrapper> PARSER = new h0_2() {
            @Override
            public final Object e(l0_2 input, r0_2 extensionRegistry) throws w_2 {
                return new AttributeMapListWrapper(input, extensionRegistry, (byte) 0);
            }
        };
        /**
         * Tri-state cache: -1 means not yet computed, 1 means initialized and 0 means not. Nothing
         * in this class writes 0.
         */
        public byte memoizedIsInitialized = -1;
        public List<AttributeMap> attributeMaps_;

        public AttributeMapListWrapper(l0_2 input, r0_2 extensionRegistry, byte unused) throws w_2 {
            this(input, extensionRegistry);
        }

        public static AttributeMapListWrapper parseFrom(InputStream stream) throws IOException {
            return u_2.x1(PARSER, stream);
        }

        public static AttributeMapListWrapper parseFrom(InputStream stream, r0_2 extensionRegistry) throws IOException {
            return u_2.y1(PARSER, stream, extensionRegistry);
        }

        public static AttributeMapListWrapper parseFrom(l0_2 input) throws IOException {
            return u_2.A1(PARSER, input);
        }

        public static AttributeMapListWrapper parseFrom(l0_2 input, r0_2 extensionRegistry) throws IOException {
            return u_2.C1(PARSER, input, extensionRegistry);
        }

        public static AttributeMapListWrapper parseDelimitedFrom(InputStream stream) throws IOException {
            return u_2.z1(PARSER, stream);
        }

        public static AttributeMapListWrapper parseDelimitedFrom(InputStream stream, r0_2 extensionRegistry) throws IOException {
            return u_2.B1(PARSER, stream, extensionRegistry);
        }

        @Override
        public final void R(com.crittercism.pblf.j_2 output) throws IOException {
            for (int i = 0; i < attributeMaps_.size(); i++) {
                output.o(1, attributeMaps_.get(i));
            }
            f.R(output);
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Other types fall back to super.equals rather than returning false here.
            if (!(obj instanceof AttributeMapListWrapper)) {
                return super.equals(obj);
            }
            AttributeMapListWrapper wrapper = (AttributeMapListWrapper) obj;
            // Lists compare element by element in order, so the same maps in a different order are
            // not equal.
            return getAttributeList().equals(wrapper.getAttributeList()) && f.equals(wrapper.f);
        }

        @Override
        public final int getSerializedSize() {
            // -1 means no size is cached yet. The cached value is only valid while attributeMaps_
            // is not replaced after the first call.
            int memoizedSize = e;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = 0;
            for (int i = 0; i < attributeMaps_.size(); i++) {
                // Sums the encoded size of every element as field 1. The result is stored in e
                // before it is returned.
                size += com.crittercism.pblf.j_2.P(1, attributeMaps_.get(i));
            }
            return e = size + f.getSerializedSize();
        }

        @Override
        public final AttributeMapListWrapper.Builder toBuilder() {
            // The default instance has nothing to copy, so a fresh builder is returned without a
            // merge.
            if (this == DEFAULT_INSTANCE) {
                return new AttributeMapListWrapper.Builder((byte) 0);
            }
            return new AttributeMapListWrapper.Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final int hashCode() {
            // 0 means not yet computed. A hash that really comes out as 0 is recomputed on every
            // call.
            int memoizedHashCode = this.b_4;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            // The field number 1 is mixed in only when the list is non-empty. An empty wrapper
            // hashes from the descriptor and f alone.
            if (getAttributeCount() > 0) {
                hash = (hash * 37 + 1) * 53 + getAttributeList().hashCode();
            }
            return this.b_4 = hash * 29 + f.hashCode();
        }

        @Override
        public final boolean isInitialized() {
            byte memoizedIsInitialized = this.memoizedIsInitialized;
            if (memoizedIsInitialized == 1) {
                return true;
            }
            if (memoizedIsInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final u_2.g_2 u1() {
            return EventMessage.getAttributeMapListWrapperFieldAccessorTable().c(AttributeMapListWrapper.class, AttributeMapListWrapper.Builder.class);
        }

        public AttributeMapListWrapper(u_2.b_2 builder, byte unused) {
            this(builder);
        }

        @Override
        public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        public AttributeMapListWrapper(u_2.b_2<?> builder) {
            super(builder);
        }

        /**
         * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor. It starts
         * from the shared immutable empty list, so no list is allocated for messages without
         * elements.
         */
        private AttributeMapListWrapper() {
            attributeMaps_ = Collections.emptyList();
        }

        /**
         * Parsing constructor. It reads tags until a tag of 0 arrives or r1 returns false for a
         * tag that is not 10.
         */
        public AttributeMapListWrapper(l0_2 input, r0_2 extensionRegistry) throws w_2 {
            this();
            // A null registry fails here, before any input is consumed.
            Objects.requireNonNull(extensionRegistry);
            b0_2.a_2 unknownFieldsBuilder = b0_2.j();
            boolean done = false;
            // Bit 1 records that attributeMaps_ has been replaced by a private ArrayList. The
            // starting empty list cannot be added to, so it must be replaced before the first add.
            int mutableBits = 0;
            while (!done) {
                try {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            // 10 is (1 << 3) | 2: field 1 with the length-delimited wire type.
                            // Each occurrence appends one AttributeMap, so repeated tags keep
                            // their order.
                            if (tag == 10) {
                                if ((mutableBits & 1) != 1) {
                                    this.attributeMaps_ = new ArrayList<>();
                                    mutableBits |= 1;
                                }
                                this.attributeMaps_.add(input.d(AttributeMap.parser(), extensionRegistry));
                                continue;
                            }
                            if (r1(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (w_2 exception) {
                        // The partially filled message is attached to the exception. A builder
                        // merging from a stream can then keep what was read before the failure.
                        exception.b = this;
                        throw exception;
                    } catch (IOException exception) {
                        // Plain I/O failures are wrapped in w_2 so callers see a single exception
                        // type that carries the partial message.
                        w_2 wrapped = new w_2(exception);
                        wrapped.b = this;
                        throw wrapped;
                    }
                } catch (Throwable throwable) {
                    // This cleanup runs on the failure path as well. The partial message attached
                    // to the exception therefore also ends with a read-only list and a set value
                    // for f.
                    if ((mutableBits & 1) == 1) {
                        this.attributeMaps_ = Collections.unmodifiableList(this.attributeMaps_);
                    }
                    f = unknownFieldsBuilder.X0();
                    E1();
                    throw throwable;
                }
            }
            // Freeze the list only if this constructor created it. An untouched emptyList is
            // already immutable.
            if ((mutableBits & 1) == 1) {
                this.attributeMaps_ = Collections.unmodifiableList(this.attributeMaps_);
            }
            f = unknownFieldsBuilder.X0();
            E1();
        }

        public static List getAttributeMaps(AttributeMapListWrapper wrapper) {
            return wrapper.attributeMaps_;
        }

        /**
         * Replaces the list reference without copying or wrapping it. The caller decides whether
         * the message shares a list that stays mutable.
         */
        public static List setAttributeMaps(AttributeMapListWrapper wrapper, List attributeMaps) {
            wrapper.attributeMaps_ = attributeMaps;
            return attributeMaps;
        }

        public static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static b0_2 getUnknownFields(AttributeMapListWrapper wrapper) {
            // Returns the message's f without copying it.
            return wrapper.f;
        }

        public static boolean isFieldBuilderEnabled() {
            return false;
        }

        public static t_2.b_2 getParser() {
            return PARSER;
        }

        public static AttributeMapListWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
            return EventMessage.getAttributeMapListWrapperDescriptor();
        }

        public static AttributeMapListWrapper.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AttributeMapListWrapper.Builder newBuilder(AttributeMapListWrapper wrapper) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(wrapper);
        }

        public static AttributeMapListWrapper parseFrom(com.crittercism.pblf.h_2 data) throws w_2 {
            return PARSER.B(data);
        }

        public static AttributeMapListWrapper parseFrom(com.crittercism.pblf.h_2 data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.d(data, extensionRegistry);
        }

        public static AttributeMapListWrapper parseFrom(ByteBuffer buffer) throws w_2 {
            return PARSER.g(buffer);
        }

        public static AttributeMapListWrapper parseFrom(ByteBuffer buffer, r0_2 extensionRegistry) throws w_2 {
            return PARSER.l(buffer, extensionRegistry);
        }

        public static AttributeMapListWrapper parseFrom(byte[] bytes) throws w_2 {
            return PARSER.k(bytes);
        }

        public static AttributeMapListWrapper parseFrom(byte[] bytes, r0_2 extensionRegistry) throws w_2 {
            return PARSER.i(bytes, extensionRegistry);
        }

        public static t_2.b_2<AttributeMapListWrapper> parser() {
            return PARSER;
        }

        @Override
        public final b0_2 K0() {
            return f;
        }

        @Override
        public final AttributeMapListWrapper getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final AttributeMapListWrapper.Builder newBuilderForType() {
            return newBuilder();
        }

        public final com.crittercism.pblf.g_2.a_2 newBaseBuilderForType() {
            return newBuilderForType();
        }

        @Override
        public final int getAttributeCount() {
            return attributeMaps_.size();
        }

        @Override
        public final List<AttributeMap> getAttributeList() {
            return attributeMaps_;
        }

        @Override
        public final EventMessage.AttributeMapOrBuilder getAttributeOrBuilder(int index) {
            return attributeMaps_.get(index);
        }

        @Override
        public final List<? extends EventMessage.AttributeMapOrBuilder> getAttributeOrBuilderList() {
            return attributeMaps_;
        }

        @Override
        public final AttributeMap getValue(int index) {
            return attributeMaps_.get(index);
        }

        @Override
        public final t_2.b_2<AttributeMapListWrapper> r() {
            return PARSER;
        }

        @Override
        public final com.crittercism.pblf.f_2.a_2 w1(u_2.c_2 parent) {
            return new AttributeMapListWrapper.Builder(parent, (byte) 0);
        }

        /**
         * Builder that works in one of two modes. In list mode attributesBuilder is null and
         * attributeMaps_ holds the elements. After getAttributesFieldBuilder runs,
         * attributesBuilder holds them and attributeMaps_ is null. Every accessor checks
         * attributesBuilder first, so this order of checks must be kept.
         */
        public static final class Builder extends u_2.b_2 implements EventMessage.AttributeMapListOrBuilder {
            /**
             * Bit 1 set means attributeMaps_ is an ArrayList owned by this builder. Bit 1 clear
             * means the list may be shared with a built message or with emptyList(), and it must
             * be copied before any change.
             */
            public int bitField0;
            public r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder;
            public List<AttributeMap> attributeMaps_ = Collections.emptyList();

            public Builder(byte unused) {
                this();
            }

            /**
             * g0_2.a_2.l0 appends the elements from the iterable. On the list path the list is
             * made mutable first.
             */
            public final AttributeMapListWrapper.Builder addAllAttributeMaps(Iterable<? extends AttributeMap> iterable) {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    ensureAttributeMapsIsMutable();
                    g0_2.a_2.l0(iterable, attributeMaps_);
                    w2();
                } else {
                    attributesBuilder.p(iterable);
                }
                return this;
            }

            public final AttributeMapListWrapper.Builder addAttributeMaps(int index, AttributeMap.Builder builder) {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    ensureAttributeMapsIsMutable();
                    // The index must lie between 0 and size inclusive, or List.add throws
                    // IndexOutOfBoundsException. For example, on a two-element list, index 2
                    // appends and index 3 throws.
                    attributeMaps_.add(index, builder.build());
                    w2();
                } else {
                    attributesBuilder.u(index, builder.build());
                }
                return this;
            }

            /**
             * The null check applies only on the list path. A null map reaches attributesBuilder
             * unchecked.
             */
            public final AttributeMapListWrapper.Builder addAttributeMaps(int index, AttributeMap map) {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    Objects.requireNonNull(map);
                    ensureAttributeMapsIsMutable();
                    attributeMaps_.add(index, map);
                    w2();
                } else {
                    attributesBuilder.u(index, map);
                }
                return this;
            }

            public final AttributeMapListWrapper.Builder addAttributeMaps(AttributeMap.Builder builder) {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    ensureAttributeMapsIsMutable();
                    attributeMaps_.add(builder.build());
                    w2();
                } else {
                    attributesBuilder.o(builder.build());
                }
                return this;
            }

            public final AttributeMapListWrapper.Builder addAttributeMaps(AttributeMap map) {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    Objects.requireNonNull(map);
                    ensureAttributeMapsIsMutable();
                    attributeMaps_.add(map);
                    w2();
                } else {
                    attributesBuilder.o(map);
                }
                return this;
            }

            /**
             * Calling this or any other *Builder accessor moves the builder into field-builder
             * mode for good.
             */
            public final AttributeMap.Builder addAttributeMapsBuilder() {
                return (AttributeMap.Builder) getAttributesFieldBuilder().v(AttributeMap.getDefaultInstance());
            }

            public final AttributeMap.Builder addAttributeMapsBuilder(int index) {
                return (AttributeMap.Builder) getAttributesFieldBuilder().w(index, AttributeMap.getDefaultInstance());
            }

            @Override
            public final AttributeMapListWrapper build() {
                // build differs from buildPartial only by the isInitialized check. The builder's
                // isInitialized always returns true, so this check does not fail for this type.
                AttributeMapListWrapper wrapper = buildPartial();
                if (!wrapper.isInitialized()) {
                    throw e0_2.a_2.x1(wrapper);
                }
                return wrapper;
            }

            @Override
            public final AttributeMapListWrapper buildPartial() {
                AttributeMapListWrapper wrapper = new AttributeMapListWrapper(this, (byte) 0);
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    if ((bitField0 & 1) == 1) {
                        // The builder's list is wrapped read-only and handed to the message. The
                        // bit is cleared so the next change to this builder copies the list first,
                        // and the built message stays unaffected.
                        attributeMaps_ = Collections.unmodifiableList(attributeMaps_);
                        bitField0 &= ~1;
                    }
                    AttributeMapListWrapper.setAttributeMaps(wrapper, attributeMaps_);
                } else {
                    // In field-builder mode the message receives the list produced by
                    // attributesBuilder.A().
                    AttributeMapListWrapper.setAttributeMaps(wrapper, attributesBuilder.A());
                }
                u2();
                return wrapper;
            }

            public final void maybeForceBuilderInitialization() {
                if (AttributeMapListWrapper.alwaysUseFieldBuilders()) {
                    getAttributesFieldBuilder();
                }
            }

            @Override
            public final AttributeMapListWrapper.Builder A1() {
                super.q2_3();
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                // Resetting to the shared emptyList clears ownership, so the next change allocates
                // a fresh list.
                if (attributesBuilder == null) {
                    attributeMaps_ = Collections.emptyList();
                    bitField0 &= ~1;
                } else {
                    attributesBuilder.z();
                }
                return this;
            }

            public final AttributeMapListWrapper.Builder clearAttributeMaps() {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    attributeMaps_ = Collections.emptyList();
                    bitField0 &= ~1;
                    w2();
                } else {
                    attributesBuilder.z();
                }
                return this;
            }

            /**
             * Copy-on-write: the first change after a share copies the list once. Later changes
             * reuse that copy until the bit is cleared again.
             */
            public final void ensureAttributeMapsIsMutable() {
                if ((bitField0 & 1) != 1) {
                    attributeMaps_ = new ArrayList<>(attributeMaps_);
                    bitField0 |= 1;
                }
            }

            @Override
            public final int getAttributeCount() {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    return attributeMaps_.size();
                }
                return attributesBuilder.s();
            }

            @Override
            public final List<AttributeMap> getAttributeList() {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    // Callers get a read-only view, which must not be used to change the builder's
                    // list behind the ownership bit.
                    return Collections.unmodifiableList(attributeMaps_);
                }
                return attributesBuilder.C();
            }

            /**
             * Switching modes is one-way within this method. The ownership bit is passed along
             * with the current list, and attributeMaps_ is set to null so that no one accidentally
             * reads the list-mode field afterwards.
             */
            public final r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> getAttributesFieldBuilder() {
                if (attributesBuilder == null) {
                    // v2() and f are passed as they are at the moment of the switch.
                    attributesBuilder = new r_2<>(attributeMaps_, (bitField0 & 1) == 1, v2(), f);
                    attributeMaps_ = null;
                }
                return attributesBuilder;
            }

            @Override
            public final EventMessage.AttributeMapOrBuilder getAttributeOrBuilder(int index) {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    return attributeMaps_.get(index);
                }
                return attributesBuilder.t(index);
            }

            public final AttributeMapListWrapper.Builder mergeFrom(AttributeMapListWrapper wrapper) {
                // The default instance contributes nothing, so this returns before touching f or
                // calling w2.
                if (wrapper == AttributeMapListWrapper.getDefaultInstance()) {
                    return this;
                }
                if (attributesBuilder == null) {
                    if (!AttributeMapListWrapper.getAttributeMaps(wrapper).isEmpty()) {
                        // When this builder is empty, it adopts the other message's list without
                        // copying and marks it as shared. Because of copy-on-write, later changes
                        // here do not alter that message.
                        if (attributeMaps_.isEmpty()) {
                            attributeMaps_ = AttributeMapListWrapper.getAttributeMaps(wrapper);
                            bitField0 &= ~1;
                        } else {
                            ensureAttributeMapsIsMutable();
                            attributeMaps_.addAll(AttributeMapListWrapper.getAttributeMaps(wrapper));
                        }
                        w2();
                    }
                } else if (!AttributeMapListWrapper.getAttributeMaps(wrapper).isEmpty()) {
                    // Depending on attributesBuilder.y(), the field builder is either dropped so
                    // the other list can be adopted as in list mode, or the other elements are
                    // appended through it.
                    if (attributesBuilder.y()) {
                        attributesBuilder.a = null;
                        attributesBuilder = null;
                        attributeMaps_ = AttributeMapListWrapper.getAttributeMaps(wrapper);
                        bitField0 &= ~1;
                        // isFieldBuilderEnabled() returns false, so this always leaves the builder
                        // in list mode.
                        attributesBuilder = AttributeMapListWrapper.isFieldBuilderEnabled() ? getAttributesFieldBuilder() : null;
                    } else {
                        attributesBuilder.p(AttributeMapListWrapper.getAttributeMaps(wrapper));
                    }
                }
                // f from the other message is merged after the elements, followed by one more w2
                // call.
                C2_2(AttributeMapListWrapper.getUnknownFields(wrapper));
                w2();
                return this;
            }

            @Override
            public final List<? extends EventMessage.AttributeMapOrBuilder> getAttributeOrBuilderList() {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder != null) {
                    return attributesBuilder.E();
                }
                return Collections.unmodifiableList(attributeMaps_);
            }

            @Override
            public final AttributeMapListWrapper.Builder Z1_2(com.crittercism.pblf.f_2 other) {
                if (other instanceof AttributeMapListWrapper) {
                    return mergeFrom((AttributeMapListWrapper) other);
                }
                super.Z1_2(other);
                return this;
            }

            @Override
            public final AttributeMapListWrapper.Builder H1(l0_2 input, r0_2 extensionRegistry) throws IOException {
                // On a parse error, whatever was read before the failure is merged into this
                // builder and the error is then rethrown. After a failed call the builder may hold
                // part of the stream's data.
                AttributeMapListWrapper unfinished = null;
                AttributeMapListWrapper parsed;
                try {
                    try {
                        parsed = (AttributeMapListWrapper) AttributeMapListWrapper.getParser().e(input, extensionRegistry);
                    } catch (w_2 exception) {
                        unfinished = (AttributeMapListWrapper) exception.b;
                        throw exception.a();
                    }
                } catch (Throwable throwable) {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw throwable;
                }
                // A successful parse is merged, not assigned, so elements already in the builder
                // stay in front of the parsed ones.
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public final AttributeMap getValue(int index) {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    return attributeMaps_.get(index);
                }
                // In field-builder mode the element comes from attributesBuilder.r with false as
                // its second argument.
                return attributesBuilder.r(index, false);
            }

            public final AttributeMapListWrapper.Builder removeAttributeMaps(int index) {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    ensureAttributeMapsIsMutable();
                    // Removing also requires an index between 0 and size - 1. The list is copied
                    // first if it is shared.
                    attributeMaps_.remove(index);
                    w2();
                } else {
                    attributesBuilder.x(index);
                }
                return this;
            }

            public final AttributeMapListWrapper.Builder setAttributeMaps(int index, AttributeMap.Builder builder) {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    ensureAttributeMapsIsMutable();
                    // The index must lie between 0 and size - 1. The AttributeMap.Builder is built
                    // at the time of the call, so later edits to that builder do not reach this
                    // list.
                    attributeMaps_.set(index, builder.build());
                    w2();
                } else {
                    attributesBuilder.n(index, builder.build());
                }
                return this;
            }

            public final AttributeMapListWrapper.Builder setAttributeMaps(int index, AttributeMap map) {
                r_2<AttributeMap, AttributeMap.Builder, EventMessage.AttributeMapOrBuilder> attributesBuilder = this.attributesBuilder;
                if (attributesBuilder == null) {
                    Objects.requireNonNull(map);
                    ensureAttributeMapsIsMutable();
                    attributeMaps_.set(index, map);
                    w2();
                } else {
                    attributesBuilder.n(index, map);
                }
                return this;
            }

            @Override
            public final u_2.g_2 z2() {
                return EventMessage.getAttributeMapListWrapperFieldAccessorTable().c(AttributeMapListWrapper.class, AttributeMapListWrapper.Builder.class);
            }

            public Builder(u_2.c_2 parent, byte unused) {
                this(parent);
            }

            @Override
            public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            /**
             * With alwaysUseFieldBuilders() returning false, a new builder starts in list mode
             * with the shared empty list.
             */
            public Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder(u_2.c_2 parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Same descriptor as the message's own getDescriptor.
             */
            public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
                return EventMessage.getAttributeMapListWrapperDescriptor();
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
            public final AttributeMapListWrapper.Builder L0(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return (AttributeMapListWrapper.Builder) super.o2_3(field, value);
            }

            @Override
            public final e0_2.a_2 J1_2() {
                return I1();
            }

            @Override
            public final com.crittercism.pblf.l_2.b_2 S() {
                return EventMessage.getAttributeMapListWrapperDescriptor();
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 S1(l0_2 input, r0_2 extensionRegistry) throws IOException {
                return H1(input, extensionRegistry);
            }

            @Override
            public final AttributeMapListWrapper.Builder h0(com.crittercism.pblf.l_2.f_2 field) {
                return (AttributeMapListWrapper.Builder) super.r2_3(field);
            }

            @Override
            public final g0_2.a_2 U0_2() {
                return I1();
            }

            @Override
            public final AttributeMapListWrapper.Builder D1(com.crittercism.pblf.l_2.k_2 oneof) {
                return (AttributeMapListWrapper.Builder) super.s2_3(oneof);
            }

            @Override
            public final AttributeMapListWrapper.Builder I1() {
                return (AttributeMapListWrapper.Builder) super.I1();
            }

            @Override
            public final AttributeMapListWrapper getDefaultInstanceForType() {
                return AttributeMapListWrapper.getDefaultInstance();
            }

            public final AttributeMap.Builder getAttributeMapsBuilder(int index) {
                return (AttributeMap.Builder) getAttributesFieldBuilder().q(index);
            }

            public final List<AttributeMap.Builder> getAttributesBuilderList() {
                return getAttributesFieldBuilder().D();
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 c0(com.crittercism.pblf.f_2 other) {
                return Z1_2(other);
            }

            /**
             * A clone is produced through I1 rather than Object.clone, so it does not throw
             * CloneNotSupportedException.
             */
            @Override
            public final Object clone() throws CloneNotSupportedException {
                return I1();
            }

            @Override
            public final e0_2.a_2 d2_3(l0_2 input, r0_2 extensionRegistry) throws IOException {
                return H1(input, extensionRegistry);
            }

            @Override
            public final AttributeMapListWrapper.Builder C2_2(b0_2 unknownFields) {
                return (AttributeMapListWrapper.Builder) super.C2_2(unknownFields);
            }

            @Override
            public final AttributeMapListWrapper.Builder D2_2(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return (AttributeMapListWrapper.Builder) super.D2_2(field, value);
            }

            /**
             * Returns true without checking the elements.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final AttributeMapListWrapper.Builder E2(com.crittercism.pblf.l_2.f_2 field, int index, Object value) {
                return (AttributeMapListWrapper.Builder) super.F2(field, index, value);
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 k2(b0_2 unknownFields) {
                return C2_2(unknownFields);
            }

            @Override
            public final AttributeMapListWrapper.Builder F1(b0_2 unknownFields) {
                return (AttributeMapListWrapper.Builder) super.m2(unknownFields);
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
            public final g0_2.a_2 q1_3(l0_2 input, r0_2 extensionRegistry) throws IOException {
                return H1(input, extensionRegistry);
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
    }
}
