package com.crittercism.protobuf;

import java.util.List;

public final class EventMessage {
    public static final u_2.FieldAccessorTable attributeFieldAccessorTable;
    public static final Descriptors.Descriptor listDescriptor;
    public static final u_2.FieldAccessorTable listFieldAccessorTable;
    public static final Descriptors.Descriptor setDescriptor;
    public static final u_2.FieldAccessorTable setFieldAccessorTable;
    public static final Descriptors.Descriptor wrapperDescriptor;
    public static final u_2.FieldAccessorTable wrapperFieldAccessorTable;

    public interface EventListOrBuilder extends MessageOrBuilder {
        Event getEvent(int index);

        int getEventCount();

        List<Event> getEventList();

        EventOrBuilder getEventOrBuilder(int index);

        List<? extends EventOrBuilder> getEventOrBuilderList();
    }

    public interface OperationOrBuilder extends MessageOrBuilder {
        OperationType getOperationType();

        int getOperationValue();
    }

    public interface AttributeMapListOrBuilder extends MessageOrBuilder {
        List<AttributeMap> getAttributeList();

        int getAttributeCount();

        AttributeMap getValue(int index);

        AttributeMapOrBuilder getAttributeOrBuilder(int index);

        List<? extends AttributeMapOrBuilder> getAttributeOrBuilderList();
    }

    public interface AttributeListWrapperOrBuilder extends MessageOrBuilder {
        List<AttributeList> getAttributeList();

        AttributeList getValue(int index);

        AttributeListOrBuilder getAttributeOrBuilder(int index);

        int getAttributeCount();

        List<? extends AttributeListOrBuilder> getAttributeOrBuilderList();
    }

    public interface NumberSetOrBuilder extends MessageOrBuilder {
        List<Long> getAttributeList();

        int getAttributeCount();

        long getValue(int index);
    }

    public interface StringSetOrBuilder extends MessageOrBuilder {
        String getValue(int index);

        int getAttributeCount();

        ByteString getValueBytes(int index);

        List<String> getAttributeList();
    }

    /**
     * A UUID split into two 64-bit halves. The full value needs both getters.
     */
    public interface UUIDOrBuilder extends MessageOrBuilder {
        long getMostSignificantBits();

        long getLeastSignificantBits();
    }

    public interface LongListOrBuilder extends MessageOrBuilder {
        int getAttributeCount();

        List<Long> getAttributeList();

        long getValue(int index);
    }

    public interface StringListOrBuilder extends MessageOrBuilder {
        String getValue(int index);

        int getAttributeCount();

        ByteString getValueBytes(int index);

        List<String> getAttributeList();
    }

    /**
     * Holds at most one value out of several kinds; fieldTypeCase says which one. Reading a kind
     * that is not active gives its zero or default value, not an error.
     */
    public static final class ValueField extends u_2 implements ValueFieldOrBuilder {
        public static final int STRING_VALUE_FIELD_NUMBER = 10;
        public static final int INT_VALUE_FIELD_NUMBER = 11;
        public static final int LONG_VALUE_FIELD_NUMBER = 12;
        public static final int FLOAT_VALUE_FIELD_NUMBER = 13;
        public static final int DOUBLE_VALUE_FIELD_NUMBER = 14;
        public static final int BOOL_VALUE_FIELD_NUMBER = 15;
        public static final int TIMESTAMP_VALUE_FIELD_NUMBER = 16;
        // Field number of the value currently held, 0 when none is set.
        public int fieldTypeCase = 0;
        public byte memoizedIsInitialized = -1;
        public Object field;

