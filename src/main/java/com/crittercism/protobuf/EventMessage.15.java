package com.crittercism.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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
    public static final com.crittercism.pblf.l_2.b_2 descriptor7;
    public static final com.crittercism.pblf.l_2.b_2 descriptor8;
    public static final u_2.g_2 fieldAccessorTable6;
    public static final com.crittercism.pblf.l_2.b_2 descriptor9;
    public static final com.crittercism.pblf.l_2.b_2 descriptor10;
    public static final com.crittercism.pblf.l_2.b_2 descriptor11;
    public static final u_2.g_2 fieldAccessorTable7;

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

        EntityExtensionOrBuilder getEntityExtensionOrBuilder();

        int getAttributeCount();

        boolean hasTimestamp();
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

    /**
     * A message holding one repeated 64-bit field, number 1. Instances never change once built or
     * parsed: the list is either the shared empty list or an unmodifiable wrapper, and
     * getValueList returns it directly.
     */
    public static final class NumberListWrapper extends u_2 implements NumberListWrapperOrBuilder {
        public static final int VALUE_FIELD_NUMBER = 1;
        /**
         * Shared empty message. toBuilder and mergeFrom compare against it by identity to skip
         * work.
         */
        public static final NumberListWrapper DEFAULT_INSTANCE = new NumberListWrapper();
        /**
         * Every parseFrom variant goes through this parser, and so through the streaming
         * constructor below.
         */
        public static final t_2.b_2<NumberListWrapper> PARSER = new h0_2() {
            @Override
            public final Object e(l0_2 input, r0_2 extensionRegistry) throws w_2 {
                return new NumberListWrapper(input, extensionRegistry, (byte) 0);
            }
        };
        // Byte length of the packed value list, cached by getSerializedSize() for writing.
        public int valueMemoizedSerializedSize = -1;
        /**
         * -1 means not yet computed, 0 false, 1 true. This message has no required fields, so the
         * value only ever becomes 1.
         */
        public byte memoizedIsInitialized = -1;
        public List<Long> value;

        /**
         * The byte argument only selects this overload; its value is ignored.
         */
        public NumberListWrapper(l0_2 input, r0_2 extensionRegistry, byte unused) throws w_2 {
            this(input, extensionRegistry);
        }

        public static NumberListWrapper parseFrom(InputStream stream) throws IOException {
            return u_2.x1(PARSER, stream);
        }

        public static NumberListWrapper parseFrom(InputStream stream, r0_2 extensionRegistry) throws IOException {
            return u_2.y1(PARSER, stream, extensionRegistry);
        }

        public static NumberListWrapper parseFrom(l0_2 input) throws IOException {
            return u_2.A1(PARSER, input);
        }

        public static NumberListWrapper parseFrom(l0_2 input, r0_2 extensionRegistry) throws IOException {
            return u_2.C1(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a length prefix before the message, so several messages can follow each other on
         * one stream.
         */
        public static NumberListWrapper parseDelimitedFrom(InputStream stream) throws IOException {
            return u_2.z1(PARSER, stream);
        }

        public static NumberListWrapper parseDelimitedFrom(InputStream stream, r0_2 extensionRegistry) throws IOException {
            return u_2.B1(PARSER, stream, extensionRegistry);
        }

        @Override
        public final void R(com.crittercism.pblf.j_2 output) throws IOException {
            // Must run before anything is written. It fills valueMemoizedSerializedSize, which is
            // the length prefix written below; without this call the first write would emit -1.
            getSerializedSize();
            // Packed form: tag 10 is field 1 with wire type 2 (1 << 3 | 2). An empty list writes
            // neither tag nor length, and the loop below writes nothing.
            if (getValueList().size() > 0) {
                output.T(10);
                output.T(valueMemoizedSerializedSize);
            }
            for (int i = 0; i < value.size(); i++) {
                output.s(value.get(i).longValue());
            }
            f.R(output);
        }

        @Override
        public final boolean equals(Object o) {
            boolean equal = true;
            if (o == this) {
                return true;
            }
            // Objects of another type fall back to the inherited comparison. Otherwise the values
            // must match in order, and f must match too.
            if (!(o instanceof NumberListWrapper)) {
                return super.equals(o);
            }
            NumberListWrapper wrapper = (NumberListWrapper) o;
            return !getValueList().equals(wrapper.getValueList()) || !f.equals(wrapper.f) ? false : equal;
        }

        @Override
        public final NumberListWrapper.Builder toBuilder() {
            // The default instance has nothing to merge, so a fresh builder is enough.
            if (this == DEFAULT_INSTANCE) {
                return new NumberListWrapper.Builder((byte) 0);
            }
            return new NumberListWrapper.Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final int getSerializedSize() {
            // Cached total, where -1 means not computed. valueMemoizedSerializedSize is set only
            // during that first computation, which is why R calls this method first.
            int memoizedSize = e;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int dataSize = 0;
            for (int index = 0; index < value.size(); index++) {
                dataSize += com.crittercism.pblf.j_2.b0(value.get(index).longValue());
            }
            int size = dataSize + 0;
            // One byte for tag 10 plus the length prefix, counted only when values exist, matching
            // what R writes. If the values take 3 bytes and p0(3) is 1, the field totals 3 + 1 + 1
            // = 5 bytes.
            if (!getValueList().isEmpty()) {
                size++;
                size += com.crittercism.pblf.j_2.p0(dataSize);
            }
            valueMemoizedSerializedSize = dataSize;
            return e = size + f.getSerializedSize();
        }

        @Override
        public final int hashCode() {
            // 0 means not yet computed, so a hash that happens to equal 0 is recomputed on every
            // call.
            int hash = this.b_4;
            if (hash != 0) {
                return hash;
            }
            int result = getDescriptor().hashCode() + 779;
            // Field number 1 is mixed in only when the list is non-empty, so an empty list hashes
            // like an unset field.
            return this.b_4 = (getValueCount() > 0 ? (result * 37 + 1) * 53 + getValueList().hashCode() : result) * 29 + f.hashCode();
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final u_2.g_2 u1() {
            return EventMessage.numberListWrapperFieldAccessorTable().c(NumberListWrapper.class, NumberListWrapper.Builder.class);
        }

        public NumberListWrapper(u_2.b_2 builder, byte unused) {
            this(builder);
        }

        @Override
        public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        public NumberListWrapper(u_2.b_2<?> builder) {
            super(builder);
        }

        /**
         * Starts with the shared immutable empty list. Bit 1 of the parse and builder bit fields
         * records when it has been replaced by a private ArrayList.
         */
        private NumberListWrapper() {
            value = Collections.emptyList();
        }

        /**
         * Parses until tag 0, or until r1 declines a tag. Both encodings of field 1 are accepted
         * and may be mixed, and values are appended in wire order.
         */
        public NumberListWrapper(l0_2 input, r0_2 extensionRegistry) throws w_2 {
            this();
            Objects.requireNonNull(extensionRegistry);
            b0_2.a_2 unknownFields = b0_2.j();
            int done = 0;
            int mutableBitField0 = 0;
            while (done == 0) {
                try {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            // Tag 8 is field 1 as a single varint (1 << 3 | 0). The first value
                            // swaps the shared empty list for a new ArrayList.
                            if (tag == 8) {
                                if ((mutableBitField0 & 1) != 1) {
                                    this.value = new ArrayList<>();
                                    mutableBitField0 |= 1;
                                }
                                this.value.add(Long.valueOf(input.u()));
                                continue;
                            }
                            // Packed encoding: a length prefix followed by the values.
                            if (tag == 10) {
                                int limit = input.q(input.I());
                                // The list is created only under the same condition that guards
                                // the add loop, so a run that adds nothing keeps the shared empty
                                // list.
                                if ((mutableBitField0 & 1) != 1 && input.L() > 0) {
                                    this.value = new ArrayList<>();
                                    mutableBitField0 |= 1;
                                }
                                while (input.L() > 0) {
                                    this.value.add(Long.valueOf(input.u()));
                                }
                                input.s(limit);
                                continue;
                            }
                            if (r1(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (w_2 e) {
                        e.b = this;
                        throw e;
                    } catch (IOException e) {
                        // Other I/O failures are wrapped in w_2 and carry the partial message the
                        // same way.
                        w_2 wrapped = new w_2(e);
                        wrapped.b = this;
                        throw wrapped;
                    }
                } catch (Throwable e) {
                    // Even on failure the list is frozen and f is set, so the partial message
                    // attached above is complete and unmodifiable.
                    if ((mutableBitField0 & 1) == 1) {
                        this.value = Collections.unmodifiableList(this.value);
                    }
                    f = unknownFields.X0();
                    E1();
                    throw e;
                }
            }
            // Freezing here stops callers of getValueList from mutating a parsed message.
            if ((mutableBitField0 & 1) == 1) {
                this.value = Collections.unmodifiableList(this.value);
            }
            f = unknownFields.X0();
            E1();
        }

        /**
         * Gives Builder direct access, so it reads and replaces the list without copying.
         */
        public static List valueListOf(NumberListWrapper wrapper) {
            return wrapper.value;
        }

        public static List setValueList(NumberListWrapper wrapper, List value) {
            wrapper.value = value;
            return value;
        }

        public static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static b0_2 unknownFieldsOf(NumberListWrapper wrapper) {
            return wrapper.f;
        }

        public static t_2.b_2 rawParser() {
            return PARSER;
        }

        public static NumberListWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
            return EventMessage.numberListWrapperDescriptor();
        }

        public static NumberListWrapper.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The result shares the prototype's list until the builder first writes to it.
         */
        public static NumberListWrapper.Builder newBuilder(NumberListWrapper prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static NumberListWrapper parseFrom(com.crittercism.pblf.h_2 data) throws w_2 {
            return PARSER.B(data);
        }

        public static NumberListWrapper parseFrom(com.crittercism.pblf.h_2 data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.d(data, extensionRegistry);
        }

        public static NumberListWrapper parseFrom(ByteBuffer buffer) throws w_2 {
            return PARSER.g(buffer);
        }

        public static NumberListWrapper parseFrom(ByteBuffer buffer, r0_2 extensionRegistry) throws w_2 {
            return PARSER.l(buffer, extensionRegistry);
        }

        public static NumberListWrapper parseFrom(byte[] bs) throws w_2 {
            return PARSER.k(bs);
        }

        public static NumberListWrapper parseFrom(byte[] bs, r0_2 extensionRegistry) throws w_2 {
            return PARSER.i(bs, extensionRegistry);
        }

        public static t_2.b_2<NumberListWrapper> parser() {
            return PARSER;
        }

        @Override
        public final b0_2 K0() {
            return f;
        }

        @Override
        public final NumberListWrapper getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final NumberListWrapper.Builder newBuilderForType() {
            return newBuilder();
        }

        public final com.crittercism.pblf.g_2.a_2 newLiteBuilderForType() {
            return newBuilderForType();
        }

        @Override
        public final int getValueCount() {
            return value.size();
        }

        @Override
        public final List<Long> getValueList() {
            return value;
        }

        @Override
        public final long getValue(int index) {
            // Throws IndexOutOfBoundsException unless 0 <= index < getValueCount().
            return value.get(index).longValue();
        }

        @Override
        public final t_2.b_2<NumberListWrapper> r() {
            return PARSER;
        }

        @Override
        public final com.crittercism.pblf.f_2.a_2 w1(u_2.c_2 parent) {
            return new NumberListWrapper.Builder(parent, (byte) 0);
        }

        /**
         * Copy-on-write builder. When bit 1 of bitField0 is set, value is a private ArrayList this
         * builder may change. When it is clear, the list may be shared with a message or be the
         * empty list, and it must be copied before any write.
         */
        public static final class Builder extends u_2.b_2 implements NumberListWrapperOrBuilder {
            public int bitField0;
            public List<Long> value = Collections.emptyList();

            public Builder(byte unused) {
                this();
            }

            public final NumberListWrapper.Builder addAllValue(Iterable<? extends Long> values) {
                ensureValueIsMutable();
                g0_2.a_2.l0(values, value);
                w2();
                return this;
            }

            public final NumberListWrapper.Builder addValue(long number) {
                ensureValueIsMutable();
                value.add(Long.valueOf(number));
                w2();
                return this;
            }

            @Override
            public final NumberListWrapper build() {
                // buildPartial never yields an uninitialized message here, so this check never
                // throws.
                NumberListWrapper wrapper = buildPartial();
                if (!wrapper.isInitialized()) {
                    throw e0_2.a_2.x1(wrapper);
                }
                return wrapper;
            }

            @Override
            public final NumberListWrapper buildPartial() {
                NumberListWrapper wrapper = new NumberListWrapper(this, (byte) 0);
                // The list is frozen and handed over, and the bit is cleared. Later builder writes
                // then copy the list instead of changing the built message.
                if ((bitField0 & 1) == 1) {
                    value = Collections.unmodifiableList(value);
                    bitField0 &= ~1;
                }
                NumberListWrapper.setValueList(wrapper, value);
                u2();
                return wrapper;
            }

            /**
             * Every mutator calls this first. Skipping it would write into a shared or
             * unmodifiable list.
             */
            public final void ensureValueIsMutable() {
                if ((bitField0 & 1) != 1) {
                    value = new ArrayList<>(value);
                    bitField0 |= 1;
                }
            }

            @Override
            public final NumberListWrapper.Builder A1() {
                super.q2_3();
                value = Collections.emptyList();
                bitField0 &= ~1;
                return this;
            }

            public final NumberListWrapper.Builder clearValue() {
                value = Collections.emptyList();
                bitField0 &= ~1;
                w2();
                return this;
            }

            public final NumberListWrapper.Builder mergeFrom(NumberListWrapper other) {
                if (other == NumberListWrapper.getDefaultInstance()) {
                    return this;
                }
                if (!NumberListWrapper.valueListOf(other).isEmpty()) {
                    // An empty builder adopts the other message's unmodifiable list without
                    // copying. The cleared bit forces a copy on the next write.
                    if (value.isEmpty()) {
                        value = NumberListWrapper.valueListOf(other);
                        bitField0 &= ~1;
                    } else {
                        // Otherwise the other values are appended after the existing ones, so
                        // merging concatenates rather than replaces.
                        ensureValueIsMutable();
                        value.addAll(NumberListWrapper.valueListOf(other));
                    }
                    w2();
                }
                C2_2(NumberListWrapper.unknownFieldsOf(other));
                w2();
                return this;
            }

            @Override
            public final NumberListWrapper.Builder Z1_2(com.crittercism.pblf.f_2 other) {
                if (other instanceof NumberListWrapper) {
                    return mergeFrom((NumberListWrapper) other);
                }
                super.Z1_2(other);
                return this;
            }

            @Override
            public final NumberListWrapper.Builder H1(l0_2 input, r0_2 extensionRegistry) throws IOException {
                // If parsing fails, whatever was read before the failure is still merged into this
                // builder before the exception propagates.
                NumberListWrapper partial = null;
                NumberListWrapper parsed;
                try {
                    try {
                        parsed = (NumberListWrapper) NumberListWrapper.rawParser().e(input, extensionRegistry);
                    } catch (w_2 e) {
                        partial = (NumberListWrapper) e.b;
                        throw e.a();
                    }
                } catch (Throwable e) {
                    if (partial != null) {
                        mergeFrom(partial);
                    }
                    throw e;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            /**
             * index must already exist. This replaces a value and cannot append one.
             */
            public final NumberListWrapper.Builder setValue(int index, long number) {
                ensureValueIsMutable();
                value.set(index, number);
                w2();
                return this;
            }

            @Override
            public final u_2.g_2 z2() {
                return EventMessage.numberListWrapperFieldAccessorTable().c(NumberListWrapper.class, NumberListWrapper.Builder.class);
            }

            public Builder(u_2.c_2 parent, byte unused) {
                this(parent);
            }

            @Override
            public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            public Builder() {
                NumberListWrapper.alwaysUseFieldBuilders();
            }

            public Builder(u_2.c_2 parent) {
                super(parent);
                NumberListWrapper.alwaysUseFieldBuilders();
            }

            public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
                return EventMessage.numberListWrapperDescriptor();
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
            public final NumberListWrapper.Builder L0(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return (NumberListWrapper.Builder) super.o2_3(field, value);
            }

            @Override
            public final e0_2.a_2 J1_2() {
                return I1();
            }

            @Override
            public final NumberListWrapper.Builder h0(com.crittercism.pblf.l_2.f_2 field) {
                return (NumberListWrapper.Builder) super.r2_3(field);
            }

            @Override
            public final NumberListWrapper.Builder D1(com.crittercism.pblf.l_2.k_2 oneof) {
                return (NumberListWrapper.Builder) super.s2_3(oneof);
            }

            @Override
            public final NumberListWrapper.Builder I1() {
                return (NumberListWrapper.Builder) super.I1();
            }

            @Override
            public final com.crittercism.pblf.l_2.b_2 S() {
                return EventMessage.numberListWrapperDescriptor();
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 S1(l0_2 input, r0_2 extensionRegistry) throws IOException {
                return H1(input, extensionRegistry);
            }

            @Override
            public final NumberListWrapper getDefaultInstanceForType() {
                return NumberListWrapper.getDefaultInstance();
            }

            @Override
            public final g0_2.a_2 U0_2() {
                return I1();
            }

            @Override
            public final NumberListWrapper.Builder C2_2(b0_2 unknownFields) {
                return (NumberListWrapper.Builder) super.C2_2(unknownFields);
            }

            @Override
            public final NumberListWrapper.Builder D2_2(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return (NumberListWrapper.Builder) super.D2_2(field, value);
            }

            @Override
            public final NumberListWrapper.Builder E2(com.crittercism.pblf.l_2.f_2 field, int index, Object value) {
                return (NumberListWrapper.Builder) super.F2(field, index, value);
            }

            @Override
            public final NumberListWrapper.Builder F1(b0_2 unknownFields) {
                return (NumberListWrapper.Builder) super.m2(unknownFields);
            }

            @Override
            public final int getValueCount() {
                return value.size();
            }

            @Override
            public final List<Long> getValueList() {
                // A read-only view, so callers cannot bypass ensureValueIsMutable.
                return Collections.unmodifiableList(value);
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
            public final long getValue(int index) {
                return value.get(index).longValue();
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 k2(b0_2 unknownFields) {
                return C2_2(unknownFields);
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

    public interface NumberListWrapperOrBuilder extends com.crittercism.pblf.m_2 {
        int getValueCount();

        List<Long> getValueList();

        long getValue(int index);
    }
}
