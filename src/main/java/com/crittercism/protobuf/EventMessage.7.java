package com.crittercism.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the descriptors and field accessor tables for the event messages, plus the read-only views
 * each message type and its builder share.
 */
public final class EventMessage {
    public static final ProtoDescriptors.MessageDescriptor eventDescriptor;
    public static final FieldAccessor.FieldDefinition eventFieldAccessorTable2;
    public static final ProtoDescriptors.MessageDescriptor eventDescriptor2;
    public static final FieldAccessor.FieldDefinition eventFieldAccessorTable3;
    public static final ProtoDescriptors.MessageDescriptor attributeDescriptor;
    public static final FieldAccessor.FieldDefinition attributeFieldAccessorTable;
    public static final ProtoDescriptors.MessageDescriptor valueFieldDescriptor;
    public static final ProtoDescriptors.MessageDescriptor eventDescriptor3;
    public static final FieldAccessor.FieldDefinition ATTRIBUTE_FIELD_ACCESSOR_TABLE;
    public static final ProtoDescriptors.MessageDescriptor TIMESTAMP_DESCRIPTOR;
    public static final FieldAccessor.FieldDefinition TIMESTAMP_FIELD_ACCESSOR_TABLE;
    public static final FieldAccessor.FieldDefinition AttributeMapAccessorTable;
    public static final ProtoDescriptors.MessageDescriptor timestampDescriptor;
    public static final FieldAccessor.FieldDefinition OperationAccessorTable;
    public static final ProtoDescriptors.MessageDescriptor TimestampDescriptor;
    public static final FieldAccessor.FieldDefinition timestampFieldAccessorTable;
    public static final ProtoDescriptors.MessageDescriptor AttributeMapEntryDescriptor;
    public static final FieldAccessor.FieldDefinition EventListAccessorTable;
    public static final ProtoDescriptors.MessageDescriptor stringValueDescriptor;
    public static final ProtoDescriptors.MessageDescriptor EVENT_LIST_DESCRIPTOR;
    public static final FieldAccessor.FieldDefinition EVENT_LIST_FIELD_ACCESSOR_TABLE;

    public interface EventListOrBuilder extends MessageLite {
        EventOrBuilder getEventOrBuilder(int index);

        List<Event> getEventList();

        Event getEvent(int index);

        List<? extends EventOrBuilder> getEventOrBuilderList();

        int getEventCount();
    }

    public interface OperationOrBuilder extends MessageLite {
        int getOperationValue();

        OperationType getOperation();
    }

    public interface EventOrBuilder extends MessageLite {
        Event.ExtensionCase getExtensionCase();

        AttributeMapsProto.AttributeMaps.AttributeMapsOrBuilder getAttributeMapsOrBuilder();

        boolean hasEntity();

        FieldType getTypeBytes();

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

    public interface AttributeMapOrBuilder extends MessageLite {
        boolean containsAttribute(String key);

        ValueField getAttribute(String key);

        @Deprecated
        Map<String, ValueField> getAttributes();

        Map<String, ValueField> getAttributeMap();

        ValueField getAttributeOrDefault(String key, ValueField defaultValue);

        int getAttributeCount();
    }

    public interface AttributeListOrBuilder extends MessageLite {
        int getAttributeCount();

        List<Attribute> getAttributeList();

        AttributeOrBuilder getAttributeOrBuilder(int index);

        List<? extends AttributeOrBuilder> getAttributeOrBuilderList();

        Attribute getValue(int index);
    }

    public interface LongListOrBuilder extends MessageLite {
        int getValueCount();

        List<Long> getValueList();

        long getValue(int index);
    }

    public interface NumberSetOrBuilder extends MessageLite {
        int getLongCount();

        List<Long> getLongList();

        long getValue(int index);
    }

    public interface AttributeMapListOrBuilder extends MessageLite {
        int getAttributeMapsCount();

        List<AttributeMap> getAttributeMapsList();

        AttributeMapOrBuilder getAttributeMapsOrBuilder(int index);

        List<? extends AttributeMapOrBuilder> getAttributeMapsOrBuilderList();

        AttributeMap getValue(int index);
    }

