package com.crittercism.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class EventMessage {

    public interface StringSetOrBuilder extends MessageOrBuilder {
        int getValueCount();

        List<String> getValueList();

        String getValue(int i);

        ByteString getValueBytes(int i);
    }

    /**
     * Message holding repeated string field 1 (VALUE_FIELD_NUMBER). Values keep insertion or wire
     * order and may repeat.
     */
    public static final class StringSetWrapper extends GeneratedMessageV3 implements StringSetOrBuilder {

        /**
         * Each parse builds a new message through the stream constructor; the trailing byte only
         * selects that overload.
         */
        public static final t_2.b_2<StringSetWrapper> PARSER = new AbstractParser() {
            @Override
            public final Object e(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new StringSetWrapper(input, extensionRegistry, (byte) 0);
            }
        };
        /**
         * Shared empty message. mergeFrom and toBuilder test for it by identity.
         */
        public static final StringSetWrapper DEFAULT_INSTANCE = new StringSetWrapper();
        public static final int VALUE_FIELD_NUMBER = 1;

        public static final class Builder extends GeneratedMessageV3.Builder implements StringSetOrBuilder {

            /**
             * Bit 1 set means values is owned by this builder and may be changed in place.
             */
            public int bitField0 = 0;
            public LazyStringList values = LazyStringArrayList.EMPTY;

            public Builder(byte ignored) {
                this();
            }

            /**
             * Appends in iteration order after any existing values; duplicates are kept.
             */
            public final Builder addAllValues(Iterable<String> iterable) {
                ensureValuesIsMutable();
                AbstractMessageLite.Builder.addAll(iterable, values);
                onChanged();
                return this;
            }

            public final Builder addValues(String s) {
                // A null string throws NullPointerException before the list is copied or changed.
                Objects.requireNonNull(s);
                ensureValuesIsMutable();
                values.add(s);
                onChanged();
                return this;
            }

            public final Builder addValuesBytes(ByteString bytes) {
                Objects.requireNonNull(bytes);
                // Bytes are checked as UTF-8 before the list is touched, so invalid input throws
                // IllegalArgumentException and leaves values unchanged.
                StringSetWrapper.validate(bytes);
                ensureValuesIsMutable();
                values.add(bytes);
                onChanged();
                return this;
            }

            @Override
            public final StringSetWrapper build() {
                StringSetWrapper result = buildPartial();
                // isInitialized always returns true for this type, so build() returns
                // buildPartial()'s result.
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            @Override
            public final StringSetWrapper buildPartial() {
                StringSetWrapper result = new StringSetWrapper(this, (byte) 0);
                // Freeze the list and drop the ownership bit before handing it to the result, so a
                // later add on this builder copies first instead of changing the built message.
                // Example: build() after addValues("a") gives a message holding ["a"]; a further
                // addValues("b") copies to a new list, and the message keeps ["a"].
                if ((bitField0 & 1) == 1) {
                    values = values.getUnmodifiableView();
                    bitField0 &= -2;
                }
                StringSetWrapper.setValuesOf(result, this.values);
                onBuilt();
                return result;
            }

            /**
             * Copy-on-write guard. Bit 1 of bitField0 means values is a private
             * LazyStringArrayList that this builder may change. Without that bit, values may be
             * the shared EMPTY list, a frozen view handed to a built message, or a list adopted
             * from another message in mergeFrom. Every mutator must call this before writing, or
             * it would alter data it does not own.
             */
            public final void ensureValuesIsMutable() {
                if ((bitField0 & 1) != 1) {
                    values = new LazyStringArrayList(values);
                    bitField0 |= 1;
                }
            }

            /**
             * Resets values to the shared EMPTY list after the superclass step. Unlike
             * clearValues, this does not call onChanged.
             */
            @Override
            public final Builder A1() {
                super.q2_3();
                values = LazyStringArrayList.EMPTY;
                bitField0 &= -2;
                return this;
            }

            /**
             * Going back to the shared EMPTY list drops ownership, so the next mutator copies
             * again.
             */
            public final Builder clearValues() {
                values = LazyStringArrayList.EMPTY;
                bitField0 &= -2;
                onChanged();
                return this;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return EventMessage.getStringSetWrapperDescriptor();
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return EventMessage.getStringSetWrapperDescriptor();
            }

            @Override
            public final StringSetWrapper getDefaultInstanceForType() {
                return StringSetWrapper.getDefaultInstance();
            }

            @Override
            public final int getValueCount() {
                return values.size();
            }

            /**
             * No required fields exist, so a builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder() {
                StringSetWrapper.alwaysUseFieldBuilders();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                StringSetWrapper.alwaysUseFieldBuilders();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, byte ignored) {
                this(parent);
            }

            @Override
            public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return EventMessage.getStringSetWrapperFieldAccessorTable().ensureFieldAccessorsInitialized(StringSetWrapper.class, Builder.class);
            }

            public final Builder mergeFrom(StringSetWrapper other) {
                // The default instance has no values and no unknown fields, so merging it changes
                // nothing.
                if (other == StringSetWrapper.getDefaultInstance()) {
                    return this;
                }
                if (!StringSetWrapper.getValuesOf(other).isEmpty()) {
                    // An empty builder adopts the other message's list without copying and clears
                    // the ownership bit, so the next mutator copies. A non-empty builder appends,
                    // keeping duplicates, with its own values first: merging ["b"] into ["a","b"]
                    // gives ["a","b","b"].
                    if (values.isEmpty()) {
                        values = StringSetWrapper.getValuesOf(other);
                        bitField0 &= -2;
                    } else {
                        ensureValuesIsMutable();
                        values.addAll(StringSetWrapper.getValuesOf(other));
                    }
                    onChanged();
                }
                C2_2(StringSetWrapper.unknownFieldsOf(other));
                onChanged();
                return this;
            }

            @Override
            public final String getValue(int i) {
                return values.get(i);
            }

            @Override
            public final ProtocolStringList getValueList() {
                // Callers get a read-only view. Changes must go through the builder's mutators so
                // the ownership bit and onChanged stay correct.
                return values.getUnmodifiableView();
            }

            @Override
            public final ByteString getValueBytes(int i) {
                return values.getByteString(i);
            }

            public final Builder setValues(int i, String str) {
                Objects.requireNonNull(str);
                ensureValuesIsMutable();
                values.set(i, str);
                onChanged();
                return this;
            }

            @Override
            public final StringSetWrapper.Builder H1(CodedInputStream input, ExtensionRegistryLite reg) throws IOException {
                StringSetWrapper parsed = null;
                // If parsing fails, the partly read message is still merged in the finally block
                // before the error is rethrown, so values read before the bad input stay in this
                // builder.
                try {
                    parsed = (StringSetWrapper) StringSetWrapper.parser().e(input, reg);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (StringSetWrapper) e.unfinishedMessage;
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            @Override
            public final Builder Z1_2(Message msg) {
                if (msg instanceof StringSetWrapper) {
                    return mergeFrom((StringSetWrapper) msg);
                }
                super.Z1_2(msg);
                return this;
            }

            @Override
            public final Builder C2_2(UnknownFieldSet unknownFields) {
                Builder builder;
                builder = (Builder) super.C2_2(unknownFields);
                return builder;
            }

            @Override
            public final com.crittercism.protobuf.MessageLite.Builder B1() {
                Builder builder;
                builder = A1();
                return builder;
            }

            @Override
            public final com.crittercism.protobuf.MessageLite getDefaultInstanceForType_2() {
                StringSetWrapper stringSetWrapper;
                stringSetWrapper = getDefaultInstanceForType();
                return stringSetWrapper;
            }

            @Override
            public final AbstractMessage.Builder C1() {
                return A1();
            }

            @Override
            public final AbstractMessage.Builder E1(Descriptors.OneofDescriptor oneof) {
                return D1(oneof);
            }

            @Override
            public final GeneratedMessageV3.Builder F2(Descriptors.FieldDescriptor field, int i, Object o) {
                return E2(field, i, o);
            }

            @Override
            public final GeneratedMessageV3.Builder G2_2(UnknownFieldSet unknownFields) {
                return F1(unknownFields);
            }

            @Override
            public final Builder L0(Descriptors.FieldDescriptor field, Object o) {
                return (Builder) super.o2_3(field, o);
            }

            @Override
            public final AbstractMessage.Builder J1_2() {
                return I1();
            }

            @Override
            public final Builder h0(Descriptors.FieldDescriptor field) {
                return (Builder) super.r2_3(field);
            }

            @Override
            public final Builder D1(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.s2_3(oneof);
            }

            @Override
            public final Message.Builder S1(CodedInputStream input, ExtensionRegistryLite reg) throws IOException {
                return H1(input, reg);
            }

            @Override
            public final Builder I1() {
                return (Builder) super.I1();
            }

            @Override
            public final AbstractMessageLite.Builder U0_2() {
                return I1();
            }

            @Override
            public final Builder D2_2(Descriptors.FieldDescriptor field, Object o) {
                return (Builder) super.D2_2(field, o);
            }

            @Override
            public final Builder E2(Descriptors.FieldDescriptor field, int i, Object o) {
                return (Builder) super.F2(field, i, o);
            }

            @Override
            public final Message.Builder c0(Message msg) {
                return Z1_2(msg);
            }

            @Override
            public final Builder F1(UnknownFieldSet unknownFields) {
                return (Builder) super.m2(unknownFields);
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return I1();
            }

            @Override
            public final AbstractMessage.Builder d2_3(CodedInputStream input, ExtensionRegistryLite reg) throws IOException {
                return H1(input, reg);
            }

            @Override
            public final Message.Builder k2(UnknownFieldSet unknownFields) {
                return C2_2(unknownFields);
            }

            @Override
            public final AbstractMessage.Builder l2(UnknownFieldSet unknownFields) {
                return C2_2(unknownFields);
            }

            @Override
            public final Message.Builder n0(Descriptors.FieldDescriptor field, Object o) {
                return D2_2(field, o);
            }

            @Override
            public final GeneratedMessageV3.Builder o2_3(Descriptors.FieldDescriptor field, Object o) {
                return L0(field, o);
            }

            @Override
            public final AbstractMessageLite.Builder q1_3(CodedInputStream input, ExtensionRegistryLite reg) throws IOException {
                return H1(input, reg);
            }

            @Override
            public final GeneratedMessageV3.Builder q2_3() {
                return A1();
            }

            @Override
            public final GeneratedMessageV3.Builder r2_3(Descriptors.FieldDescriptor field) {
                return h0(field);
            }

            @Override
            public final GeneratedMessageV3.Builder s2_3(Descriptors.OneofDescriptor oneof) {
                return D1(oneof);
            }

            @Override
            public final com.crittercism.protobuf.MessageLite.Builder t0() {
                return I1();
            }

        }

        public LazyStringList values;
        public byte memoizedIsInitialized = -1;

        public StringSetWrapper(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public StringSetWrapper(GeneratedMessageV3.Builder builder, byte ignored) {
            this(builder);
        }

        /**
         * Used for DEFAULT_INSTANCE and as the first step of parsing, so both begin with the
         * shared EMPTY list.
         */
        private StringSetWrapper() {
            values = LazyStringArrayList.EMPTY;
        }

        public StringSetWrapper(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte ignored) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        public StringSetWrapper(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry throws NullPointerException before any input is read.
            Objects.requireNonNull(extensionRegistry);
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            boolean done = false;
            try {
                while (!done) {
                    // A tag of 0 marks end of input. Tag 10 is field 1 with wire type 2 (1 << 3 |
                    // 2), the only field this type reads. Any other tag goes to r1 with the
                    // unknown-field builder, and a false return ends the loop.
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // field 1, length-delimited string
                        String str = input.A();
                        // The list is created on the first field-1 entry only, so a message
                        // without any keeps the shared EMPTY list. Later entries append in wire
                        // order, duplicates included.
                        if ((mutable_bitField0_ & 1) != 1) {
                            values = new LazyStringArrayList();
                            mutable_bitField0_ |= 1;
                        }
                        values.add(str);
                    } else if (!r1(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attach the partly built message so callers such as H1 can keep what was read
                // before the error.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e2) {
                // Plain I/O errors are wrapped so callers see one exception type, still carrying
                // the partial message.
                InvalidProtocolBufferException e2b = new InvalidProtocolBufferException(e2);
                e2b.unfinishedMessage = this;
                throw e2b;
            } finally {
                if ((mutable_bitField0_ & 1) == 1) {
                    values = values.getUnmodifiableView();
                }
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EventMessage.getStringSetWrapperDescriptor();
        }

        public final com.crittercism.protobuf.MessageLite.Builder newMessageLiteBuilder() {
            return newBuilderForType();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StringSetWrapper prototype) {
            // Starts from an empty builder and merges the prototype, so the builder shares the
            // prototype's list until its first change.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static StringSetWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static StringSetWrapper parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.B(data);
        }

        public static StringSetWrapper parseFrom(ByteString data, ExtensionRegistryLite reg) throws InvalidProtocolBufferException {
            return PARSER.d(data, reg);
        }

        public static StringSetWrapper parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.x1(PARSER, inputStream);
        }

        public static StringSetWrapper parseFrom(InputStream inputStream, ExtensionRegistryLite reg) throws IOException {
            return GeneratedMessageV3.y1(PARSER, inputStream, reg);
        }

        public static StringSetWrapper parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.z1(PARSER, inputStream);
        }

        public static StringSetWrapper parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite reg) throws IOException {
            return GeneratedMessageV3.B1(PARSER, inputStream, reg);
        }

        public static StringSetWrapper parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static StringSetWrapper parseFrom(CodedInputStream input, ExtensionRegistryLite reg) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, reg);
        }

        public static StringSetWrapper parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.g(byteBuffer);
        }

        public static StringSetWrapper parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite reg) throws InvalidProtocolBufferException {
            return PARSER.l(byteBuffer, reg);
        }

        public static StringSetWrapper parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.k(bArr);
        }

        public static StringSetWrapper parseFrom(byte[] bArr, ExtensionRegistryLite reg) throws InvalidProtocolBufferException {
            return PARSER.i(bArr, reg);
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final Builder toBuilder() {
            Builder builder;
            // The default instance has nothing to copy, so it gets a fresh builder without a
            // merge.
            builder = this == DEFAULT_INSTANCE ? new Builder((byte) 0) : new Builder((byte) 0).mergeFrom(this);
            return builder;
        }

        @Override
        public final t_2.b_2<StringSetWrapper> getParserForType() {
            return PARSER;
        }

        public static t_2.b_2 parser() {
            return PARSER;
        }

        public static t_2.b_2<StringSetWrapper> getParser() {
            return PARSER;
        }

        @Override
        public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent, (byte) 0);
        }

        public static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static UnknownFieldSet unknownFieldsOf(StringSetWrapper stringSetWrapper) {
            return stringSetWrapper.unknownFields;
        }

        public static LazyStringList getValuesOf(StringSetWrapper stringSetWrapper) {
            return stringSetWrapper.values;
        }

        /**
         * Replaces the list without copying. buildPartial relies on this to hand over the frozen
         * view.
         */
        public static LazyStringList setValuesOf(StringSetWrapper stringSetWrapper, LazyStringList values2) {
            stringSetWrapper.values = values2;
            return values2;
        }

        public static void validate(ByteString bytes) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(bytes);
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return EventMessage.getStringSetWrapperFieldAccessorTable().ensureFieldAccessorsInitialized(StringSetWrapper.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            boolean z = false;
            // This type has no required fields, so the answer is always true. The first call
            // stores 1 and later calls return it; nothing shown sets 0.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                z = true;
            } else if (isInitialized == 0) {
                z = false;
            } else {
                this.memoizedIsInitialized = (byte) 1;
                z = true;
            }
            return z;
        }

        @Override
        public final StringSetWrapper getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final MessageLite getDefaultInstanceForType_2() {
            StringSetWrapper stringSetWrapper;
            stringSetWrapper = getDefaultInstanceForType();
            return stringSetWrapper;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public final int getValueCount() {
            return this.values.size();
        }

        @Override
        public final String getValue(int i) {
            return this.values.get(i);
        }

        @Override
        public final ProtocolStringList getValueList() {
            // Returned without wrapping. The builder and the parser store only frozen views or the
            // shared EMPTY list here.
            return this.values;
        }

        @Override
        public final ByteString getValueBytes(int i) {
            return this.values.getByteString(i);
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // getRaw writes each element as stored, String or ByteString, in list order. Unknown
            // fields follow after all values, matching what getSerializedSize counts.
            for (int i = 0; i < this.values.size(); i++) {
                GeneratedMessageV3.writeString(output, 1, this.values.getRaw(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final int getSerializedSize() {
            // -1 means not yet computed. Caching holds because the message does not change after
            // construction.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            int i = 0;
            int dataSize = 0;
            while (i < values.size()) {
                dataSize += GeneratedMessageV3.computeStringSizeNoTag(values.getRaw(i));
                i++;
            }
            // Each element costs one tag byte, since tag 10 fits in a single varint byte, plus its
            // length prefix and UTF-8 bytes. Example: values "ab" and "xyz" give dataSize
            // (1+2)+(1+3) = 7, plus 2 tag bytes = 9, plus the unknown fields' size.
            size = ((dataSize + 0) + (getValueList().size() * 1)) + this.unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof StringSetWrapper)) {
                // Objects of other types are left to the superclass comparison.
                return super.equals(obj);
            }
            StringSetWrapper other = (StringSetWrapper) obj;
            // Lists compare element by element, so order and duplicates matter; unknown fields
            // must match too.
            if (getValueList().equals(other.getValueList()) && this.unknownFields.equals(other.unknownFields)) {
                return z;
            }
            z = false;
            return z;
        }

        @Override
        public final int hashCode() {
            // 0 means not yet computed, so a hash that really comes out as 0 is recomputed on
            // every call.
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            hash = getDescriptor().hashCode() + 779;
            // The field adds to the hash only when non-empty, which keeps it consistent with
            // equals, where an empty list matches the default. The factors 37 and 53 mix in field
            // number 1 before the list hash.
            if (getValueCount() > 0) {
                hash = ((hash * 37) + 1) * 53;
                hash += getValueList().hashCode();
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

    }

    public static final Descriptors.Descriptor firstDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable firstAccessorTable;
    public static final Descriptors.Descriptor secondDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable secondAccessorTable;
    public static final Descriptors.Descriptor thirdDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable thirdAccessorTable;
    public static final Descriptors.Descriptor fourthDescriptor;
    public static final Descriptors.Descriptor fifthDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fourthAccessorTable;
    public static final Descriptors.Descriptor sixthDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fifthAccessorTable;
    public static final GeneratedMessageV3.FieldAccessorTable sixthAccessorTable;
    public static final Descriptors.Descriptor seventhDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable seventhAccessorTable;
    public static final GeneratedMessageV3.FieldAccessorTable eighthAccessorTable;
    public static final Descriptors.Descriptor eighthDescriptor;
    public static final Descriptors.Descriptor ninthDescriptor;
    public static final Descriptors.Descriptor tenthDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable ninthAccessorTable;

    public interface LongListOrBuilder extends MessageOrBuilder {
        int getValueCount();

        List<Long> getValueList();

        long getValue(int i);
    }

    public interface AttributeListOrBuilder extends MessageOrBuilder {
        int getValueCount();

        List<? extends AttributeOrBuilder> getValueOrBuilderList();

        AttributeOrBuilder getValueOrBuilder(int i);

        List<Attribute> getValueList();

        Attribute getValue(int i);
    }

    public interface AttributeOrBuilder extends MessageOrBuilder {

        String getName();

        ByteString getNameBytes();

        boolean hasValue();

        ValueField getValue();

        ValueFieldOrBuilder getValueOrBuilder();
    }

    public interface AttributeMapOrBuilder extends MessageOrBuilder {
        boolean containsAttribute(String obj);

        ValueField getAttributeOrThrow(String obj);

        @Deprecated
        Map<String, ValueField> getAttribute();

        Map<String, ValueField> getAttributeMap();

        ValueField getAttributeOrDefault(String obj, ValueField valueField);

        int getAttributeCount();
    }

    public interface EventOrBuilder extends MessageOrBuilder {
        EventExtension getEventExtension();

        EventExtensionOrBuilder getEventExtensionOrBuilder();

        Timestamp getTimestamp();

        com.crittercism.protobuf.ContextMessage.Context.DetailsOrBuilder getDetailsOrBuilder();

        boolean hasEventExtension();

        boolean containsAttribute(String obj);

        String getType();

        int getAttributeCount();

        ByteString getTypeBytes();

        ValueField getAttributeOrThrow(String obj);

        @Deprecated
        Map<String, ValueField> getAttribute();

        EntityExtension getEntityExtension();

        Map<String, ValueField> getAttributeMap();

        boolean hasDetails();

        ValueField getAttributeOrDefault(String obj, ValueField valueField);

        OperationOrBuilder getEntityExtensionOrBuilder();

        boolean hasTimestamp();

        Event.ExtensionCase getExtensionCase();
    }

    public interface OperationOrBuilder extends MessageOrBuilder {
        OperationType getOperationType();

        int getOperationTypeValue();
    }

    public interface EventListOrBuilder extends MessageOrBuilder {
        List<? extends EventOrBuilder> getEventOrBuilderList();

        EventOrBuilder getEventOrBuilder(int i);

        List<Event> getEventList();

        Event getEvent(int i);

        int getEventCount();
    }

}
