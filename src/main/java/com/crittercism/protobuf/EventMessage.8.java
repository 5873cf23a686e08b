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
 * Holds the descriptor and field-accessor table for each message type declared alongside these
 * classes.
 */
public final class EventMessage {
    public static final com.crittercism.pblf.l_2.b_2 descriptor1;
    public static final u_2.g_2 fieldAccessorTable1;
    public static final com.crittercism.pblf.l_2.b_2 descriptor2;
    public static final u_2.g_2 fieldAccessorTable2;
    public static final com.crittercism.pblf.l_2.b_2 descriptor3;
    public static final u_2.g_2 fieldAccessorTable3;
    public static final com.crittercism.pblf.l_2.b_2 descriptor4;
    public static final com.crittercism.pblf.l_2.b_2 descriptor5;
    public static final u_2.g_2 fieldAccessorTable4;
    public static final com.crittercism.pblf.l_2.b_2 descriptor6;
    public static final u_2.g_2 fieldAccessorTable5;
    public static final u_2.g_2 fieldAccessorTable6;
    public static final com.crittercism.pblf.l_2.b_2 descriptor7;
    public static final u_2.g_2 fieldAccessorTable7;
    public static final com.crittercism.pblf.l_2.b_2 descriptor8;
    public static final u_2.g_2 fieldAccessorTable8;
    public static final com.crittercism.pblf.l_2.b_2 descriptor9;
    public static final u_2.g_2 fieldAccessorTable9;
    public static final com.crittercism.pblf.l_2.b_2 descriptor10;
    public static final u_2.g_2 fieldAccessorTable10;
    public static final com.crittercism.pblf.l_2.b_2 descriptor11;
    public static final com.crittercism.pblf.l_2.b_2 descriptor12;
    public static final u_2.g_2 fieldAccessorTable11;
    public static final com.crittercism.pblf.l_2.b_2 descriptor13;
    public static final com.crittercism.pblf.l_2.b_2 descriptor14;
    public static final u_2.g_2 fieldAccessorTable12;
    public static final com.crittercism.pblf.l_2.b_2 descriptor15;
    public static final u_2.g_2 fieldAccessorTable13;
    public static final com.crittercism.pblf.l_2.b_2 descriptor16;

    /**
     * Read-only access shared by an EventList message and its builder, so callers can read either
     * one the same way.
     */
    public interface EventListOrBuilder extends com.crittercism.pblf.m_2 {
        EventOrBuilder getEventOrBuilder(int index);

        List<Event> getEventList();

        Event getEvent(int index);

        List<? extends EventOrBuilder> getEventOrBuilderList();

        int getEventCount();
    }

    public interface EntityExtensionOrBuilder extends com.crittercism.pblf.m_2 {
        int getOperationTypeValue();

        OperationType getOperationType();
    }

    public interface EventOrBuilder extends com.crittercism.pblf.m_2 {
        Event.ExtensionCase getExtensionCase();

        com.crittercism.pblf.k_2.a_2.e_2 getTimestampOrBuilder();

        boolean hasTimestamp();

        com.crittercism.pblf.h_2 getTypeBytes();

        EventExtension getEventExtension();

        EventExtensionOrBuilder getEventExtensionOrBuilder();

        boolean hasEventExtension();

        EntityExtension getEntityExtension();

        Timestamp getTimestamp();

        boolean containsAttribute(String key);

        ValueField getAttributeOrThrow(String key);

        @Deprecated
        Map<String, ValueField> getAttribute();

        String getType();

        Map<String, ValueField> getAttributeMap();

        ValueField getAttributeOrDefault(String key, ValueField defaultValue);

        EntityExtensionOrBuilder getEntityExtensionOrBuilder();

        int getAttributeCount();

        boolean hasEntityExtension();
    }

    public interface AttributeMapOrBuilder extends com.crittercism.pblf.m_2 {
        boolean containsAttribute(String key);

        ValueField getAttributeOrThrow(String key);

        @Deprecated
        Map<String, ValueField> getAttribute();

        Map<String, ValueField> getAttributeMap();

        ValueField getAttributeOrDefault(String key, ValueField defaultValue);