    /**
     * A name/value pair message: field 1 is the string name and field 2 an optional embedded
     * ValueField.
     */
    public static final class Attribute extends FieldAccessor implements EventMessage.AttributeOrBuilder {
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int VALUE_FIELD_NUMBER = 2;
        /**
         * Built with the private constructor, so it has an empty name and no value. Several
         * methods test for it by identity.
         */
        public static final Attribute DEFAULT_INSTANCE = new Attribute();
        public static final MessageParsing.Parser<Attribute> PARSER = new AbstractParser() {
            @Override
            public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistry extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Attribute(input, extensionRegistry, (byte) 0);
            }
        };
        public byte memoizedIsInitialized = -1;
        /**
         * Holds either a String or a FieldType holding UTF-8 bytes. getName and getNameBytes each
         * convert on demand and store the converted form back. Being volatile, the swapped
         * reference is visible to other threads.
         */
        public volatile Object name_;
        public ValueField value_;

        /**
         * The byte parameter only picks this overload so the parser can reach it. It is ignored.
         */
        public Attribute(CodedInputStream input, ExtensionRegistry extensionRegistry, byte unused)
                throws InvalidProtocolBufferException {
            this(input, extensionRegistry);
        }

        public static Attribute parseFrom(
                InputStream input)
                throws IOException {
            return FieldAccessor
                    .parseWithIOException(PARSER, input);
        }