        /**
         * Each setter replaces whatever value was active before: it sets fieldTypeCase to its own
         * number and overwrites field or the matching field builder.
         */
        public static final class Builder extends u_2.Builder implements ValueFieldOrBuilder {
            public v_2<NumberSetWrapper, NumberSetWrapper.Builder, NumberSetOrBuilder> numberSetFieldBuilder;
            public v_2<Timestamp, Timestamp.Builder, com.crittercism.pblf.k_2.a_2.e_2> timestampFieldBuilder;
            public v_2<AttributeMapListWrapper, AttributeMapListWrapper.Builder, AttributeMapListOrBuilder> attributeMapListFieldBuilder;
            // Holds the value of whichever field fieldTypeCase names, unless a field builder owns it.
            public Object field;
            /**
             * Uses the same numbering as ValueField.fieldTypeCase. 10 string, 11 int, 12 long, 13
             * float, 14 double, 15 bool, 16 timestamp, 17 reserved, 18 binary. 19 string set, 20
             * number set, 21 string list, 22 number list, 23 uuid. 24 attribute list, 25 attribute
             * map list, 26 text held as String or bytes, 0 none.
             */
            public int fieldTypeCase = 0;
            public v_2<NumberListWrapper, NumberListWrapper.Builder, LongListOrBuilder> numberListFieldBuilder;
            public v_2<UUIDWrapper, UUIDWrapper.Builder, UUIDOrBuilder> uuidFieldBuilder;
            public v_2<StringListWrapper, StringListWrapper.StringListBuilder, StringListOrBuilder> stringListFieldBuilder;
            public v_2<StringSetWrapper, StringSetWrapper.Builder, StringSetOrBuilder> stringSetBuilder_;
            public v_2<AttributeListWrapper, AttributeListWrapper.Builder, AttributeListWrapperOrBuilder> attributeListFieldBuilder;

            @Override
            public StringListWrapper getStringList() {
                // While no field builder exists, the value lives in field. Once one exists, the
                // builder holds it. Either way the default instance is returned unless case 21 is
                // active.
                if (this.stringListFieldBuilder == null) {
                    if (this.fieldTypeCase == 21) {
                        return (StringListWrapper) this.field;
                    }
                    return StringListWrapper.getDefaultInstance();
                } else {
                    if (this.fieldTypeCase == 21) {
                        return this.stringListFieldBuilder.getMessage();
                    }
                    return StringListWrapper.getDefaultInstance();
                }
            }

            @Override
            public double getDouble() {
                if (this.fieldTypeCase == 14) {
                    // The cast holds because case 14 is only set by setDoubleValue, which stores a
                    // boxed Double. Storing another type under 14 would throw ClassCastException
                    // here.
                    return (Double) this.field;
                }
                return 0D;
            }

            public Builder clearDoubleValue() {
                // This is a no-op unless case 14 is active, so clearing one kind never drops a
                // value of another kind.
                if (this.fieldTypeCase == 14) {
                    this.fieldTypeCase = 0;
                    this.field = null;
                    this.onChanged();
                }
                return this;
            }

            public Builder setIntValue(int value) {
                this.fieldTypeCase = 11;
                // Boxed to Integer. getInteger unboxes it only while case 11 is active and returns
                // 0 otherwise.
                this.field = value;
                this.onChanged();
                return this;
            }

            @Override
            public int getInteger() {
                if (this.fieldTypeCase == 11) {
                    return (Integer) this.field;
                }
                return 0;
            }

            @Override
            public Timestamp getDateTime() {
                if (this.timestampFieldBuilder == null) {
                    if (this.fieldTypeCase == 16) {
                        return (Timestamp) this.field;
                    }
                    return Timestamp.getDefaultInstance();
                } else {
                    if (this.fieldTypeCase == 16) {
                        return this.timestampFieldBuilder.getMessage();
                    }
                    return Timestamp.getDefaultInstance();
                }
            }

            @Override
            public com.crittercism.pblf.k_2.a_2.e_2 getDateTimeOrBuilder() {
                if (this.timestampFieldBuilder == null) {
                    if (this.fieldTypeCase == 16) {
                        return (Timestamp) this.field;
                    }
                    return Timestamp.getDefaultInstance();
                } else {
                    if (this.fieldTypeCase == 16) {
                        return this.timestampFieldBuilder.getMessageOrBuilder();
                    }
                    return Timestamp.getDefaultInstance();
                }
            }

            public Builder clearStringListValue() {
                if (this.stringListFieldBuilder == null) {
                    if (this.fieldTypeCase == 21) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                        this.onChanged();
                    }
                } else {
                    if (this.fieldTypeCase == 21) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                    }
                    // The field builder is cleared whether or not case 21 is active, so its
                    // content is emptied in both situations.
                    this.stringListFieldBuilder.clear();
                }
                return this;
            }