        int getAttributeCount();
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

    /**
     * Message holding a repeated Attribute under field number 1. Once parsed or built, its list is
     * either the shared empty list or an unmodifiable one, so an instance never changes after
     * construction.
     */
    public static final class AttributeList extends u_2 implements EventMessage.AttributeListOrBuilder {
        public static final int VALUE_FIELD_NUMBER = 1;
        public static final AttributeList DEFAULT_INSTANCE = new AttributeList();
        /**
         * Every parse entry point below goes through this parser, which calls the stream
         * constructor.
         */
        public static final t_2.b_2<AttributeList> PARSER = new h0_2() {
            @Override
            public final Object e(l0_2 input, r0_2 extensionRegistry) throws w_2 {
                return new AttributeList(input, extensionRegistry, (byte) 0);
            }
        };
        /**
         * -1 means not yet checked, 0 means false and 1 means true.
         */
        public byte memoizedIsInitialized = -1;
        public List<Attribute> value;

        public AttributeList(l0_2 input, r0_2 extensionRegistry, byte unused) throws w_2 {
            this(input, extensionRegistry);
        }

        public static AttributeList parseFrom(InputStream input) throws IOException {
            return u_2.x1(PARSER, input);
        }

        public static AttributeList parseFrom(InputStream input, r0_2 extensionRegistry) throws IOException {
            return u_2.y1(PARSER, input, extensionRegistry);
        }

        public static AttributeList parseFrom(l0_2 input) throws IOException {
            return u_2.A1(PARSER, input);
        }

        public static AttributeList parseFrom(l0_2 input, r0_2 extensionRegistry) throws IOException {
            return u_2.C1(PARSER, input, extensionRegistry);
        }

        public static AttributeList parseDelimitedFrom(InputStream input) throws IOException {
            return u_2.z1(PARSER, input);
        }

        public static AttributeList parseDelimitedFrom(InputStream input, r0_2 extensionRegistry) throws IOException {
            return u_2.B1(PARSER, input, extensionRegistry);
        }

        @Override
        public final void R(com.crittercism.pblf.j_2 output) throws IOException {
            for (int i = 0; i < value.size(); i++) {
                output.o(VALUE_FIELD_NUMBER, value.get(i));
            }
            f.R(output);
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AttributeList)) {
                return super.equals(obj);
            }
            AttributeList other = (AttributeList) obj;
            return getValueList().equals(other.getValueList()) && f.equals(other.f);
        }