        public static Attribute parseFrom(
                InputStream input,
                ExtensionRegistry extensionRegistry)
                throws IOException {
            return FieldAccessor
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Attribute parseFrom(
                CodedInputStream input)
                throws IOException {
            return FieldAccessor
                    .parseWithIOException(PARSER, input);
        }

        public static Attribute parseFrom(
                CodedInputStream input,
                ExtensionRegistry extensionRegistry)
                throws IOException {
            return FieldAccessor
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Attribute parseDelimitedFrom(InputStream input)
                throws IOException {
            return FieldAccessor.parseDelimitedWithIOException(PARSER, input);
        }

        public static Attribute parseDelimitedFrom(
                InputStream input,
                ExtensionRegistry extensionRegistry)
                throws IOException {
            return FieldAccessor.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Proto3 rules: an empty name is not written and the value only when set. The
            // getNameBytes call also caches the byte form, so writeString below uses the encoded
            // bytes rather than re-encoding.
            if (!getNameBytes().isEmpty()) {
                FieldAccessor.writeString(output, 1, name_);
            }
            if (value_ != null) {
                output.writeMessage(2, getValue());
            }
            // Unknown fields go out after the known ones. This method and getSerializedSize must
            // count exactly the same fields.
            unknownFields.writeTo(output);
        }

        @Override
        public final FieldType getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                FieldType b =
                        FieldType.copyFromUtf8(
                                (String) ref);
                name_ = b;
                return b;
            } else {
                return (FieldType) ref;
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // A non-Attribute is left to the superclass comparison, not rejected outright.
            if (!(obj instanceof Attribute)) {
                return super.equals(obj);
            }
            EventMessage.Attribute other = (EventMessage.Attribute) obj;

            boolean result = true;
            result = result && getName()
                    .equals(other.getName());
            // An unset value equals nothing but another unset value, even though getValue returns
            // the default instance for both.
            result = result && (hasValue() == other.hasValue());
            if (hasValue()) {
                result = result && getValue()
                        .equals(other.getValue());
            }
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public final String getName() {
            Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                FieldType bs =
                        (FieldType) ref;
                String s = bs.toStringUtf8();
                name_ = s;
                return s;
            }
        }

        @Override
        public final int getSerializedSize() {
            // A memoizedSize of -1 means not yet computed. The cached size stays valid because the
            // message is not changed after construction.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Must mirror writeTo field by field, or length prefixes written by enclosing messages
            // will be wrong.
            if (!getNameBytes().isEmpty()) {
                size += FieldAccessor.computeStringSize(1, name_);
            }
            if (value_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(2, getValue());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public final int hashCode() {
            // Zero doubles as the "not computed" marker, so a hash that works out to 0 is
            // recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Mixing in the descriptor keeps messages of other types with equal field values from
            // hashing alike. The name is always hashed and the value only when present, matching
            // what equals compares.
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + NAME_FIELD_NUMBER;
            hash = (53 * hash) + getName().hashCode();
            if (hasValue()) {
                hash = (37 * hash) + VALUE_FIELD_NUMBER;
                hash = (53 * hash) + getValue().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public final Attribute.Builder toBuilder() {
            // The default instance holds nothing to copy, so it gets a plain new builder and skips
            // the merge.
            return this == DEFAULT_INSTANCE
                    ? new Builder((byte) 0) : new Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final boolean isInitialized() {
            // -1 means not yet checked, 0 false and 1 true. Attribute has no required fields, so
            // the check always ends at true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final FieldAccessor.FieldDefinition internalGetFieldAccessorTable() {
            return EventMessage.getAttributeFieldAccessorTable().ensureFieldAccessorsInitialized(
                    Attribute.class, Attribute.Builder.class);
        }

        public Attribute(FieldAccessor.Builder builder, byte unused) {
            this(builder);
        }

        @Override
        public final BaseMessage getLiteDefaultInstanceForType() {
            return getDefaultInstanceForType();
        }

        public Attribute(FieldAccessor.Builder<?> builder) {
            super(builder);
        }

        /**
         * Defaults are an empty name and no value. The parsing constructor calls this first so
         * fields absent from the input keep these.
         */
        private Attribute() {
            name_ = "";
        }

        public Attribute(
                CodedInputStream input,
                ExtensionRegistry extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry fails here, before any input is read.
            Objects.requireNonNull(extensionRegistry);

            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Tags combine field number and wire type as (field << 3) | type, so field 1
                    // as a length-delimited string is 1 << 3 | 2 = 10 and field 2 as an embedded
                    // message is 2 << 3 | 2 = 18. A tag of 0 means the input is exhausted.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // The default branch sits above the numbered cases, but a switch matches
                        // by value, so tags 10 and 18 still reach their own cases. Any other tag
                        // is kept in the unknown set, and parsing stops when parseUnknownField
                        // returns false.
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // The raw bytes are stored without a UTF-8 check. They become a String
                            // only when getName is first called.
                            Object ref = input.readBytes();
                            name_ = ref;
                            break;
                        }
                        case 18: {
                            ValueField.Builder subBuilder =
                                    null;
                            // When field 2 occurs more than once in the input, the later copy is
                            // merged into the earlier one instead of replacing it.
                            if (value_ != null) {
                                subBuilder = value_.toBuilder();
                            }
                            value_ = input.readMessage(
                                    ValueField.parser(),
                                    extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeValueField(value_);
                                value_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly read message rides on the exception, so Builder.mergeFrom can keep
                // whatever fields were read before the failure.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                // Plain I/O failures are wrapped so callers see one exception type, still carrying
                // the partial message.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                // This runs on the failure path too, so the unfinished message attached to the
                // exception has its unknown fields set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * These static helpers let the Builder and merge code read and write the message's private
         * state directly.
         */
        public static ValueField assignValue(Attribute attribute, ValueField value) {
            attribute.value_ = value;
            return value;
        }

        public static Object getRawName(Attribute attribute) {
            return attribute.name_;
        }

        public static Object assignRawName(Attribute attribute, Object name) {
            attribute.name_ = name;
            return name;
        }

        public static void checkByteStringIsUtf8(FieldType value) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(value);
        }

        /**
         * Returning false means builders never create the nested value builder up front. The
         * constructors ignore the result.
         */
        public static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static UnknownFieldSet getUnknownFields(Attribute attribute) {
            return attribute.unknownFields;
        }

        public static MessageParsing.Parser parserInternal() {
            return PARSER;
        }

        public static Attribute getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final ProtoDescriptors.MessageDescriptor getDescriptor() {
            return EventMessage.getAttributeDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(EventMessage.Attribute prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Attribute parseFrom(
                FieldType data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Attribute parseFrom(
                FieldType data,
                ExtensionRegistry extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Attribute parseFrom(ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Attribute parseFrom(
                ByteBuffer data,
                ExtensionRegistry extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Attribute parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Attribute parseFrom(
                byte[] data,
                ExtensionRegistry extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MessageParsing.Parser<Attribute> parser() {
            return PARSER;
        }

        @Override
        public final ValueFieldOrBuilder getValueOrBuilder() {
            return getValue();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public final Attribute getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Attribute.Builder newBuilderForType() {
            return newBuilder();
        }

        public final BaseMessage.Builder newLiteBuilderForType() {
            return newBuilderForType();
        }

        @Override
        public final ValueField getValue() {
            // Never returns null. Use hasValue to tell an unset value from one set to the default.
            return value_ == null ? ValueField.getDefaultInstance() : value_;
        }

        @Override
        public final boolean hasValue() {
            return value_ != null;
        }

        @Override
        public final MessageParsing.Parser<Attribute> getParserForType() {
            return PARSER;
        }

        /**
         * The returned builder reports its changes to the given parent.
         */
        @Override
        public final Message.Builder newBuilderForType(
                FieldAccessor.BuilderParent parent) {
            return new Attribute.Builder(parent, (byte) 0);
        }

        public static final class Builder extends
                FieldAccessor.Builder implements EventMessage.AttributeOrBuilder {
            /**
             * The value lives in exactly one of value_ or valueBuilder. Once valueBuilder exists,
             * value_ is kept null and every accessor reads through valueBuilder first.
             */
            public SingleFieldBuilder<ValueField, ValueField.Builder, ValueFieldOrBuilder> valueBuilder;
            public Object name_ = "";
            public ValueField value_ = null;

            /**
             * The byte parameter only tells this overload apart from the others and is ignored.
             */
            public Builder(byte unused) {
                this();
            }

            @Override
            public final ValueFieldOrBuilder getValueOrBuilder() {
                if (valueBuilder != null) {
                    return valueBuilder.getMessageOrBuilder();
                } else {
                    return value_ == null ?
                            ValueField.getDefaultInstance() : value_;
                }
            }

            /**
             * Since isInitialized is always true here, build behaves like buildPartial.
             */
            @Override
            public final Attribute build() {
                Attribute result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final Attribute buildPartial() {
                // The name is copied in its raw form, String or bytes, without conversion. The
                // value comes from the nested builder when one exists.
                Attribute result = new Attribute(this, (byte) 0);
                Attribute.assignRawName(result, name_);
                if (valueBuilder == null) {
                    Attribute.assignValue(result, value_);
                } else {
                    Attribute.assignValue(result, valueBuilder.build());
                }
                onBuilt();
                return result;
            }

            @Override
            public final Attribute.Builder clear() {
                super.clearGenerated();
                name_ = "";

                // Both branches drop the value. Dropping valueBuilder also detaches any nested
                // builder handed out earlier.
                if (valueBuilder == null) {
                    value_ = null;
                } else {
                    value_ = null;
                    valueBuilder = null;
                }
                return this;
            }

            public final Attribute.Builder clearName() {
                // Resets to the default instance's name, which is the empty string.
                name_ = Attribute.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            public final Attribute.Builder clearValue() {
                if (valueBuilder == null) {
                    value_ = null;
                    onChanged();
                } else {
                    value_ = null;
                    valueBuilder = null;
                }
                return this;
            }

            /**
             * Hands out a mutable nested builder. The current value moves into it and value_ is
             * cleared, so later edits to the nested builder show up in this builder's value.
             */
            public final ValueField.Builder getValueBuilder() {
                onChanged();
                if (valueBuilder == null) {
                    valueBuilder = new SingleFieldBuilder<>(
                            getValue(),
                            getParentForChildren(),
                            clean);
                    value_ = null;
                }
                return valueBuilder.getBuilder();
            }

            public final Attribute.Builder mergeFrom(Attribute other) {
                // Identity check: merging the default instance changes nothing, so the loop over
                // fields is skipped.
                if (other == Attribute.getDefaultInstance()) {
                    return this;
                }
                // An empty name in the source is treated as unset and leaves this builder's name
                // alone. The raw form is copied so no UTF-8 conversion happens.
                if (!other.getName().isEmpty()) {
                    name_ = Attribute.getRawName(other);
                    onChanged();
                }
                if (other.hasValue()) {
                    // The value is merged field by field into any existing value, not replaced.
                    mergeValue(other.getValue());
                }
                mergeUnknownFields(Attribute.getUnknownFields(other));
                onChanged();
                return this;
            }

            @Override
            public final Attribute.Builder mergeFrom(Message other) {
                if (other instanceof Attribute) {
                    return mergeFrom((Attribute) other);
                }
                super.mergeFrom(other);
                return this;
            }

            @Override
            public final Attribute.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistry extensionRegistry)
                    throws IOException {
                // Parse failures still merge whatever was read before the exception is rethrown.
                // The finally block runs on both paths, and parsedMessage stays null only when
                // nothing was recovered.
                Attribute parsedMessage = null;
                try {
                    parsedMessage = (Attribute) Attribute.parserInternal().parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Attribute) e.unfinishedMessage;
                    // Unwrapping rethrows the underlying IOException when the failure came from
                    // the stream rather than from malformed data.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * With no current value, the argument is taken as is. Otherwise the two are merged and
             * the result becomes the new value.
             */
            public final Attribute.Builder mergeValue(ValueField value) {
                if (valueBuilder == null) {
                    if (value_ != null) {
                        value_ =
                                ValueField.newBuilder(value_).mergeValueField(value).buildPartial();
                    } else {
                        value_ = value;
                    }
                    onChanged();
                } else {
                    valueBuilder.mergeFrom(value);
                }
                return this;
            }

            public final Attribute.Builder setName(String value) {
                // A null name throws. Clearing goes through clearName instead.
                Objects.requireNonNull(value);
                name_ = value;
                onChanged();
                return this;
            }

            @Override
            public final FieldType getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    FieldType b =
                            FieldType.copyFromUtf8(
                                    (String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (FieldType) ref;
                }
            }

            /**
             * Unlike the parse path, this setter rejects bytes that are not valid UTF-8 with an
             * IllegalArgumentException.
             */
            public final Attribute.Builder setNameBytes(
                    FieldType value) {
                Objects.requireNonNull(value);
                Attribute.checkByteStringIsUtf8(value);
                name_ = value;
                onChanged();
                return this;
            }

            /**
             * The builder argument is built at this point, so later changes to it do not reach
             * this message.
             */
            public final Attribute.Builder setValue(
                    ValueField.Builder builderForValue) {
                if (valueBuilder == null) {
                    value_ = builderForValue.build();
                    onChanged();
                } else {
                    valueBuilder.setMessage(builderForValue.build());
                }
                return this;
            }

            public final Attribute.Builder setValue(ValueField value) {
                if (valueBuilder == null) {
                    // Null is only checked when no nested builder exists. Otherwise the argument
                    // goes to setMessage.
                    Objects.requireNonNull(value);
                    value_ = value;
                    onChanged();
                } else {
                    valueBuilder.setMessage(value);
                }
                return this;
            }

            @Override
            public final String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    FieldType bs =
                            (FieldType) ref;
                    String s = bs.toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public final ValueField getValue() {
                if (valueBuilder == null) {
                    return value_ == null ? ValueField.getDefaultInstance() : value_;
                } else {
                    return valueBuilder.getMessage();
                }
            }

            @Override
            public final FieldAccessor.FieldDefinition internalGetFieldAccessorTable() {
                return EventMessage.getAttributeFieldAccessorTable().ensureFieldAccessorsInitialized(
                        Attribute.class, Attribute.Builder.class);
            }

            public Builder(FieldAccessor.BuilderParent parent, byte unused) {
                this(parent);
            }

            @Override
            public final BaseMessage getLiteDefaultInstanceForType() {
                return getDefaultInstanceForType();
            }

            public Builder() {
                Attribute.alwaysUseFieldBuilders();
            }

            public Builder(
                    FieldAccessor.BuilderParent parent) {
                super(parent);
                Attribute.alwaysUseFieldBuilders();
            }

            public static final ProtoDescriptors.MessageDescriptor getDescriptor() {
                return EventMessage.getAttributeDescriptor();
            }

            @Override
            public final BaseMessage.Builder clearLite() {
                return clear();
            }

            @Override
            public final AbstractMessage.Builder clearAbstract() {
                return clear();
            }

            @Override
            public final AbstractMessage.Builder clearOneofAbstract(ProtoDescriptors.OneofReference oneof) {
                return clearOneof(oneof);
            }

            @Override
            public final FieldAccessor.Builder setRepeatedFieldGenerated(
                    ProtoDescriptors.FieldReference field,
                    int index, Object value) {
                return setRepeatedField(field, index, value);
            }

            @Override
            public final FieldAccessor.Builder setUnknownFieldsGenerated(UnknownFieldSet unknownFields) {
                return setUnknownFields(unknownFields);
            }

            @Override
            public final Attribute.Builder setField(
                    ProtoDescriptors.FieldReference field,
                    Object value) {
                return (Attribute.Builder) super.setFieldGenerated(field, value);
            }

            @Override
            public final AbstractMessage.Builder cloneAbstract() {
                return cloneBuilder();
            }

            @Override
            public final Attribute.Builder clearField(
                    ProtoDescriptors.FieldReference field) {
                return (Attribute.Builder) super.clearFieldGenerated(field);
            }

            @Override
            public final Attribute.Builder clearOneof(
                    ProtoDescriptors.OneofReference oneof) {
                return (Attribute.Builder) super.clearOneofGenerated(oneof);
            }

            @Override
            public final Attribute.Builder cloneBuilder() {
                return (Attribute.Builder) super.cloneBuilder();
            }

            @Override
            public final Attribute getDefaultInstanceForType() {
                return Attribute.getDefaultInstance();
            }

            @Override
            public final ProtoDescriptors.MessageDescriptor getDescriptorForType() {
                return EventMessage.getAttributeDescriptor();
            }

            @Override
            public final Message.Builder mergeFromMessage(
                    CodedInputStream input,
                    ExtensionRegistry extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public final AbstractMessageLite.Builder cloneAbstractLite() {
                return cloneBuilder();
            }

            @Override
            public final Attribute.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Attribute.Builder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final Attribute.Builder addRepeatedField(
                    ProtoDescriptors.FieldReference field,
                    Object value) {
                return (Attribute.Builder) super.addRepeatedField(field, value);
            }

            @Override
            public final Attribute.Builder setRepeatedField(
                    ProtoDescriptors.FieldReference field,
                    int index, Object value) {
                return (Attribute.Builder) super.setRepeatedFieldGenerated(field, index, value);
            }

            @Override
            public final Message.Builder mergeFromMessage(Message other) {
                return mergeFrom(other);
            }

            @Override
            public final Attribute.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Attribute.Builder) super.setUnknownFieldsInternal(unknownFields);
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return cloneBuilder();
            }

            @Override
            public final AbstractMessage.Builder mergeFromAbstract(
                    CodedInputStream input,
                    ExtensionRegistry extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            /**
             * No required fields, so a builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Message.Builder mergeUnknownFieldsMessage(UnknownFieldSet unknownFields) {
                return mergeUnknownFields(unknownFields);
            }

            @Override
            public final AbstractMessage.Builder mergeUnknownFieldsAbstract(UnknownFieldSet unknownFields) {
                return mergeUnknownFields(unknownFields);
            }

            @Override
            public final Message.Builder addRepeatedFieldMessage(
                    ProtoDescriptors.FieldReference field,
                    Object value) {
                return addRepeatedField(field, value);
            }

            @Override
            public final FieldAccessor.Builder setFieldGenerated(
                    ProtoDescriptors.FieldReference field,
                    Object value) {
                return setField(field, value);
            }

            @Override
            public final boolean hasValue() {
                // A nested builder counts as a set value even if nothing was assigned through it
                // yet.
                return valueBuilder != null || value_ != null;
            }

            @Override
            public final AbstractMessageLite.Builder mergeFromAbstractLite(
                    CodedInputStream input,
                    ExtensionRegistry extensionRegistry)
                    throws IOException {
                return mergeFrom(input, extensionRegistry);
            }

            @Override
            public final FieldAccessor.Builder clearGenerated() {
                return clear();
            }

            @Override
            public final FieldAccessor.Builder clearFieldGenerated(ProtoDescriptors.FieldReference field) {
                return clearField(field);
            }

            @Override
            public final FieldAccessor.Builder clearOneofGenerated(ProtoDescriptors.OneofReference oneof) {
                return clearOneof(oneof);
            }

            @Override
            public final BaseMessage.Builder cloneLite() {
                return cloneBuilder();
            }
        }
    }

    /**
     * Read-only view shared by Attribute and its Builder, so code can read either without building
     * first.
     */
    public interface AttributeOrBuilder extends MessageLite {
        ValueFieldOrBuilder getValueOrBuilder();

        FieldType getNameBytes();

        String getName();

        ValueField getValue();

        boolean hasValue();
    }
}