            @Override
            public String getText() {
                // Starts as "" so any case other than 26 returns an empty string. When case 26
                // holds a ByteString (from setBytesValue), it is decoded as UTF-8 and the String
                // is written back into field, so later calls skip the decode.
                Object ref = "";
                if (this.fieldTypeCase == 26) {
                    ref = this.field;
                }
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    // The cached String is written back only while case 26 is still the active
                    // one. Nothing else of case 26 is touched.
                    if (this.fieldTypeCase == 26) {
                        this.field = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public Builder setStringList(StringListWrapper value) {
                if (this.stringListFieldBuilder == null) {
                    // The explicit null check sits only on the path that stores value directly.
                    // With a field builder, value goes straight to setMessage.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.field = value;
                    this.onChanged();
                } else {
                    this.stringListFieldBuilder.setMessage(value);
                }
                this.fieldTypeCase = 21;
                return this;
            }

            public Builder setStringValue(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // The case and field are assigned only after the null check, so a null argument
                // leaves the builder untouched.
                this.fieldTypeCase = 10;
                this.field = value;
                this.onChanged();
                return this;
            }

            @Override
            public AttributeMapListOrBuilder getAttributeMapListOrBuilder() {
                if (this.attributeMapListFieldBuilder == null) {
                    if (this.fieldTypeCase == 25) {
                        return (AttributeMapListWrapper) this.field;
                    }
                    return AttributeMapListWrapper.getDefaultInstance();
                } else {
                    if (this.fieldTypeCase == 25) {
                        return this.attributeMapListFieldBuilder.getMessageOrBuilder();
                    }
                    return AttributeMapListWrapper.getDefaultInstance();
                }
            }

            public Builder setLongValue(long value) {
                this.fieldTypeCase = 12;
                this.field = value;
                this.onChanged();
                return this;
            }

            @Override
            public StringSetOrBuilder getStringSetOrBuilder() {
                if (this.stringSetBuilder_ == null) {
                    if (this.fieldTypeCase == 19) {
                        return (StringSetWrapper) this.field;
                    }
                    return StringSetWrapper.getDefaultInstance();
                } else {
                    if (this.fieldTypeCase == 19) {
                        return this.stringSetBuilder_.getMessageOrBuilder();
                    }
                    return StringSetWrapper.getDefaultInstance();
                }
            }

            @Override
            public NumberSetOrBuilder getNumberSetOrBuilder() {
                if (this.numberSetFieldBuilder == null) {
                    if (this.fieldTypeCase == 20) {
                        return (NumberSetWrapper) this.field;
                    }
                    return NumberSetWrapper.getDefaultInstance();
                } else {
                    if (this.fieldTypeCase == 20) {
                        return this.numberSetFieldBuilder.getMessageOrBuilder();
                    }
                    return NumberSetWrapper.getDefaultInstance();
                }
            }

            @Override
            public long getLong() {
                if (this.fieldTypeCase == 12) {
                    return (Long) this.field;
                }
                return 0L;
            }

            public Builder setBoolValue(boolean value) {
                this.fieldTypeCase = 15;
                this.field = value;
                this.onChanged();
                return this;
            }

            public StringSetWrapper.Builder getStringSetBuilder() {
                if (this.stringSetBuilder_ == null) {
                    if (this.fieldTypeCase != 19) {
                        // A value of another case held in field is dropped here. Asking for this
                        // builder switches the oneof to case 19 and discards whatever was set
                        // before.
                        this.field = StringSetWrapper.getDefaultInstance();
                    }
                    // The field builder is seeded with the current set while case 19 is active,
                    // else with the default instance. From then on it owns the value and field is
                    // nulled.
                    this.stringSetBuilder_ = new v_2<StringSetWrapper, StringSetWrapper.Builder, StringSetOrBuilder>((StringSetWrapper) this.field, this.getParentForChildren(), attributeFieldAccessorTable);
                    this.field = null;
                }
                // The case is set even when the field builder already existed. Calling this always
                // makes the string set the active value and reports a change.
                this.fieldTypeCase = 19;
                this.onChanged();
                return this.stringSetBuilder_.getBuilder();
            }

            public NumberListWrapper.Builder getNumberListBuilder() {
                if (this.numberListFieldBuilder == null) {
                    if (this.fieldTypeCase != 22) {
                        // Same seeding as getStringSetBuilder, for case 22. An active value of
                        // another case is replaced by the default instance.
                        this.field = NumberListWrapper.getDefaultInstance();
                    }
                    this.numberListFieldBuilder = new v_2<NumberListWrapper, NumberListWrapper.Builder, LongListOrBuilder>((NumberListWrapper) this.field, this.getParentForChildren(), attributeFieldAccessorTable);
                    this.field = null;
                }
                this.fieldTypeCase = 22;
                this.onChanged();
                return this.numberListFieldBuilder.getBuilder();
            }

            public Builder setUuid(UUIDWrapper.Builder value) {
                if (this.uuidFieldBuilder == null) {
                    // The message is built at call time. A null builder argument throws
                    // NullPointerException from the build() call.
                    this.field = value.build();
                    this.onChanged();
                } else {
                    this.uuidFieldBuilder.setMessage(value.build());
                }
                this.fieldTypeCase = 23;
                return this;
            }

            public Builder setNumberListValue(NumberListWrapper value) {
                if (this.numberListFieldBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.field = value;
                    this.onChanged();
                } else {
                    this.numberListFieldBuilder.setMessage(value);
                }
                this.fieldTypeCase = 22;
                return this;
            }

            public Builder clearLongValue() {
                if (this.fieldTypeCase == 12) {
                    this.fieldTypeCase = 0;
                    this.field = null;
                    this.onChanged();
                }
                return this;
            }

            public Timestamp.Builder getTimestampBuilder() {
                if (this.timestampFieldBuilder == null) {
                    if (this.fieldTypeCase != 16) {
                        // Same seeding as getStringSetBuilder, for case 16. An existing timestamp
                        // is carried over only if case 16 was active.
                        this.field = Timestamp.getDefaultInstance();
                    }
                    this.timestampFieldBuilder = new v_2<Timestamp, Timestamp.Builder, com.crittercism.pblf.k_2.a_2.e_2>((Timestamp) this.field, this.getParentForChildren(), attributeFieldAccessorTable);
                    this.field = null;
                }
                this.fieldTypeCase = 16;
                this.onChanged();
                return this.timestampFieldBuilder.getBuilder();
            }

            public UUIDWrapper.Builder getUuidBuilder() {
                if (this.uuidFieldBuilder == null) {
                    if (this.fieldTypeCase != 23) {
                        this.field = UUIDWrapper.getDefaultInstance();
                    }
                    this.uuidFieldBuilder = new v_2<UUIDWrapper, UUIDWrapper.Builder, UUIDOrBuilder>((UUIDWrapper) this.field, this.getParentForChildren(), attributeFieldAccessorTable);
                    this.field = null;
                }
                this.fieldTypeCase = 23;
                this.onChanged();
                return this.uuidFieldBuilder.getBuilder();
            }

            public Builder setStringBytesValue(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Validation runs before fieldTypeCase and field are assigned. If the bytes are
                // rejected, the builder keeps its previous case and value.
                ValueField.validateByteString(value);
                this.fieldTypeCase = 10;
                this.field = value;
                this.onChanged();
                return this;
            }

            public Builder setFloatValue(float value) {
                this.fieldTypeCase = 13;
                this.field = value;
                this.onChanged();
                return this;
            }

            @Override
            public AttributeListWrapperOrBuilder getAttributeListOrBuilder() {
                if (this.attributeListFieldBuilder == null) {
                    if (this.fieldTypeCase == 24) {
                        return (AttributeListWrapper) this.field;
                    }
                    return AttributeListWrapper.getDefaultInstance();
                } else {
                    if (this.fieldTypeCase == 24) {
                        return this.attributeListFieldBuilder.getMessageOrBuilder();
                    }
                    return AttributeListWrapper.getDefaultInstance();
                }
            }

            public Builder setStringListBuilderValue(StringListWrapper.StringListBuilder builderForValue) {
                if (this.stringListFieldBuilder == null) {
                    // Built at call time. The result, not the passed builder, is stored as case
                    // 21.
                    this.field = builderForValue.build();
                    this.onChanged();
                } else {
                    this.stringListFieldBuilder.setMessage(builderForValue.build());
                }
                this.fieldTypeCase = 21;
                return this;
            }

            public Builder setDoubleValue(double value) {
                this.fieldTypeCase = 14;
                this.field = value;
                this.onChanged();
                return this;
            }

            public Builder setDateTime(Timestamp value) {
                if (this.timestampFieldBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.field = value;
                    this.onChanged();
                } else {
                    this.timestampFieldBuilder.setMessage(value);
                }
                this.fieldTypeCase = 16;
                return this;
            }

            public Builder setUuid(UUIDWrapper value) {
                if (this.uuidFieldBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.field = value;
                    this.onChanged();
                } else {
                    this.uuidFieldBuilder.setMessage(value);
                }
                this.fieldTypeCase = 23;
                return this;
            }

            public Builder setNumberListBuilderValue(NumberListWrapper.Builder builderForValue) {
                if (this.numberListFieldBuilder == null) {
                    this.field = builderForValue.build();
                    this.onChanged();
                } else {
                    this.numberListFieldBuilder.setMessage(builderForValue.build());
                }
                this.fieldTypeCase = 22;
                return this;
            }

            public NumberSetWrapper.Builder getNumberSetBuilder() {
                if (this.numberSetFieldBuilder == null) {
                    if (this.fieldTypeCase != 20) {
                        this.field = NumberSetWrapper.getDefaultInstance();
                    }
                    this.numberSetFieldBuilder = new v_2<NumberSetWrapper, NumberSetWrapper.Builder, NumberSetOrBuilder>((NumberSetWrapper) this.field, this.getParentForChildren(), attributeFieldAccessorTable);
                    this.field = null;
                }
                this.fieldTypeCase = 20;
                this.onChanged();
                return this.numberSetFieldBuilder.getBuilder();
            }

            @Override
            public float getFloat() {
                if (this.fieldTypeCase == 13) {
                    return (Float) this.field;
                }
                return 0F;
            }

            public Builder setAttributeMapList(AttributeMapListWrapper.Builder value) {
                if (this.attributeMapListFieldBuilder == null) {
                    this.field = value.build();
                    this.onChanged();
                } else {
                    this.attributeMapListFieldBuilder.setMessage(value.build());
                }
                this.fieldTypeCase = 25;
                return this;
            }

            public Builder setAttributeMapListValue(AttributeMapListWrapper value) {
                if (this.attributeMapListFieldBuilder == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.field = value;
                    this.onChanged();
                } else {
                    this.attributeMapListFieldBuilder.setMessage(value);
                }
                this.fieldTypeCase = 25;
                return this;
            }

            public AttributeMapListWrapper.Builder getAttributeMapListBuilder() {
                if (this.attributeMapListFieldBuilder == null) {
                    if (this.fieldTypeCase != 25) {
                        this.field = AttributeMapListWrapper.getDefaultInstance();
                    }
                    this.attributeMapListFieldBuilder = new v_2<AttributeMapListWrapper, AttributeMapListWrapper.Builder, AttributeMapListOrBuilder>((AttributeMapListWrapper) this.field, this.getParentForChildren(), attributeFieldAccessorTable);
                    this.field = null;
                }
                this.fieldTypeCase = 25;
                this.onChanged();
                return this.attributeMapListFieldBuilder.getBuilder();
            }

            public Builder setBytesValue(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Validated before anything is stored, so a rejected value leaves the previous
                // case and value in place.
                ValueField.validateTextBytes(value);
                this.fieldTypeCase = 26;
                this.field = value;
                this.onChanged();
                return this;
            }

            public Builder clearIntValue() {
                if (this.fieldTypeCase == 11) {
                    this.fieldTypeCase = 0;
                    this.field = null;
                    this.onChanged();
                }
                return this;
            }

            /**
             * Stores the String as given under case 26, with no byte validation. Only
             * setBytesValue validates.
             */
            public Builder setBytesStringValue(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.fieldTypeCase = 26;
                this.field = value;
                this.onChanged();
                return this;
            }

            public StringListWrapper.StringListBuilder getStringListBuilder() {
                if (this.stringListFieldBuilder == null) {
                    if (this.fieldTypeCase != 21) {
                        this.field = StringListWrapper.getDefaultInstance();
                    }
                    this.stringListFieldBuilder = new v_2<StringListWrapper, StringListWrapper.StringListBuilder, StringListOrBuilder>((StringListWrapper) this.field, this.getParentForChildren(), attributeFieldAccessorTable);
                    this.field = null;
                }
                this.fieldTypeCase = 21;
                this.onChanged();
                return this.stringListFieldBuilder.getBuilder();
            }

            public AttributeListWrapper.Builder getAttributeListBuilder() {
                if (this.attributeListFieldBuilder == null) {
                    if (this.fieldTypeCase != 24) {
                        this.field = AttributeListWrapper.getDefaultInstance();
                    }
                    this.attributeListFieldBuilder = new v_2<AttributeListWrapper, AttributeListWrapper.Builder, AttributeListWrapperOrBuilder>((AttributeListWrapper) this.field, this.getParentForChildren(), attributeFieldAccessorTable);
                    this.field = null;
                }
                this.fieldTypeCase = 24;
                this.onChanged();
                return this.attributeListFieldBuilder.getBuilder();
            }

            @Override
            public ByteString getFieldBinary() {
                if (this.fieldTypeCase == 18) {
                    return (ByteString) this.field;
                }
                // Returns the shared empty ByteString, never null, when case 18 is not active.
                return ByteString.EMPTY;
            }

            public Builder clearFloatValue() {
                if (this.fieldTypeCase == 13) {
                    this.fieldTypeCase = 0;
                    this.field = null;
                    this.onChanged();
                }
                return this;
            }

            public Builder clearStringValue() {
                if (this.fieldTypeCase == 10) {
                    this.fieldTypeCase = 0;
                    this.field = null;
                    this.onChanged();
                }
                return this;
            }

            public Builder clearNumberListValue() {
                if (this.numberListFieldBuilder == null) {
                    if (this.fieldTypeCase == 22) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                        this.onChanged();
                    }
                } else {
                    if (this.fieldTypeCase == 22) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                    }
                    this.numberListFieldBuilder.clear();
                }
                return this;
            }