        @Override
        public final int getSerializedSize() {
            int size = e;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < value.size(); i++) {
                // Each element is sized together with its field-1 tag, so an empty list adds
                // nothing beyond the unknown fields.
                size += com.crittercism.pblf.j_2.P(VALUE_FIELD_NUMBER, value.get(i));
            }
            return e = size + f.getSerializedSize();
        }

        @Override
        public final AttributeList.Builder toBuilder() {
            // The default instance has nothing to copy, so the merge is skipped.
            if (this == DEFAULT_INSTANCE) {
                return new AttributeList.Builder((byte) 0);
            }
            return new AttributeList.Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final int hashCode() {
            if (this.b_4 != 0) {
                return this.b_4;
            }
            // Worked start: 19 * 41 = 779, and the descriptor hash is added to that. The list only
            // contributes when it is non-empty, so an empty list hashes the same whether it was
            // never set or was cleared.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getValueCount() > 0) {
                hash = (37 * hash) + VALUE_FIELD_NUMBER;
                hash = (53 * hash) + getValueList().hashCode();
            }
            hash = (29 * hash) + f.hashCode();
            this.b_4 = hash;
            return hash;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final u_2.g_2 u1() {
            return EventMessage.getAttributeListFieldAccessorTable().c(AttributeList.class, AttributeList.Builder.class);
        }

        public AttributeList(u_2.b_2 builder, byte unused) {
            this(builder);
        }

        @Override
        public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        public AttributeList(u_2.b_2<?> builder) {
            super(builder);
        }

        /**
         * Used only for the default instance and as the start of the stream constructor. It begins
         * with the shared immutable empty list.
         */
        private AttributeList() {
            value = Collections.emptyList();
        }

        /**
         * Reads tags until tag 0 or until r1 reports that no more fields should be read. Every
         * other tag is kept as an unknown field so it is written back out unchanged.
         */
        public AttributeList(l0_2 input, r0_2 extensionRegistry) throws w_2 {
            this();
            // Fails before any input is consumed if no registry is given.
            Objects.requireNonNull(extensionRegistry);
            b0_2.a_2 unknownFields = b0_2.j();
            int mutableBitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // field 1, length-delimited: one Attribute message
                        case 10:
                            // Tag 10 is (1 << 3) | 2. A fresh ArrayList replaces the shared empty
                            // list only when the first element arrives, and bit 1 records that
                            // this has happened.
                            if ((mutableBitField0 & 1) != 1) {
                                value = new ArrayList<>();
                                mutableBitField0 |= 1;
                            }
                            value.add(input.d(Attribute.parser(), extensionRegistry));
                            break;
                        default:
                            if (!r1(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (w_2 e) {
                // The partly read message goes with the exception, so a builder can still merge
                // whatever was read before the failure.
                e.b = this;
                throw e;
            } catch (IOException e) {
                // Any other I/O failure is rethrown as w_2, also carrying the partial message, so
                // callers only handle one exception type.
                w_2 wrapped = new w_2(e);
                wrapped.b = this;
                throw wrapped;
            } finally {
                // This runs on failure too, so even the partial message attached to the exception
                // holds a read-only list and its unknown fields.
                if ((mutableBitField0 & 1) == 1) {
                    value = Collections.unmodifiableList(value);
                }
                f = unknownFields.X0();
                E1();
            }
        }

        /**
         * Exposes the raw field to the builder, without any copy or wrapping.
         */
        public static List valueListOf(AttributeList list) {
            return list.value;
        }

        /**
         * Stores the given list as-is. The caller must not modify it afterwards, because the
         * message would change with it.
         */
        public static List setValueList(AttributeList list, List value) {
            list.value = value;
            return value;
        }

        public static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static b0_2 unknownFieldsOf(AttributeList list) {
            return list.f;
        }

        public static boolean alwaysUseFieldBuildersForMerge() {
            return false;
        }

        public static t_2.b_2 rawParser() {
            return PARSER;
        }

        public static AttributeList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
            return EventMessage.getAttributeListDescriptor();
        }

        public static AttributeList.Builder newBuilder() {
            // Going through the default instance means a new builder starts empty, with no merge.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AttributeList.Builder newBuilder(AttributeList prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static AttributeList parseFrom(com.crittercism.pblf.h_2 data) throws w_2 {
            return PARSER.B(data);
        }

        public static AttributeList parseFrom(com.crittercism.pblf.h_2 data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.d(data, extensionRegistry);
        }

        public static AttributeList parseFrom(ByteBuffer data) throws w_2 {
            return PARSER.g(data);
        }

        public static AttributeList parseFrom(ByteBuffer data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.l(data, extensionRegistry);
        }

        public static AttributeList parseFrom(byte[] data) throws w_2 {
            return PARSER.k(data);
        }

        public static AttributeList parseFrom(byte[] data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.i(data, extensionRegistry);
        }

        public static t_2.b_2<AttributeList> parser() {
            return PARSER;
        }

        @Override
        public final b0_2 K0() {
            return f;
        }

        @Override
        public final AttributeList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final AttributeList.Builder newBuilderForType() {
            return newBuilder();
        }

        public final com.crittercism.pblf.g_2.a_2 newMessageBuilder() {
            return newBuilderForType();
        }

        @Override
        public final int getValueCount() {
            return value.size();
        }

        @Override
        public final List<Attribute> getValueList() {
            return value;
        }

        @Override
        public final EventMessage.AttributeOrBuilder getValueOrBuilder(int index) {
            return value.get(index);
        }

        @Override
        public final List<? extends EventMessage.AttributeOrBuilder> getValueOrBuilderList() {
            return value;
        }

        @Override
        public final Attribute getValue(int index) {
            return value.get(index);
        }

        @Override
        public final t_2.b_2<AttributeList> r() {
            return PARSER;
        }

        @Override
        public final com.crittercism.pblf.f_2.a_2 w1(u_2.c_2 parent) {
            return new AttributeList.Builder(parent, (byte) 0);
        }

        /**
         * Works in one of two modes. While valueBuilder is null the elements live in value. Once
         * getValueFieldBuilder runs, value is set to null and every accessor must take the
         * valueBuilder branch instead.
         */
        public static final class Builder extends u_2.b_2 implements EventMessage.AttributeListOrBuilder {
            /**
             * Bit 1 set means value is a private ArrayList that this builder may modify. Clear
             * means value may be shared with a built message or be the shared empty list, so it
             * has to be copied before any write.
             */
            public int bitField0;
            public r_2<Attribute, Attribute.Builder, EventMessage.AttributeOrBuilder> valueBuilder;
            public List<Attribute> value = Collections.emptyList();

            public Builder(byte unused) {
                this();
            }

            public final AttributeList.Builder addAllValue(Iterable<? extends Attribute> values) {
                if (valueBuilder == null) {
                    ensureValueIsMutable();
                    g0_2.a_2.l0(values, value);
                    w2();
                } else {
                    valueBuilder.p(values);
                }
                return this;
            }

            /**
             * build() on the element builder may throw if that element is not initialized, and in
             * that case nothing is added.
             */
            public final AttributeList.Builder addValue(int index, Attribute.Builder builderForValue) {
                if (valueBuilder == null) {
                    ensureValueIsMutable();
                    value.add(index, builderForValue.build());
                    w2();
                } else {
                    valueBuilder.u(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Null is rejected here only in list mode; in field-builder mode the argument is
             * passed on unchecked.
             */
            public final AttributeList.Builder addValue(int index, Attribute attribute) {
                if (valueBuilder == null) {
                    Objects.requireNonNull(attribute);
                    ensureValueIsMutable();
                    value.add(index, attribute);
                    w2();
                } else {
                    valueBuilder.u(index, attribute);
                }
                return this;
            }

            public final AttributeList.Builder addValue(Attribute.Builder builderForValue) {
                if (valueBuilder == null) {
                    ensureValueIsMutable();
                    value.add(builderForValue.build());
                    w2();
                } else {
                    valueBuilder.o(builderForValue.build());
                }
                return this;
            }

            public final AttributeList.Builder addValue(Attribute attribute) {
                if (valueBuilder == null) {
                    Objects.requireNonNull(attribute);
                    ensureValueIsMutable();
                    value.add(attribute);
                    w2();
                } else {
                    valueBuilder.o(attribute);
                }
                return this;
            }

            public final Attribute.Builder addValueBuilder() {
                return (Attribute.Builder) getValueFieldBuilder().v(Attribute.getDefaultInstance());
            }

            public final Attribute.Builder addValueBuilder(int index) {
                return (Attribute.Builder) getValueFieldBuilder().w(index, Attribute.getDefaultInstance());
            }

            @Override
            public final AttributeList build() {
                AttributeList result = buildPartial();
                if (!result.isInitialized()) {
                    throw e0_2.a_2.x1(result);
                }
                return result;
            }

            @Override
            public final AttributeList buildPartial() {
                // The result takes the same list object, with no copy.
                AttributeList result = new AttributeList(this, (byte) 0);
                if (valueBuilder == null) {
                    // The list is frozen and the ownership bit cleared, so a later write through
                    // this builder copies it first instead of changing the built message.
                    if ((bitField0 & 1) == 1) {
                        value = Collections.unmodifiableList(value);
                        bitField0 &= ~1;
                    }
                    AttributeList.setValueList(result, value);
                } else {
                    AttributeList.setValueList(result, valueBuilder.A());
                }
                u2();
                return result;
            }

            /**
             * alwaysUseFieldBuilders returns false, so no field builder is created up front and
             * the cheaper list mode is used.
             */
            public final void maybeForceBuilderInitialization() {
                if (AttributeList.alwaysUseFieldBuilders()) {
                    getValueFieldBuilder();
                }
            }

            /**
             * Clear resets to the shared empty list and drops ownership, so the next write
             * allocates a fresh list.
             */
            @Override
            public final AttributeList.Builder A1() {
                super.q2_3();
                if (valueBuilder == null) {
                    value = Collections.emptyList();
                    bitField0 &= ~1;
                } else {
                    valueBuilder.z();
                }
                return this;
            }

            public final AttributeList.Builder clearValue() {
                if (valueBuilder == null) {
                    value = Collections.emptyList();
                    bitField0 &= ~1;
                    w2();
                } else {
                    valueBuilder.z();
                }
                return this;
            }

            /**
             * Copy-on-write: the list is copied at most once, until buildPartial or a merge hands
             * it out or replaces it again.
             */
            public final void ensureValueIsMutable() {
                if ((bitField0 & 1) != 1) {
                    value = new ArrayList<>(value);
                    bitField0 |= 1;
                }
            }

            @Override
            public final int getValueCount() {
                if (valueBuilder == null) {
                    return value.size();
                }
                return valueBuilder.s();
            }

            /**
             * This is a read-only view over the current list, not a copy.
             */
            @Override
            public final List<Attribute> getValueList() {
                if (valueBuilder == null) {
                    return Collections.unmodifiableList(value);
                }
                return valueBuilder.C();
            }

            /**
             * The current list and whether this builder owns it are handed over. From then on
             * value is null and the list mode is no longer used.
             */
            public final r_2<Attribute, Attribute.Builder, EventMessage.AttributeOrBuilder> getValueFieldBuilder() {
                if (valueBuilder == null) {
                    valueBuilder = new r_2<>(value, (bitField0 & 1) == 1, v2(), f);
                    value = null;
                }
                return valueBuilder;
            }

            @Override
            public final EventMessage.AttributeOrBuilder getValueOrBuilder(int index) {
                if (valueBuilder == null) {
                    return value.get(index);
                }
                return valueBuilder.t(index);
            }

            /**
             * Elements from other are appended after the existing ones, and other's unknown fields
             * are merged in as well.
             */
            public final AttributeList.Builder mergeFrom(AttributeList other) {
                if (other == AttributeList.getDefaultInstance()) {
                    return this;
                }
                if (valueBuilder == null) {
                    if (!AttributeList.valueListOf(other).isEmpty()) {
                        // When this builder holds nothing, other's list (already unmodifiable) is
                        // shared rather than copied. The bit is cleared so the first later write
                        // copies it.
                        if (value.isEmpty()) {
                            value = AttributeList.valueListOf(other);
                            bitField0 &= ~1;
                        } else {
                            ensureValueIsMutable();
                            value.addAll(AttributeList.valueListOf(other));
                        }
                        w2();
                    }
                } else if (!AttributeList.valueListOf(other).isEmpty()) {
                    // When valueBuilder.y() holds, the field builder is dropped and other's list
                    // is adopted directly, the same way as in list mode.
                    if (valueBuilder.y()) {
                        valueBuilder.a = null;
                        valueBuilder = null;
                        value = AttributeList.valueListOf(other);
                        bitField0 &= ~1;
                        valueBuilder = AttributeList.alwaysUseFieldBuildersForMerge() ? getValueFieldBuilder() : null;
                    } else {
                        valueBuilder.p(AttributeList.valueListOf(other));
                    }
                }
                C2_2(AttributeList.unknownFieldsOf(other));
                w2();
                return this;
            }

            @Override
            public final List<? extends EventMessage.AttributeOrBuilder> getValueOrBuilderList() {
                if (valueBuilder != null) {
                    return valueBuilder.E();
                }
                return Collections.unmodifiableList(value);
            }

            @Override
            public final AttributeList.Builder Z1_2(com.crittercism.pblf.f_2 other) {
                if (other instanceof AttributeList) {
                    return mergeFrom((AttributeList) other);
                }
                super.Z1_2(other);
                return this;
            }

            @Override
            public final AttributeList.Builder H1(l0_2 input, r0_2 extensionRegistry) throws IOException {
                AttributeList parsedMessage = null;
                try {
                    parsedMessage = (AttributeList) AttributeList.rawParser().e(input, extensionRegistry);
                } catch (w_2 e) {
                    // The partial message attached by the stream constructor is recovered here so
                    // it can still be merged.
                    parsedMessage = (AttributeList) e.b;
                    throw e.a();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final Attribute getValue(int index) {
                if (valueBuilder == null) {
                    return value.get(index);
                }
                return valueBuilder.r(index, false);
            }

            /**
             * In list mode an index out of range throws from the list itself, after
             * ensureValueIsMutable may already have copied the list.
             */
            public final AttributeList.Builder removeValue(int index) {
                if (valueBuilder == null) {
                    ensureValueIsMutable();
                    value.remove(index);
                    w2();
                } else {
                    valueBuilder.x(index);
                }
                return this;
            }

            public final AttributeList.Builder setValue(int index, Attribute.Builder builderForValue) {
                if (valueBuilder == null) {
                    ensureValueIsMutable();
                    value.set(index, builderForValue.build());
                    w2();
                } else {
                    valueBuilder.n(index, builderForValue.build());
                }
                return this;
            }

            public final AttributeList.Builder setValue(int index, Attribute attribute) {
                if (valueBuilder == null) {
                    Objects.requireNonNull(attribute);
                    ensureValueIsMutable();
                    value.set(index, attribute);
                    w2();
                } else {
                    valueBuilder.n(index, attribute);
                }
                return this;
            }

            @Override
            public final u_2.g_2 z2() {
                return EventMessage.getAttributeListFieldAccessorTable().c(AttributeList.class, AttributeList.Builder.class);
            }

            public Builder(u_2.c_2 parent, byte unused) {
                this(parent);
            }

            @Override
            public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            public Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder(u_2.c_2 parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
                return EventMessage.getAttributeListDescriptor();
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
            public final AttributeList.Builder L0(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return (AttributeList.Builder) super.o2_3(field, value);
            }

            @Override
            public final e0_2.a_2 J1_2() {
                return I1();
            }

            @Override
            public final com.crittercism.pblf.l_2.b_2 S() {
                return EventMessage.getAttributeListDescriptor();
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 S1(l0_2 input, r0_2 extensionRegistry) throws IOException {
                return H1(input, extensionRegistry);
            }

            @Override
            public final AttributeList.Builder h0(com.crittercism.pblf.l_2.f_2 field) {
                return (AttributeList.Builder) super.r2_3(field);
            }

            @Override
            public final g0_2.a_2 U0_2() {
                return I1();
            }

            @Override
            public final AttributeList.Builder D1(com.crittercism.pblf.l_2.k_2 oneof) {
                return (AttributeList.Builder) super.s2_3(oneof);
            }

            @Override
            public final AttributeList.Builder I1() {
                return (AttributeList.Builder) super.I1();
            }

            @Override
            public final AttributeList getDefaultInstanceForType() {
                return AttributeList.getDefaultInstance();
            }

            public final Attribute.Builder getValueBuilder(int index) {
                return (Attribute.Builder) getValueFieldBuilder().q(index);
            }

            public final List<Attribute.Builder> getValueBuilderList() {
                return getValueFieldBuilder().D();
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 c0(com.crittercism.pblf.f_2 other) {
                return Z1_2(other);
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return I1();
            }

            @Override
            public final e0_2.a_2 d2_3(l0_2 input, r0_2 extensionRegistry) throws IOException {
                return H1(input, extensionRegistry);
            }

            @Override
            public final AttributeList.Builder C2_2(b0_2 unknownFields) {
                return (AttributeList.Builder) super.C2_2(unknownFields);
            }

            @Override
            public final AttributeList.Builder D2_2(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return (AttributeList.Builder) super.D2_2(field, value);
            }

            /**
             * With no required fields, a builder is always complete, so build() never fails on
             * that check.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final AttributeList.Builder E2(com.crittercism.pblf.l_2.f_2 field, int index, Object value) {
                return (AttributeList.Builder) super.F2(field, index, value);
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 k2(b0_2 unknownFields) {
                return C2_2(unknownFields);
            }

            @Override
            public final AttributeList.Builder F1(b0_2 unknownFields) {
                return (AttributeList.Builder) super.m2(unknownFields);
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
