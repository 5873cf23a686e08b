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

  public static final Descriptors.FieldReference eventDescriptor;
  public static final ComplianceProcessor.FieldDefinition eventFieldAccessorTable2;
  public static final Descriptors.FieldReference eventDescriptor2;
  public static final ComplianceProcessor.FieldDefinition eventFieldAccessorTable3;
  public static final Descriptors.FieldReference attributeDescriptor;
  public static final ComplianceProcessor.FieldDefinition attributeFieldAccessorTable;
  public static final Descriptors.FieldReference valueFieldDescriptor;
  public static final Descriptors.FieldReference eventDescriptor3;
  public static final ComplianceProcessor.FieldDefinition ATTRIBUTE_FIELD_ACCESSOR_TABLE;
  public static final Descriptors.FieldReference TIMESTAMP_DESCRIPTOR;
  public static final ComplianceProcessor.FieldDefinition TIMESTAMP_FIELD_ACCESSOR_TABLE;
  public static final ComplianceProcessor.FieldDefinition AttributeMapAccessorTable;
  public static final Descriptors.FieldReference timestampDescriptor;
  public static final ComplianceProcessor.FieldDefinition OperationAccessorTable;
  public static final Descriptors.FieldReference TimestampDescriptor;
  public static final ComplianceProcessor.FieldDefinition timestampFieldAccessorTable;
  public static final Descriptors.FieldReference AttributeMapEntryDescriptor;
  public static final ComplianceProcessor.FieldDefinition detailsAccessor;
  public static final Descriptors.FieldReference NUMBER_LIST_DESCRIPTOR;
  public static final ComplianceProcessor.FieldDefinition attributeListFieldAccessorTable;
  public static final Descriptors.FieldReference EVENT_DESCRIPTOR_EXTRA;
  public static final Descriptors.FieldReference attributeListDefault;
  public static final ComplianceProcessor.FieldDefinition EventListAccessorTable;
  public static final Descriptors.FieldReference stringValueDescriptor;
  public static final Descriptors.FieldReference EVENT_LIST_DESCRIPTOR;
  public static final ComplianceProcessor.FieldDefinition EVENT_LIST_FIELD_ACCESSOR_TABLE;
  public static final Descriptors.FieldReference eventField13;
  public static final ComplianceProcessor.FieldDefinition attributeMapFieldAccessorTable;
  public static final Descriptors.FieldReference eventField14;

  public interface LongListOrBuilder extends MessageLite {

    int getValueCount();

    List<Long> getValueList();

    long getValue(int index);
  }

  public interface AttributeListWrapperOrBuilder extends MessageLite {

    int getValueCount();

    List<AttributeList> getValueList();

    AttributeListOrBuilder getValueOrBuilder(int index);

    List<? extends AttributeListOrBuilder> getValueOrBuilderList();

    AttributeList getValue(int index);
  }

  public interface AttributeListOrBuilder extends MessageLite {

    int getValueCount();

    List<Attribute> getValueList();

    AttributeOrBuilder getValueOrBuilder(int index);

    List<? extends AttributeOrBuilder> getValueOrBuilderList();

    Attribute getValue(int index);
  }

  public interface AttributeOrBuilder extends MessageLite {

    ValueFieldOrBuilder getValueOrBuilder();

    FieldType getNameBytes();

    String getName();

    ValueField getValue();

    boolean hasValue();
  }

  public interface AttributeMapOrBuilder extends MessageLite {

    boolean containsAttribute(String key);

    ValueField getAttributeOrThrow(String key);

    @Deprecated
    Map<String, ValueField> getAttribute();

    Map<String, ValueField> getAttributeMap();

    ValueField getAttributeOrDefault(String key, ValueField defaultValue);

    int getAttributeCount();
  }

  public interface EventOrBuilder extends MessageLite {

    Event.ExtensionCase getExtensionCase();

    com.crittercism.protobuf.AttributeMaps.Lists.AttributeMapListOrBuilder getAttributeMapListOrBuilder();

    boolean hasTimestamp();

    FieldType getTypeBytes();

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

    boolean hasEntityExtension();
  }

  public interface OperationOrBuilder extends MessageLite {

    int getOperationTypeValue();

    OperationType getOperationType();
  }

  public interface EventListOrBuilder extends MessageLite {

    EventOrBuilder getEventOrBuilder(int index);

    List<Event> getEventList();

    Event getEvent(int index);

    List<? extends EventOrBuilder> getEventOrBuilderList();

    int getEventCount();
  }

  /**
   * Message holding one repeated field (number 1) of AttributeList values. After the parsing
   * constructor or buildPartial it is only read, which is what makes the size and hash caches
   * valid.
   */
  public static final class AttributeListWrapper extends ComplianceProcessor
      implements AttributeListWrapperOrBuilder {

    public List<AttributeList> value;

    public byte memoizedIsInitialized = -1;

    public AttributeListWrapper(ComplianceProcessor.Builder<?> builder) {
      super(builder);
    }

    private AttributeListWrapper() {
      value = Collections.emptyList();
    }

    public AttributeListWrapper(CodedInput input, EventSink extensionRegistry)
        throws InvalidProtocolException {
      this();
      // A null registry fails here, before any input is read.
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // A tag of 0 means the input has ended.
            case 0: {
              done = true;
              break;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
            // AttributeList. Each occurrence adds one element, so repeated occurrences build the
            // list in input order.
            case 10: {
              // Bit 0 is set once value has been swapped for a private ArrayList. Until the first
              // element arrives, value stays the shared empty list from the no-argument
              // constructor.
              if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
                value =
                    new ArrayList<>();
                mutable_bitField0_ |= 0x00000001;
              }
              value.add(input.readMessage(AttributeList.parser(), extensionRegistry));
              break;
            }
            default: {
              // Unrecognised tags are kept in unknownFields so they are written back out by
              // writeTo. A false return ends the loop just as tag 0 does.
              if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolException e) {
        // The partly parsed message travels with the exception, so Builder.mergeFrom(CodedInput,
        // ...) can still merge what was read before rethrowing.
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        InvalidProtocolException exception = new InvalidProtocolException(e);
        exception.unfinishedMessage = this;
        throw exception;
      } finally {
        // Only a list this parser made gets wrapped. If field 1 never appeared, value is still the
        // immutable empty list. This also runs on failure, so a partial message is frozen too.
        if ((mutable_bitField0_ & 0x00000001) == 0x00000001) {
          value = Collections.unmodifiableList(value);
        }
        unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * The extra byte is ignored. It only selects this overload for PARSER.
     */
    public AttributeListWrapper(CodedInput input, EventSink extensionRegistry, byte b)
        throws InvalidProtocolException {
      this(input, extensionRegistry);
    }

    @Override
    public final ComplianceProcessor.FieldDefinition internalGetFieldAccessorTable() {
      return EventMessage.getAttributeListWrapperAccessorTable()
              .ensureFieldAccessorsInitialized(AttributeListWrapper.class, Builder.class);
    }

    public static Parsers.Parser getParserForType() {
      return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    // Static accessors used by the builder to reach this message's internals.
    public static List getAttributes(AttributeListWrapper wrapper) {
      return wrapper.value;
    }

    /**
     * buildPartial uses this to install the builder's list into the new message after
     * construction.
     */
    public static List setAttributes(AttributeListWrapper wrapper, List value) {
      wrapper.value = value;
      return value;
    }

    public static boolean alwaysUseFieldBuilders() {
      return false;
    }

    public static UnknownFieldSet getUnknownFields(AttributeListWrapper wrapper) {
      return wrapper.unknownFields;
    }

    public static boolean alwaysUseFieldBuilderFlag() {
      return false;
    }

    @Override
    public final Message getDefaultMessageForType() {
      return getDefaultInstanceForType();
    }

    @Override
    public final AttributeListWrapper.Builder toBuilder() {
      // The default instance has nothing to copy, so it skips the merge.
      return this == DEFAULT_INSTANCE
          ? new Builder((byte) 0)
          : new Builder((byte) 0).mergeFrom(this);
    }

    @Override
    public final boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Objects of other types are left to the superclass's equality check.
      if (!(obj instanceof AttributeListWrapper)) {
        return super.equals(obj);
      }
      AttributeListWrapper other = (AttributeListWrapper) obj;

      // List equality is element by element and depends on order.
      if (!getValueList().equals(other.getValueList())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    public static final Descriptors.FieldReference
        getDescriptor() {
      return EventMessage.getAttributeListWrapperDescriptor();
    }

    public AttributeListWrapper(ComplianceProcessor.Builder builder, byte b) {
        this(builder);
    }

    @Override
    public final int getValueCount() {
      return value.size();
    }

    public static AttributeListWrapper getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final List<AttributeList> getValueList() {
      return value;
    }

    @Override
    public final int getSerializedSize() {
      // A value of -1 means not yet computed. Caching is possible because a built message never
      // changes.
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      for (int i = 0; i < value.size(); i++) {
        // Each element costs its tag, its length prefix and its encoded size.
        size += CodedOutput.computeMessageSize(
            1, value.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public final AttributeListOrBuilder getValueOrBuilder(int index) {
      return value.get(index);
    }

    public static AttributeListWrapper parseFrom(ByteBuffer data)
        throws InvalidProtocolException {
      return PARSER.parseFrom(data);
    }

    public static AttributeListWrapper parseFrom(
        ByteBuffer data,
        EventSink extensionRegistry)
        throws InvalidProtocolException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public final List<? extends AttributeListOrBuilder> getValueOrBuilderList() {
      return value;
    }

    public static final int VALUE_FIELD_NUMBER = 1;

    public static final AttributeListWrapper DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AttributeListWrapper();
    }

    /**
     * parsePartialFrom builds the message through the parsing constructor, so parse errors keep
     * the partial result.
     */
    public static final Parsers.Parser<AttributeListWrapper>
        PARSER = new AbstractParser() {
      @Override
      public final Object parsePartialFrom(
          CodedInput input,
          EventSink extensionRegistry)
          throws InvalidProtocolException {
        return new AttributeListWrapper(input, extensionRegistry, (byte) 0);
      }
    };

    public static AttributeListWrapper.Builder newBuilder(AttributeListWrapper prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parsers.Parser<AttributeListWrapper> parser() {
      return PARSER;
    }

    public static AttributeListWrapper parseFrom(FieldType data) throws InvalidProtocolException {
      return PARSER.parseFrom(data);
    }

    public static AttributeListWrapper parseFrom(FieldType data, EventSink extensionRegistry)
        throws InvalidProtocolException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static AttributeListWrapper parseFrom(byte[] data)
        throws InvalidProtocolException {
      return PARSER.parseFrom(data);
    }

    public static AttributeListWrapper parseFrom(
        byte[] data,
        EventSink extensionRegistry)
        throws InvalidProtocolException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public final AttributeListWrapper getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final Parsers.Parser<AttributeListWrapper> parserForType() {
      return PARSER;
    }

    @Override
    public final int hashCode() {
      final int PRIME = 37;
      // 0 means not yet computed. A hash that happens to come out as 0 is recomputed on every
      // call.
      int result = memoizedHashCode;
      if (result != 0) return result;

      result = 779 + getDescriptor().hashCode();

      // An empty list adds nothing to the hash, so an empty list and an absent one hash alike.
      // Example: with no elements the result is 29 * (779 + descriptor hash) + the unknown-fields
      // hash.
      if (getValueCount() > 0) {
        // The field number 1 is mixed in before the list's hash.
        result = (PRIME * result) + 1;
        result = (53 * result) + getValueList().hashCode();
      }

      result = (29 * result) + unknownFields.hashCode();
      memoizedHashCode = result;
      return result;
    }

    @Override
    public final boolean isInitialized() {
      // -1 means unknown, 0 false and 1 true. No field here is required, so the first call stores
      // 1 and returns true.
      final byte b = memoizedIsInitialized;
      if (b == 1) {
        return true;
      }
      if (b == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    public static AttributeListWrapper parseFrom(InputStream stream)
        throws IOException {
      return ComplianceProcessor.parseWithIOException(PARSER, stream);
    }

    public static AttributeListWrapper parseFrom(
        InputStream stream,
        EventSink extensionRegistry)
        throws IOException {
      return ComplianceProcessor.parseWithIOException(PARSER, stream, extensionRegistry);
    }

    public static AttributeListWrapper parseFrom(CodedInput input) throws IOException {
      return ComplianceProcessor.parseWithIOException(PARSER, input);
    }

    public static AttributeListWrapper parseFrom(CodedInput input, EventSink extensionRegistry)
        throws IOException {
      return ComplianceProcessor.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static AttributeListWrapper parseDelimitedFrom(InputStream stream) throws IOException {
      return ComplianceProcessor.parseDelimitedWithIOException(PARSER, stream);
    }

    public static AttributeListWrapper parseDelimitedFrom(
        InputStream stream,
        EventSink extensionRegistry)
        throws IOException {
      return ComplianceProcessor.parseDelimitedWithIOException(PARSER, stream, extensionRegistry);
    }

    @Override
    public final AttributeListWrapper.Builder newBuilderForType() {
      return newBuilder();
    }

    public final Message.Builder newMessageBuilderForType() {
      return newBuilderForType();
    }

    @Override
    public final MessageBase.Builder newBuilderForType(
        ComplianceProcessor.BuilderParent parent) {
      return new Builder(parent, (byte) 0);
    }

    public static AttributeListWrapper.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final AttributeList getValue(int index) {
      return value.get(index);
    }

    @Override
    public final void writeTo(CodedOutput output)
        throws IOException {
      // Fields are written in field-number order, then the unknown fields, so parsing the output
      // gives back an equal message.
      for (int i = 0; i < value.size(); i++) {
        output.writeMessage(
            1, value.get(i));
      }
      unknownFields.writeTo(output);
    }

    /**
     * Holds the list in one of two forms at a time: the plain list value, where bit 0 of bitField0
     * means this builder owns a private copy, or valueBuilder once nested builders have been asked
     * for.
     */
    public static final class Builder
        extends
        ComplianceProcessor.Builder
        implements AttributeListWrapperOrBuilder {

      /**
       * Starts as the shared immutable empty list. It is copied on the first edit, never changed
       * in place.
       */
      public List<AttributeList> value =
          Collections.emptyList();

      public int bitField0;

      public RepeatedField<
                AttributeList, AttributeList.Builder, AttributeListOrBuilder>
            valueBuilder;

      public static final Descriptors.FieldReference
          getDescriptor() {
        return EventMessage.getAttributeListWrapperDescriptor();
      }

      public final AttributeListWrapper.Builder mergeFrom(AttributeListWrapper other) {
        // Merging the default instance adds nothing, so the builder is returned untouched.
        if (other == AttributeListWrapper.getDefaultInstance()) {
          return this;
        }
        if (valueBuilder == null) {
          if (!AttributeListWrapper.getAttributes(other).isEmpty()) {
            if (value.isEmpty()) {
              value =
                  AttributeListWrapper.getAttributes(other);
              // The other message's list is shared, not copied. Clearing bit 0 marks it as not
              // owned, so the first later edit copies it before changing anything.
              bitField0 = bitField0 & ~0x00000001;
            } else {
              // This builder already has elements, so it copies its list before appending. The
              // other message's list is never changed.
              ensureValueIsMutable();
              value.addAll(AttributeListWrapper.getAttributes(other));
            }
            onChanged();
          }
        } else {
          if (!AttributeListWrapper.getAttributes(other).isEmpty()) {
            // An empty field builder is dropped and the other list is adopted as a shared list.
            // alwaysUseFieldBuilderFlag always returns false, so valueBuilder ends up null and the
            // plain-list path takes over again.
            if (valueBuilder.isEmpty()) {
              valueBuilder.parent = null;
              valueBuilder = null;
              value =
                  AttributeListWrapper.getAttributes(other);
              bitField0 = bitField0 & ~0x00000001;
              valueBuilder =
                  AttributeListWrapper.alwaysUseFieldBuilderFlag()
                  ? getValueFieldBuilder() : null;
            } else {
              valueBuilder.addAllMessages(AttributeListWrapper.getAttributes(other));
            }
          }
        }
        // Unknown fields are merged even when the other message's list is empty.
        mergeUnknownFields(AttributeListWrapper.getUnknownFields(other));
        onChanged();
        return this;
      }

      public final void maybeForceBuilderInitialization() {
        if (AttributeListWrapper.alwaysUseFieldBuilders()) {
          getValueFieldBuilder();
        }
      }

      public final AttributeListWrapper.Builder addAllValue(Iterable<? extends AttributeList> values) {
        if (valueBuilder == null) {
          ensureValueIsMutable();
          LiteMessage.Builder.addAll(
              values, value);
          onChanged();
        } else {
          valueBuilder.addAllMessages(values);
        }
        return this;
      }

      /**
       * The index must be between 0 and the current count inclusive, or the list's add throws.
       */
      public final AttributeListWrapper.Builder addValue(int index, AttributeList.Builder builderForValue) {
        if (valueBuilder == null) {
          ensureValueIsMutable();
          value.add(
              index, builderForValue.build());
          onChanged();
        } else {
          valueBuilder.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public final AttributeListWrapper.Builder addValue(int index, AttributeList list) {
        if (valueBuilder == null) {
          // A null element is refused before the list is copied, so a failed call leaves the
          // builder as it was.
          Objects.requireNonNull(list);
          ensureValueIsMutable();
          value.add(
              index, list);
          onChanged();
        } else {
          valueBuilder.addMessage(index, list);
        }
        return this;
      }

      public final AttributeListWrapper.Builder addValue(AttributeList.Builder builderForValue) {
        if (valueBuilder == null) {
          ensureValueIsMutable();
          value.add(builderForValue.build());
          onChanged();
        } else {
          valueBuilder.addMessage(builderForValue.build());
        }
        return this;
      }

      public final AttributeListWrapper.Builder addValue(AttributeList list) {
        if (valueBuilder == null) {
          Objects.requireNonNull(list);
          ensureValueIsMutable();
          value.add(list);
          onChanged();
        } else {
          valueBuilder.addMessage(list);
        }
        return this;
      }

      /**
       * Calling this moves the field into valueBuilder for good, since getValueFieldBuilder clears
       * value.
       */
      public final AttributeList.Builder addValueBuilder() {
        return (AttributeList.Builder) getValueFieldBuilder()
            .addBuilder(AttributeList
                    .getDefaultInstance());
      }

      // Copies the list before the first in-place change so a shared list is never modified.
      public final void ensureValueIsMutable() {
        if ((bitField0 & 0x00000001) != 0x00000001) {
          value =
              new ArrayList<>(value);
          bitField0 = bitField0 | 0x00000001;
        }
      }

      @Override
      public final AttributeListWrapper.Builder mergeFrom(MessageBase other) {
        if (other instanceof AttributeListWrapper) {
          return mergeFrom((AttributeListWrapper) other);
        }
        super.mergeFrom(other);
        return this;
      }

      /**
       * Dropping back to the shared empty list also drops ownership, so the next edit copies
       * again.
       */
      public final AttributeListWrapper.Builder clearValue() {
        if (valueBuilder == null) {
          value =
              Collections.emptyList();
          bitField0 = bitField0 & ~0x00000001;
          onChanged();
        } else {
          valueBuilder.clear();
        }
        return this;
      }

      @Override
      public final AttributeListWrapper.Builder mergeFrom(CodedInput input, EventSink extensionRegistry)
          throws IOException {
        AttributeListWrapper parsedMessage = null;
        try {
          parsedMessage =
              (AttributeListWrapper) AttributeListWrapper
                       .getParserForType()
                      .parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolException e) {
          // On a parse error the partial message from the exception is merged by the finally
          // block, and then the error is rethrown. Fields read before the failure therefore stay
          // in this builder.
          parsedMessage =
              (AttributeListWrapper) e.unfinishedMessage;
          throw e.unwrapIOException();
        } finally {
          // parsedMessage stays null only when parsing threw something other than
          // InvalidProtocolException. Nothing is merged in that case.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      @Override
      public final AttributeListWrapper.Builder clear() {
        super.clearInternal();
        if (valueBuilder == null) {
          value =
              Collections.emptyList();
          bitField0 = bitField0 & ~0x00000001;
        } else {
          valueBuilder.clear();
        }
        return this;
      }

      /**
       * An index outside the list throws from the list's remove after the copy has been made.
       */
      public final AttributeListWrapper.Builder removeValue(int index) {
        if (valueBuilder == null) {
          ensureValueIsMutable();
          value.remove(index);
          onChanged();
        } else {
          valueBuilder.remove(index);
        }
        return this;
      }

      public final AttributeListWrapper.Builder setValue(int index, AttributeList.Builder builderForValue) {
        if (valueBuilder == null) {
          ensureValueIsMutable();
          value.set(
              index, builderForValue.build());
          onChanged();
        } else {
          valueBuilder.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public final AttributeListWrapper.Builder setValue(int index, AttributeList list) {
        if (valueBuilder == null) {
          Objects.requireNonNull(list);
          ensureValueIsMutable();
          value.set(
              index, list);
          onChanged();
        } else {
          valueBuilder.setMessage(index, list);
        }
        return this;
      }

      @Override
      public final ComplianceProcessor.FieldDefinition internalGetFieldAccessorTable() {
        return EventMessage.getAttributeListWrapperAccessorTable()
            .ensureFieldAccessorsInitialized(AttributeListWrapper.class, AttributeListWrapper.Builder.class);
      }

      @Override
      public final AttributeListWrapper build() {
        AttributeListWrapper result = buildPartial();
        if (!result.isInitialized()) {
          throw BaseMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public final AttributeListWrapper buildPartial() {
        AttributeListWrapper result = new AttributeListWrapper(this, (byte) 0);
        if (valueBuilder == null) {
          // The built message gets this same list object, so bit 0 is cleared and it is made
          // unmodifiable. Any later edit through this builder then copies it first through
          // ensureValueIsMutable and never changes the built message.
          if ((bitField0 & 0x00000001) == 0x00000001) {
            value = Collections.unmodifiableList(value);
            bitField0 = bitField0 & ~0x00000001;
          }
          AttributeListWrapper.setAttributes(result, value);
        } else {
          // Built messages of the nested builders are returned in their current order.
          AttributeListWrapper.setAttributes(result, valueBuilder.build());
        }
        onBuilt();
        return result;
      }

      @Override
      public final AttributeListWrapper.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (AttributeListWrapper.Builder) super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final AttributeListWrapper.Builder setRepeatedField(Descriptors.FieldInfo field, int index, Object fieldValue) {
        return (AttributeListWrapper.Builder) super.setRepeatedFieldInternal(field, index, fieldValue);
      }

      @Override
      public final AttributeListWrapper.Builder addRepeatedField(Descriptors.FieldInfo field, Object fieldValue) {
        return (AttributeListWrapper.Builder) super.addRepeatedField(field, fieldValue);
      }

      @Override
      public final Descriptors.FieldReference getDescriptorForType() {
        return EventMessage.getAttributeListWrapperDescriptor();
      }

      @Override
      public final AttributeListWrapper.Builder clearOneof(Descriptors.FieldDescriptor oneof) {
        return (AttributeListWrapper.Builder) super.clearOneofInternal(oneof);
      }

      @Override
      public final AttributeListWrapper.Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (AttributeListWrapper.Builder) super.replaceUnknownFields(unknownFields);
      }

      @Override
      public final AttributeListWrapper.Builder setField(Descriptors.FieldInfo field, Object fieldValue) {
        return (AttributeListWrapper.Builder) super.setFieldInternal(field, fieldValue);
      }

      @Override
      public final AttributeListWrapper.Builder clearField(Descriptors.FieldInfo field) {
        return (AttributeListWrapper.Builder) super.clearFieldInternal(field);
      }

      @Override
      public final AttributeListWrapper getDefaultInstanceForType() {
        return AttributeListWrapper.getDefaultInstance();
      }

      @Override
      public final Message getDefaultMessageForType() {
        return getDefaultInstanceForType();
      }

      public Builder(ComplianceProcessor.BuilderParent parent, byte b) {
      this(parent);
      }

      public Builder(byte b) {
        this();
      }

      @Override
      public final LiteMessage.Builder cloneAsLiteBuilder() {
        return cloneBuilder();
      }

      @Override
      public final BaseMessage.Builder cloneAsBaseBuilder() {
        return cloneBuilder();
      }

      @Override
      public final ComplianceProcessor.Builder clearInternal() {
        return clear();
      }

      @Override
      public final AttributeListWrapper.Builder cloneBuilder() {
        return (AttributeListWrapper.Builder) super.cloneBuilder();
      }

      public final AttributeList.Builder addValueBuilder(int index) {
        return (AttributeList.Builder)
            getValueFieldBuilder()
                .addBuilder(
                    index, AttributeList
                            .getDefaultInstance());
      }

      /**
       * The field builder is created lazily the first time nested builders are needed.
       */
      public final RepeatedField<
                AttributeList, AttributeList.Builder, AttributeListOrBuilder>
            getValueFieldBuilder() {
        if (valueBuilder == null) {
          // The flag tells the field builder whether the list is already a private copy that it
          // may change, or a shared one it must copy first.
          valueBuilder =
              new RepeatedField<>(
                  value,
                  (bitField0 & 0x00000001) == 0x00000001,
                  getParentForChildren(),
                  clean);
          // From here on the list lives only in valueBuilder. Every accessor tests valueBuilder ==
          // null first, so value must never be read again once this is null.
          value = null;
        }
        return valueBuilder;
      }

      public final AttributeList.Builder getValueBuilder(int index) {
        return (AttributeList.Builder) getValueFieldBuilder().getBuilder(index);
      }

      public final List<AttributeList.Builder> getValueBuilderList() {
        return getValueFieldBuilder().getBuilderList();
      }

      @Override
      public final BaseMessage.Builder mergeFromAsBaseBuilder(CodedInput input, EventSink extensionRegistry)
          throws IOException {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final BaseMessage.Builder mergeUnknownFieldsAsBaseBuilder(UnknownFieldSet unknownFields) {
        return mergeUnknownFields(unknownFields);
      }

      @Override
      public final BaseMessage.Builder clearOneofAsBaseBuilder(Descriptors.FieldDescriptor oneof) {
        return clearOneof(oneof);
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public final LiteMessage.Builder mergeFromAsLiteBuilder(CodedInput input, EventSink extensionRegistry)
          throws IOException {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final Message.Builder cloneAsMessageBuilder() {
        return cloneBuilder();
      }

      @Override
      public final Message.Builder clearAsMessageBuilder() {
        return clear();
      }

      @Override
      public final BaseMessage.Builder clearAsBaseBuilder() {
        return clear();
      }

      @Override
      public final MessageBase.Builder mergeFromAsMessageBaseBuilder(CodedInput input, EventSink extensionRegistry)
          throws IOException {
        return mergeFrom(input, extensionRegistry);
      }

      @Override
      public final MessageBase.Builder mergeMessageAsMessageBaseBuilder(MessageBase other) {
        return mergeFrom(other);
      }

      @Override
      public final MessageBase.Builder mergeUnknownFieldsAsMessageBaseBuilder(UnknownFieldSet unknownFields) {
        return mergeUnknownFields(unknownFields);
      }

      @Override
      public final MessageBase.Builder addRepeatedFieldAsMessageBaseBuilder(Descriptors.FieldInfo field, Object fieldValue) {
        return addRepeatedField(field, fieldValue);
      }

      @Override
      public final ComplianceProcessor.Builder setRepeatedFieldInternal(Descriptors.FieldInfo field, int index, Object fieldValue) {
        return setRepeatedField(field, index, fieldValue);
      }

      @Override
      public final ComplianceProcessor.Builder setUnknownFieldsInternal(UnknownFieldSet unknownFields) {
        return setUnknownFields(unknownFields);
      }

      @Override
      public final ComplianceProcessor.Builder setFieldInternal(Descriptors.FieldInfo field, Object fieldValue) {
        return setField(field, fieldValue);
      }

      @Override
      public final ComplianceProcessor.Builder clearFieldInternal(Descriptors.FieldInfo field) {
        return clearField(field);
      }

      @Override
      public final ComplianceProcessor.Builder clearOneofInternal(Descriptors.FieldDescriptor oneof) {
        return clearOneof(oneof);
      }

      public  Builder() {
        maybeForceBuilderInitialization(); }

      public  Builder(ComplianceProcessor.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      @Override
      public final Object clone() throws CloneNotSupportedException {
        return cloneBuilder();
      }

      @Override
      public final int getValueCount() {
        if (valueBuilder == null) {
          return value.size();
        } else {
          return valueBuilder.getCount();
        }
      }

      @Override
      public final List<AttributeList> getValueList() {
        if (valueBuilder == null) {
          // Read-only view. Callers cannot change the builder's list through it, but a later
          // copy-on-write edit leaves the view on the old list.
          return Collections.unmodifiableList(value);
        } else {
          return valueBuilder.getMessageList();
        }
      }

      @Override
      public final AttributeList getValue(int index) {
        if (valueBuilder == null) {
          return value.get(index);
        } else {
          // false gets the element's message without forcing it to be built, so reading does not
          // disturb nested builders.
          return valueBuilder.getMessage(
              index, false);
        }
      }

      @Override
      public final AttributeListOrBuilder getValueOrBuilder(int index) {
        if (valueBuilder == null) {
          return value.get(index);
        } else {
          return valueBuilder.getMessageOrBuilder(index);
        }
      }

      @Override
      public final List<? extends AttributeListOrBuilder>
          getValueOrBuilderList() {
        if (valueBuilder != null) {
          return valueBuilder.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(value);
        }
      }
    }
  }
}
