package com.crittercism.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class EventMessage {
    // Message descriptors and their reflection accessor tables.
    public static final Descriptors.Descriptor firstDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable firstAccessorTable;
    public static final Descriptors.Descriptor secondDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable secondAccessorTable;
    public static final Descriptors.Descriptor thirdDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable thirdAccessorTable;
    public static final Descriptors.Descriptor fourthDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fourthAccessorTable;
    public static final Descriptors.Descriptor fifthDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fifthAccessorTable;
    public static final Descriptors.Descriptor sixthDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable sixthAccessorTable;
    public static final Descriptors.Descriptor seventhDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable seventhAccessorTable;
    public static final Descriptors.Descriptor eighthDescriptor;
    public static final Descriptors.Descriptor ninthDescriptor;
    public static final Descriptors.Descriptor tenthDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable tenthAccessorTable;

    public interface EventListOrBuilder extends MessageOrBuilder {
        EventOrBuilder getEventOrBuilder(int index);

        List<Event> getEventList();

        Event getEvent(int index);

        List<? extends EventOrBuilder> getEventOrBuilderList();

        int getEventCount();
    }

    public interface OperationOrBuilder extends MessageOrBuilder {
        int getOperationValue();

        OperationType getOperationType();
    }

    public interface EventOrBuilder extends MessageOrBuilder {
        Event.ExtensionCase getExtensionCase();

        com.crittercism.pblf.k_2.a_2.e_2 getTimestampOrBuilder();

        boolean hasTimestamp();

        ByteString getTypeBytes();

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

        OperationOrBuilder getOperationOrBuilder();

        int getAttributeCount();

        boolean hasOperation();
    }

    public interface AttributeMapOrBuilder extends MessageOrBuilder {
        boolean containsAttribute(String key);

        ValueField getAttributeOrThrow(String key);

        @Deprecated
        Map<String, ValueField> getAttribute();

        Map<String, ValueField> getAttributeMap();

        ValueField getAttributeOrDefault(String key, ValueField defaultValue);

        int getAttributeCount();
    }

    public interface AttributeMapListOrBuilder extends MessageOrBuilder {
        int getValueCount();

        List<AttributeMap> getValueList();

        AttributeMapOrBuilder getValueOrBuilder(int index);

        List<? extends AttributeMapOrBuilder> getValueOrBuilderList();

        AttributeMap getValue(int index);
    }

    public interface AttributeOrBuilder extends MessageOrBuilder {
        ValueFieldOrBuilder getValueOrBuilder();

        ByteString getNameBytes();

        String getName();

        ValueField getValue();

        boolean hasValue();
    }

    public interface AttributeListOrBuilder extends MessageOrBuilder {
        int getValueCount();

        List<Attribute> getValueList();

        AttributeOrBuilder getValueOrBuilder(int index);

        List<? extends AttributeOrBuilder> getValueOrBuilderList();

        Attribute getValue(int index);
    }

    public interface UUIDOrBuilder extends MessageOrBuilder {
        long getLeastSignificantBits();

        long getMostSignificantBits();
    }

    public interface LongListOrBuilder extends MessageOrBuilder {
        int getValueCount();

        List<Long> getValueList();

        long getValue(int index);
    }

    public static final class StringListWrapper extends GeneratedMessageV3 implements StringListOrBuilder {
        public static final int VALUE_FIELD_NUMBER = 1;
        /**
         * The shared empty message: it has no strings and is its own default. toBuilder and
         * mergeFrom compare against it by identity.
         */
        public static final StringListWrapper DEFAULT_INSTANCE = new StringListWrapper();
        /**
         * Each parse runs the parsing constructor, which reads the stream until end of input or
         * until the unknown-field parser returns false.
         */
        public static final t_2.b_2<StringListWrapper> PARSER = new h0_2() {
            @Override
            public final Object e(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new StringListWrapper(input, extensionRegistry, (byte) 0);
            }
        };
        /**
         * The cache holds -1 until checked, then 1 for true or 0 for false. This message has no
         * required fields, so the check always stores 1.
         */
        public byte memoizedIsInitialized = -1;
        public LazyStringList value;

        public StringListWrapper(CodedInputStream input, ExtensionRegistryLite extensionRegistry, byte unused) throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        public static StringListWrapper parseDelimitedFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
        }

        public static StringListWrapper parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, extensionRegistry);
        }

        public static StringListWrapper parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static StringListWrapper parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static StringListWrapper parseFrom(InputStream stream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream);
        }

        public static StringListWrapper parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, stream, extensionRegistry);
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Strings are written in list order, each as field 1. Unknown fields come last,
            // keeping what was read but not understood.
            for (int i = 0; i < value.size(); i++) {
                GeneratedMessageV3.writeString(output, 1, value.getRaw(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final boolean equals(Object o) {
            boolean equal = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof StringListWrapper)) {
                return super.equals(o);
            }
            StringListWrapper wrapper = (StringListWrapper) o;
            // Two wrappers are equal only when both the string lists and the unknown fields match.
            // Objects of any other type fall back to super.equals.
            return !getValueList().equals(wrapper.getValueList()) || !unknownFields.equals(wrapper.unknownFields) ? false : equal;
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }
            int dataSize = 0;
            for (int i = 0; i < value.size(); i++) {
                dataSize += GeneratedMessageV3.computeStringSizeNoTag(value.getRaw(i));
            }
            // Each element costs one tag byte, because tag 10 fits in a single varint byte, plus
            // its length prefix and UTF-8 bytes. For example, ["ab", "c"] gives (1+2) + (1+1) = 5
            // data bytes plus 2 tag bytes, so 7 in total. The result is cached in memoizedSize,
            // which holds -1 until it is first computed.
            return memoizedSize = dataSize + 0 + getValueList().size() * 1 + unknownFields.getSerializedSize();
        }

        @Override
        public final int hashCode() {
            int hash = this.memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            int i = getDescriptor().hashCode() + 779;
            // The hash is cached, and 0 means it has not been computed yet. The list contributes
            // only when it is non-empty, so an empty list hashes the same as no field at all.
            return this.memoizedHashCode = (getValueCount() > 0 ? (i * 37 + 1) * 53 + getValueList().hashCode() : i) * 29 + unknownFields.hashCode();
        }

        @Override
        public final StringListWrapper.Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a fresh builder without a
            // merge.
            if (this == DEFAULT_INSTANCE) {
                return new StringListWrapper.Builder((byte) 0);
            }
            return new StringListWrapper.Builder((byte) 0).mergeFrom(this);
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
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // The accessor table is resolved against this class and its Builder, so reflective
            // access needs both of these types.
            return EventMessage.getStringListFieldAccessorTable().ensureFieldAccessorsInitialized(StringListWrapper.class, StringListWrapper.Builder.class);
        }

        public StringListWrapper(GeneratedMessageV3.Builder builder, byte unused) {
            this(builder);
        }

        public StringListWrapper(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private StringListWrapper() {
            value = LazyStringArrayList.EMPTY;
        }

        public StringListWrapper(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry fails here, before any bytes are read.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            int done = 0;
            int mutableBitField = 0;
            while (done == 0) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Field 1, length-delimited: one string of the list.
                            if (tag == 10) {
                                String s = input.readStringRequireUtf8();
                                // Bit 1 marks that this constructor owns a fresh list. The first
                                // string replaces the shared LazyStringArrayList.EMPTY instead of
                                // adding to it. Later strings append to the same list.
                                if ((mutableBitField & 1) != 1) {
                                    this.value = new LazyStringArrayList();
                                    mutableBitField |= 1;
                                }
                                this.value.add(s);
                                continue;
                            }
                            if (parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        // A tag of 0 means the input has ended. A false return from the
                        // unknown-field parser also stops the loop here.
                        done = 1;
                    } catch (InvalidProtocolBufferException e) {
                        // The partially read message rides on the exception, so
                        // Builder.mergeFrom(CodedInputStream, ...) can still merge what was read
                        // before rethrowing.
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                        wrapped.unfinishedMessage = this;
                        throw wrapped;
                    }
                } catch (Throwable e) {
                    // This also runs for the wrapped exceptions thrown just above. It freezes the
                    // list and builds the unknown fields before rethrowing, so the partial message
                    // attached as unfinishedMessage is in the same state as a fully parsed one.
                    if ((mutableBitField & 1) == 1) {
                        this.value = this.value.getUnmodifiableView();
                    }
                    unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            // The list is wrapped as unmodifiable only if this parse created it. With no field-1
            // entries, value stays the shared empty constant.
            if ((mutableBitField & 1) == 1) {
                this.value = this.value.getUnmodifiableView();
            }
            unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static LazyStringList valueListOf(StringListWrapper wrapper) {
            return wrapper.value;
        }

        public static LazyStringList setValueList(StringListWrapper wrapper, LazyStringList value) {
            wrapper.value = value;
            return value;
        }

        public static void checkUtf8(ByteString bytes) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(bytes);
        }

        public static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static UnknownFieldSet unknownFieldsOf(StringListWrapper wrapper) {
            return wrapper.unknownFields;
        }

        public static t_2.b_2 rawParser() {
            return PARSER;
        }

        public static StringListWrapper getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EventMessage.getStringListDescriptor();
        }

        public static StringListWrapper.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static StringListWrapper.Builder newBuilder(StringListWrapper prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static StringListWrapper parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.B(data);
        }

        public static StringListWrapper parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.d(data, extensionRegistry);
        }

        public static StringListWrapper parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return PARSER.g(buffer);
        }

        public static StringListWrapper parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.l(buffer, extensionRegistry);
        }

        public static StringListWrapper parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.k(bytes);
        }

        public static StringListWrapper parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.i(bytes, extensionRegistry);
        }

        public static t_2.b_2<StringListWrapper> parser() {
            return PARSER;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public final StringListWrapper getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final ProtocolStringList getValueList() {
            return value;
        }

        @Override
        public final StringListWrapper.Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final int getValueCount() {
            return value.size();
        }

        @Override
        public final String getValue(int index) {
            return value.get(index);
        }

        @Override
        public final ByteString getValueBytes(int index) {
            return value.getByteString(index);
        }

        @Override
        public final t_2.b_2<StringListWrapper> getParserForType() {
            return PARSER;
        }

        @Override
        public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new StringListWrapper.Builder(parent, (byte) 0);
        }

        public static final class Builder extends GeneratedMessageV3.Builder implements StringListOrBuilder {
            /**
             * Bit 1 set means value is a private mutable copy owned by this builder. When it is
             * clear, value may be shared with EMPTY, with a built message, or with a merged
             * message, and it must be copied before any mutation.
             */
            public int bitField0;
            public LazyStringList value = LazyStringArrayList.EMPTY;

            public Builder(byte unused) {
                this();
            }

            public final StringListWrapper.Builder addAllValue(Iterable<String> values) {
                ensureValueIsMutable();
                AbstractMessageLite.Builder.addAll(values, value);
                onChanged();
                return this;
            }

            public final StringListWrapper.Builder addValue(String s) {
                // Null strings are rejected before the list is copied or changed.
                Objects.requireNonNull(s);
                ensureValueIsMutable();
                value.add(s);
                onChanged();
                return this;
            }

            public final StringListWrapper.Builder addValueBytes(ByteString bytes) {
                Objects.requireNonNull(bytes);
                // Bytes must be valid UTF-8, otherwise IllegalArgumentException is thrown. This
                // matches readStringRequireUtf8, which is used when parsing.
                StringListWrapper.checkUtf8(bytes);
                ensureValueIsMutable();
                value.add(bytes);
                onChanged();
                return this;
            }

            @Override
            public final StringListWrapper build() {
                StringListWrapper wrapper = buildPartial();
                if (!wrapper.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(wrapper);
                }
                return wrapper;
            }

            @Override
            public final StringListWrapper buildPartial() {
                // The message is constructed before the list is attached. setValueList then
                // installs the frozen list.
                StringListWrapper wrapper = new StringListWrapper(this, (byte) 0);
                if ((bitField0 & 1) == 1) {
                    // The list is frozen and ownership dropped before it is handed to the message.
                    // A later add on this builder then copies first instead of changing the built
                    // message's list.
                    value = value.getUnmodifiableView();
                    bitField0 &= ~1;
                }
                StringListWrapper.setValueList(wrapper, value);
                onBuilt();
                return wrapper;
            }

            public final void ensureValueIsMutable() {
                if ((bitField0 & 1) != 1) {
                    // Copy-on-write: the first mutation after the list was shared takes a private
                    // copy. That way the source list is never changed through this builder.
                    value = new LazyStringArrayList(value);
                    bitField0 |= 1;
                }
            }

            @Override
            public final StringListWrapper.Builder clear() {
                super.clear();
                // Resetting to the shared empty constant with the bit cleared means the next add
                // allocates a new list. The list the builder had before is left untouched.
                value = LazyStringArrayList.EMPTY;
                bitField0 &= ~1;
                return this;
            }

            public final StringListWrapper.Builder clearValue() {
                value = LazyStringArrayList.EMPTY;
                bitField0 &= ~1;
                onChanged();
                return this;
            }

            public final StringListWrapper.Builder mergeFrom(StringListWrapper wrapper) {
                // Merging the default instance is a no-op. It has no strings and no unknown
                // fields.
                if (wrapper == StringListWrapper.getDefaultInstance()) {
                    return this;
                }
                if (!StringListWrapper.valueListOf(wrapper).isEmpty()) {
                    // An empty builder adopts the other message's list without copying. The bit is
                    // cleared so the next mutation copies it. A non-empty builder appends, keeping
                    // its own elements first.
                    if (value.isEmpty()) {
                        value = StringListWrapper.valueListOf(wrapper);
                        bitField0 &= ~1;
                    } else {
                        ensureValueIsMutable();
                        value.addAll(StringListWrapper.valueListOf(wrapper));
                    }
                    onChanged();
                }
                // Unknown fields are merged even when the other list is empty.
                mergeUnknownFields(StringListWrapper.unknownFieldsOf(wrapper));
                onChanged();
                return this;
            }

            @Override
            public final StringListWrapper.Builder mergeFrom(Message other) {
                if (other instanceof StringListWrapper) {
                    return mergeFrom((StringListWrapper) other);
                }
                super.mergeFrom(other);
                return this;
            }

            @Override
            public final StringListWrapper.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                StringListWrapper unfinished = null;
                StringListWrapper parsed;
                try {
                    try {
                        // This parses a complete new message from the stream. The merge below then
                        // folds it into this builder's current state.
                        parsed = (StringListWrapper) StringListWrapper.rawParser().e(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // If parsing fails, whatever was read so far is merged into this builder
                        // before the underlying IOException is rethrown.
                        unfinished = (StringListWrapper) e.unfinishedMessage;
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e;
                }
                // A parse that succeeded is merged in full. Repeated strings from the stream are
                // appended after the existing ones.
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public final StringListWrapper.Builder setValue(int index, String s) {
                Objects.requireNonNull(s);
                ensureValueIsMutable();
                // The index must already exist in the list. This replaces an element and cannot
                // append one.
                value.set(index, s);
                onChanged();
                return this;
            }

            @Override
            public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return EventMessage.getStringListFieldAccessorTable().ensureFieldAccessorsInitialized(StringListWrapper.class, StringListWrapper.Builder.class);
            }

            public Builder(GeneratedMessageV3.BuilderParent parent, byte unused) {
                this(parent);
            }

            public Builder() {
                StringListWrapper.alwaysUseFieldBuilders();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                StringListWrapper.alwaysUseFieldBuilders();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return EventMessage.getStringListDescriptor();
            }

            @Override
            public final StringListWrapper.Builder L0(Descriptors.FieldDescriptor field, Object fieldValue) {
                return (StringListWrapper.Builder) super.o2_3(field, fieldValue);
            }

            @Override
            public final StringListWrapper.Builder clearField(Descriptors.FieldDescriptor field) {
                return (StringListWrapper.Builder) super.clearField(field);
            }

            @Override
            public final StringListWrapper.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (StringListWrapper.Builder) super.clearOneof(oneof);
            }

            @Override
            public final Descriptors.Descriptor getDescriptorForType() {
                return EventMessage.getStringListDescriptor();
            }

            @Override
            public final StringListWrapper.Builder clone() {
                return (StringListWrapper.Builder) super.clone();
            }

            @Override
            public final StringListWrapper getDefaultInstanceForType() {
                return StringListWrapper.getDefaultInstance();
            }

            @Override
            public final ProtocolStringList getValueList() {
                // Callers get a read-only view, so edits can only go through the builder methods
                // that call onChanged.
                return value.getUnmodifiableView();
            }

            @Override
            public final StringListWrapper.Builder mergeUnknownFields(UnknownFieldSet fields) {
                return (StringListWrapper.Builder) super.mergeUnknownFields(fields);
            }

            @Override
            public final StringListWrapper.Builder D2_2(Descriptors.FieldDescriptor field, Object fieldValue) {
                return (StringListWrapper.Builder) super.D2_2(field, fieldValue);
            }

            @Override
            public final int getValueCount() {
                return value.size();
            }

            @Override
            public final StringListWrapper.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object fieldValue) {
                return (StringListWrapper.Builder) super.setRepeatedField(field, index, fieldValue);
            }

            @Override
            public final StringListWrapper.Builder setUnknownFields(UnknownFieldSet fields) {
                return (StringListWrapper.Builder) super.setUnknownFieldsProto3(fields);
            }

            @Override
            public final String getValue(int index) {
                return value.get(index);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final ByteString getValueBytes(int index) {
                return value.getByteString(index);
            }

            @Override
            public final Message.Builder n0(Descriptors.FieldDescriptor field, Object fieldValue) {
                return D2_2(field, fieldValue);
            }

            @Override
            public final GeneratedMessageV3.Builder o2_3(Descriptors.FieldDescriptor field, Object fieldValue) {
                return L0(field, fieldValue);
            }
        }
    }

    public interface StringListOrBuilder extends MessageOrBuilder {
        int getValueCount();

        List<String> getValueList();

        String getValue(int index);

        ByteString getValueBytes(int index);
    }

    public enum OperationType implements ProtocolMessageEnum {
        UNKNOWN_OPERATION(0),
        DEPRECATED_INSERT(1),
        DEPRECATED_UPDATE(2),
        DELETE(3),
        PATCH(4),
        POST(5),
        PUT(6),
        INTEGRATION_AW_DEVICE_DELETE(7),
        /**
         * UNRECOGNIZED stands for wire numbers not listed here. It has no number of its own, and
         * getNumber throws for it.
         */
        UNRECOGNIZED(-1);

        public static final int UNKNOWN_OPERATION_VALUE = 0;
        public static final int DEPRECATED_INSERT_VALUE = 1;
        public static final int DEPRECATED_UPDATE_VALUE = 2;
        public static final int DELETE_VALUE = 3;
        public static final int PATCH_VALUE = 4;
        public static final int POST_VALUE = 5;
        public static final int PUT_VALUE = 6;
        public static final int INTEGRATION_AW_DEVICE_DELETE_VALUE = 7;
        public static final Internal.EnumLiteMap<OperationType> internalValueMap = new Internal.EnumLiteMap<OperationType>() {};
        /**
         * This caches values() in declaration order for lookup by descriptor index.
         */
        public static final OperationType[] VALUES = values();
        public final int value;

        OperationType(int value) {
            this.value = value;
        }

        /**
         * Only 0 to 7 map to constants. Any other number, such as 8 or -1, returns null, not
         * UNRECOGNIZED.
         */
        public static OperationType forNumber(int number) {
            switch (number) {
                case 0:
                    return UNKNOWN_OPERATION;
                case 1:
                    return DEPRECATED_INSERT;
                case 2:
                    return DEPRECATED_UPDATE;
                case 3:
                    return DELETE;
                case 4:
                    return PATCH;
                case 5:
                    return POST;
                case 6:
                    return PUT;
                case 7:
                    return INTEGRATION_AW_DEVICE_DELETE;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // This enum is the first enum type declared in the file descriptor, at index 0.
            return (Descriptors.EnumDescriptor) Collections.unmodifiableList(Arrays.asList(EventMessage.getDescriptor().enumTypes)).get(0);
        }

        public static OperationType valueOf(Descriptors.EnumValueDescriptor descriptor) {
            // Descriptors are compared by identity, so a value descriptor from any other enum type
            // is rejected.
            if (descriptor.type != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            int index = descriptor.index;
            // An index of -1 maps to UNRECOGNIZED. Every other index selects from VALUES, so the
            // order of the constants must match the order of the values in the descriptor.
            if (index == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[index];
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public static Internal.EnumLiteMap<OperationType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * This is the same as forNumber, including the null result for unlisted numbers.
         */
        @Deprecated
        public static OperationType valueOf(int number) {
            return forNumber(number);
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            // The value descriptor is looked up by ordinal, which again relies on declaration
            // order matching the descriptor.
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }
    }
}