            public Builder clearNumberSetValue() {
                if (this.numberSetFieldBuilder == null) {
                    if (this.fieldTypeCase == 20) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                        this.onChanged();
                    }
                } else {
                    if (this.fieldTypeCase == 20) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                    }
                    this.numberSetFieldBuilder.clear();
                }
                return this;
            }

            public Builder clearFieldBinary() {
                if (this.fieldTypeCase == 18) {
                    this.fieldTypeCase = 0;
                    this.field = null;
                    this.onChanged();
                }
                return this;
            }

            public Builder clearBoolValue() {
                if (this.fieldTypeCase == 15) {
                    this.fieldTypeCase = 0;
                    this.field = null;
                    this.onChanged();
                }
                return this;
            }

            public Builder clearDateTime() {
                if (this.timestampFieldBuilder == null) {
                    if (this.fieldTypeCase == 16) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                        this.onChanged();
                    }
                } else {
                    if (this.fieldTypeCase == 16) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                    }
                    this.timestampFieldBuilder.clear();
                }
                return this;
            }

            public Builder clearAttributeMapListValue() {
                if (this.attributeMapListFieldBuilder == null) {
                    if (this.fieldTypeCase == 25) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                        this.onChanged();
                    }
                } else {
                    if (this.fieldTypeCase == 25) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                    }
                    this.attributeMapListFieldBuilder.clear();
                }
                return this;
            }

            public Builder clearStringSetValue() {
                if (this.stringSetBuilder_ == null) {
                    if (this.fieldTypeCase == 19) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                        this.onChanged();
                    }
                } else {
                    if (this.fieldTypeCase == 19) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                    }
                    this.stringSetBuilder_.clear();
                }
                return this;
            }

            public Builder clearReserved17Value() {
                // Case 17 is cleared only when it is the active one. Any other active value is
                // kept.
                if (this.fieldTypeCase == 17) {
                    this.fieldTypeCase = 0;
                    this.field = null;
                    this.onChanged();
                }
                return this;
            }

            public Builder clearAttributeListValue() {
                if (this.attributeListFieldBuilder == null) {
                    if (this.fieldTypeCase == 24) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                        this.onChanged();
                    }
                } else {
                    if (this.fieldTypeCase == 24) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                    }
                    this.attributeListFieldBuilder.clear();
                }
                return this;
            }

            @Override
            public StringSetWrapper getStringSet() {
                if (this.stringSetBuilder_ == null) {
                    if (this.fieldTypeCase == 19) {
                        return (StringSetWrapper) this.field;
                    }
                    return StringSetWrapper.getDefaultInstance();
                } else {
                    if (this.fieldTypeCase == 19) {
                        return this.stringSetBuilder_.getMessage();
                    }
                    return StringSetWrapper.getDefaultInstance();
                }
            }

            public Builder mergeStringSet(StringSetWrapper value) {
                if (this.stringSetBuilder_ == null) {
                    // This is a reference comparison with the shared default instance. A field
                    // that is that instance, or belongs to another case, is replaced by value
                    // instead of merged.
                    if (this.fieldTypeCase == 19 && this.field != StringSetWrapper.getDefaultInstance()) {
                        // The merge goes into a new builder copied from the current set, and
                        // buildPartial keeps it unchecked. The stored message in field is not
                        // mutated; field is reassigned.
                        this.field = StringSetWrapper.newBuilder((StringSetWrapper) this.field)
                                .mergeFrom(value).buildPartial();
                    } else {
                        this.field = value;
                    }
                    this.onChanged();
                } else {
                    // With a field builder in place, only an active case 19 merges. Otherwise the
                    // builder's content is overwritten with value.
                    if (this.fieldTypeCase == 19) {
                        this.stringSetBuilder_.mergeFrom(value);
                    } else {
                        this.stringSetBuilder_.setMessage(value);
                    }
                }
                this.fieldTypeCase = 19;
                return this;
            }

            public Builder mergeNumberSet(NumberSetWrapper value) {
                if (this.numberSetFieldBuilder == null) {
                    if (this.fieldTypeCase == 20 && this.field != NumberSetWrapper.getDefaultInstance()) {
                        // The merge is built into a new message and assigned to field, so the
                        // previously stored number set object is left unchanged.
                        this.field = NumberSetWrapper.newBuilder((NumberSetWrapper) this.field)
                                .mergeFrom(value).buildPartial();
                    } else {
                        this.field = value;
                    }
                    this.onChanged();
                } else {
                    if (this.fieldTypeCase == 20) {
                        this.numberSetFieldBuilder.mergeFrom(value);
                    } else {
                        this.numberSetFieldBuilder.setMessage(value);
                    }
                }
                this.fieldTypeCase = 20;
                return this;
            }

            @Override
            public String getString() {
                // Same scheme as getText but for case 10. Any other active case yields "", and the
                // result is never null.
                Object ref = "";
                if (this.fieldTypeCase == 10) {
                    ref = this.field;
                }
                // Under case 10, field holds a String (setStringValue) or a ByteString
                // (setStringBytesValue). Only the ByteString form gets here, and it is converted
                // once and cached.
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (this.fieldTypeCase == 10) {
                        this.field = s;
                    }
                    return s;
                }
                return (String) ref;
            }

            public Builder clearFieldTypeCase() {
                // Resets to case 0 unconditionally and calls onChanged even if nothing was set.
                // Existing field builders are not cleared, but every getter ignores them while the
                // case is 0.
                this.fieldTypeCase = 0;
                this.field = null;
                this.onChanged();
                return this;
            }

            public Builder clearUuidValue() {
                if (this.uuidFieldBuilder == null) {
                    if (this.fieldTypeCase == 23) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                        this.onChanged();
                    }
                } else {
                    if (this.fieldTypeCase == 23) {
                        this.fieldTypeCase = 0;
                        this.field = null;
                    }
                    this.uuidFieldBuilder.clear();
                }
                return this;
            }

            public Builder setDateTime(Timestamp.Builder value) {
                if (this.timestampFieldBuilder == null) {
                    this.field = value.build();
                    this.onChanged();
                } else {
                    this.timestampFieldBuilder.setMessage(value.build());
                }
                this.fieldTypeCase = 16;
                return this;
            }

            public Builder clearBytesBinary() {
                if (this.fieldTypeCase == 26) {
                    this.fieldTypeCase = 0;
                    this.field = null;
                    this.onChanged();
                }
                return this;
            }
        }
    }
}
