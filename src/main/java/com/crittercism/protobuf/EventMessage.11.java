package com.crittercism.protobuf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * EventMessage holds the shared descriptors and field accessor tables, the read-only views of each
 * message, and the message classes themselves.
 */
public final class EventMessage {
    public static final com.crittercism.pblf.l_2.b_2 eventDescriptor;
    public static final u_2.g_2 eventFieldAccessorTable2;
    public static final u_2.g_2 eventFieldAccessorTable3;
    public static final com.crittercism.pblf.l_2.b_2 attributeDescriptor;
    public static final u_2.g_2 attributeFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 valueFieldDescriptor;
    public static final com.crittercism.pblf.l_2.b_2 eventDescriptor3;
    public static final u_2.g_2 ATTRIBUTE_FIELD_ACCESSOR_TABLE;
    public static final com.crittercism.pblf.l_2.b_2 TIMESTAMP_DESCRIPTOR;
    public static final u_2.g_2 TIMESTAMP_FIELD_ACCESSOR_TABLE;
    public static final u_2.g_2 AttributeMapAccessorTable;
    public static final u_2.g_2 OperationAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 TimestampDescriptor;
    public static final u_2.g_2 timestampFieldAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 AttributeMapEntryDescriptor;
    public static final com.crittercism.pblf.l_2.b_2 NUMBER_LIST_DESCRIPTOR;
    public static final u_2.g_2 attributeListFieldAccessorTable;
    public static final u_2.g_2 EventListAccessorTable;
    public static final com.crittercism.pblf.l_2.b_2 EVENT_LIST_DESCRIPTOR;
    public static final u_2.g_2 EVENT_LIST_FIELD_ACCESSOR_TABLE;
    public static final com.crittercism.pblf.l_2.b_2 eventField13;
    public static final u_2.g_2 attributeMapFieldAccessorTable;
    public static final u_2.g_2 eventFieldAccessorTable;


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

    public interface AttributeListWrapperOrBuilder extends com.crittercism.pblf.m_2 {
        int getAttributeCount();

        List<AttributeList> getAttributeList();

        AttributeListOrBuilder getAttributeOrBuilder(int index);

        List<? extends AttributeListOrBuilder> getAttributeOrBuilderList();

        AttributeList getValue(int index);
    }

    public interface NumberSetOrBuilder extends com.crittercism.pblf.m_2 {
        int getAttributeCount();

        List<Long> getAttributeList();

        long getValue(int index);
    }

    public interface StringSetOrBuilder extends com.crittercism.pblf.m_2 {
        int getAttributeCount();

        List<String> getAttributeList();

        String getValue(int index);

        com.crittercism.pblf.h_2 getValueBytes(int index);
    }

    public interface UUIDOrBuilder extends com.crittercism.pblf.m_2 {
        long getMostSignificantBits();

        long getLeastSignificantBits();
    }

    public interface LongListOrBuilder extends com.crittercism.pblf.m_2 {
        int getAttributeCount();

        List<Long> getAttributeList();

        long getValue(int index);
    }

    public interface StringListOrBuilder extends com.crittercism.pblf.m_2 {
        int getAttributeCount();

        List<String> getAttributeList();

        String getValue(int index);

        com.crittercism.pblf.h_2 getValueBytes(int index);
    }

    /**
     * ValueField holds at most one value of one type. valueCase records the field number (10 to
     * 26) whose value is stored in value, and 0 means no value is set.
     */
    public static final class ValueField extends u_2 implements ValueFieldOrBuilder {
        public static final int STRING_VALUE_FIELD_NUMBER = 10;
        public static final int INT_VALUE_FIELD_NUMBER = 11;
        public static final int LONG_VALUE_FIELD_NUMBER = 12;
        public static final int FLOAT_VALUE_FIELD_NUMBER = 13;
        public static final int DOUBLE_VALUE_FIELD_NUMBER = 14;
        public static final int BOOL_VALUE_FIELD_NUMBER = 15;
        public static final int TIMESTAMP_VALUE_FIELD_NUMBER = 16;
        public static final ValueField DEFAULT_INSTANCE = new ValueField();
        public static final t_2.b_2<ValueField> PARSER = new h0_2() {
            @Override
            public final Object e(l0_2 input, r0_2 extensionRegistry) throws w_2 {
                return new ValueField(input, extensionRegistry, (byte) 0);
            }
        };
        /**
         * Stays 0 until a tag is parsed or a builder copies a case in. Any later value tag
         * replaces both valueCase and value, so the last one read wins.
         */
        public int valueCase = 0;
        public byte memoizedIsInitialized = -1;
        public Object value;

        /**
         * buildPartial uses these two setters. It writes the value first and the case last.
         */
        public static int setFieldTypeCase(ValueField field, int valueCase) {
            field.valueCase = valueCase;
            return valueCase;
        }

        public static Object getFieldType(ValueField field) {
            return field.value;
        }

        public static Object setFieldType(ValueField field, Object value) {
            field.value = value;
            return value;
        }

        /**
         * Each has* check compares against the field number the parser stores. For example, 24 is
         * stored for tag 194 = (24 << 3) | 2.
         */
        @Override
        public final boolean hasAttributeListWrapper() {
            return this.valueCase == 24;
        }

        @Override
        public final boolean hasNumberList() {
            return this.valueCase == 22;
        }

        @Override
        public final FieldTypeCase getFieldTypeCase() {
            return FieldTypeCase.forNumber(this.valueCase);
        }

        public static void validateByteString(com.crittercism.pblf.h_2 bytes) throws IllegalArgumentException {
            g0_2.o(bytes);
        }

        public static void checkByteString(com.crittercism.pblf.h_2 bytes) throws IllegalArgumentException {
            g0_2.o(bytes);
        }

        public static boolean useFieldBuilders() {
            return false;
        }

        public static b0_2 getUnknownFieldsOf(ValueField field) {
            return field.f;
        }

        public static t_2.b_2 getParser() {
            return PARSER;
        }

        // Tags are (field number << 3) | wire type.
        public ValueField(l0_2 input, r0_2 extensionRegistry) throws w_2 {
            this();
            // A null registry fails here, before any input is consumed.
            Objects.requireNonNull(extensionRegistry);
            // Unknown tags are collected here and attached as f, whether parsing ends normally or
            // with an error.
            b0_2.a_2 unknownFields = b0_2.j();
            int done = 0;
            // Each handled tag uses continue, which jumps straight to the next loop pass and skips
            // done = 1. Only a break out of the switch (tag 0, or r1 returning false) ends the
            // loop.
            while (done == 0) {
                try {
                    try {
                        int tag = input.a();
                        // These builders are declared inside the loop, so they start as null for
                        // every tag. One becomes non-null only when an earlier tag already set the
                        // same case.
                        AttributeMapListWrapper.Builder attributeMapListBuilder = null;
                        AttributeListWrapper.Builder attributeListBuilder = null;
                        UUIDWrapper.Builder uuidBuilder = null;
                        NumberListWrapper.Builder numberListBuilder = null;
                        StringListWrapper.StringListBuilder stringListBuilder = null;
                        NumberSetWrapper.Builder numberSetBuilder = null;
                        StringSetWrapper.Builder stringSetBuilder = null;
                        Timestamp.b_2 timestampBuilder = null;
                        switch (tag) {
                            // Tag 0 ends parsing.
                            case 0:
                                break;
                            // 82 = (10 << 3) | 2, a length-delimited field, stored as a String.
                            case 82: {
                                String text = input.A();
                                this.valueCase = 10;
                                this.value = text;
                                continue;
                            }
                            // 88 = (11 << 3) | 0, a varint.
                            case 88:
                                this.valueCase = 11;
                                this.value = input.v();
                                continue;
                            // 96 = (12 << 3) | 0, a varint.
                            case 96:
                                this.valueCase = 12;
                                this.value = input.u();
                                continue;
                            // 109 = (13 << 3) | 5, a 32-bit fixed-width field.
                            case 109:
                                this.valueCase = 13;
                                this.value = input.p();
                                continue;
                            // 113 = (14 << 3) | 1, a 64-bit fixed-width field.
                            case 113:
                                this.valueCase = 14;
                                this.value = input.n();
                                continue;
                            // 120 = (15 << 3) | 0, a varint.
                            case 120:
                                this.valueCase = 15;
                                this.value = input.y();
                                continue;
                            // 130 = (16 << 3) | 2. If a timestamp is already held, the new one is
                            // merged into it instead of replacing it. valueCase is set only after
                            // the read succeeds, so a failed read leaves the previous case
                            // unchanged.
                            case 130:
                                if (this.valueCase == 16) {
                                    timestampBuilder = ((Timestamp) this.value).toBuilder();
                                }

                                this.value = input.d(Timestamp.f2(), extensionRegistry);
                                if (timestampBuilder != null) {
                                    timestampBuilder.U2((Timestamp) this.value);
                                    this.value = timestampBuilder.buildPartial();
                                }

                                this.valueCase = 16;
                                continue;
                            // 138 = (17 << 3) | 2 and 146 = (18 << 3) | 2. Both are read the same
                            // way but kept under separate cases. These are the cases that
                            // setRawBytesValue and setBytesValue set.
                            case 138:
                                this.valueCase = 17;
                                this.value = input.B();
                                continue;
                            case 146:
                                this.valueCase = 18;
                                this.value = input.B();
                                continue;
                            // Tags 154, 162, 170, 178, 186, 194 and 202 are (19 to 25 << 3) | 2.
                            // Each follows the timestamp pattern: merge into a value of the same
                            // case, replace a value of any other case.
                            case 154:
                                if (this.valueCase == 19) {
                                    stringSetBuilder = ((StringSetWrapper) this.value).toBuilder();
                                }

                                this.value = input.d(StringSetWrapper.parser(), extensionRegistry);
                                if (stringSetBuilder != null) {
                                    stringSetBuilder.mergeFrom((StringSetWrapper) this.value);
                                    this.value = stringSetBuilder.buildPartial();
                                }

                                this.valueCase = 19;
                                continue;
                            case 162:
                                if (this.valueCase == 20) {
                                    numberSetBuilder = ((NumberSetWrapper) this.value).toBuilder();
                                }

                                this.value = input.d(NumberSetWrapper.parser(), extensionRegistry);
                                if (numberSetBuilder != null) {
                                    numberSetBuilder.mergeFrom((NumberSetWrapper) this.value);
                                    this.value = numberSetBuilder.buildPartial();
                                }

                                this.valueCase = 20;
                                continue;
                            case 170:
                                if (this.valueCase == 21) {
                                    stringListBuilder = ((StringListWrapper) this.value).toBuilder();
                                }

                                this.value = input.d(StringListWrapper.parser(), extensionRegistry);
                                if (stringListBuilder != null) {
                                    stringListBuilder.mergeFrom((StringListWrapper) this.value);
                                    this.value = stringListBuilder.buildPartial();
                                }

                                this.valueCase = 21;
                                continue;
                            case 178:
                                if (this.valueCase == 22) {
                                    numberListBuilder = ((NumberListWrapper) this.value).toBuilder();
                                }

                                this.value = input.d(NumberListWrapper.parser(), extensionRegistry);
                                if (numberListBuilder != null) {
                                    numberListBuilder.mergeFrom((NumberListWrapper) this.value);
                                    this.value = numberListBuilder.buildPartial();
                                }

                                this.valueCase = 22;
                                continue;
                            case 186:
                                if (this.valueCase == 23) {
                                    uuidBuilder = ((UUIDWrapper) this.value).toBuilder();
                                }

                                this.value = input.d(UUIDWrapper.parser(), extensionRegistry);
                                if (uuidBuilder != null) {
                                    uuidBuilder.mergeFrom((UUIDWrapper) this.value);
                                    this.value = uuidBuilder.buildPartial();
                                }

                                this.valueCase = 23;
                                continue;
                            case 194:
                                if (this.valueCase == 24) {
                                    attributeListBuilder = ((AttributeListWrapper) this.value).toBuilder();
                                }

                                this.value = input.d(AttributeListWrapper.parser(), extensionRegistry);
                                if (attributeListBuilder != null) {
                                    attributeListBuilder.mergeFrom((AttributeListWrapper) this.value);
                                    this.value = attributeListBuilder.buildPartial();
                                }

                                this.valueCase = 24;
                                continue;
                            case 202:
                                if (this.valueCase == 25) {
                                    attributeMapListBuilder = ((AttributeMapListWrapper) this.value).toBuilder();
                                }

                                this.value = input.d(AttributeMapListWrapper.parser(), extensionRegistry);
                                if (attributeMapListBuilder != null) {
                                    attributeMapListBuilder.mergeFrom((AttributeMapListWrapper) this.value);
                                    this.value = attributeMapListBuilder.buildPartial();
                                }

                                this.valueCase = 25;
                                continue;
                            // 210 = (26 << 3) | 2. This is a string like case 10, but under its
                            // own case 26, which is the one getTextBytes reads.
                            case 210: {
                                String text = input.A();
                                this.valueCase = 26;
                                this.value = text;
                                continue;
                            }
                            default:
                                // r1 decides whether an unrecognised tag is consumed. A false
                                // result ends parsing, the same as tag 0.
                                if (!this.r1(input, unknownFields, extensionRegistry, tag)) {
                                    break;
                                }
                                continue;
                        }
                        done = 1;
                    } catch (w_2 exception) {
                        exception.b = this;
                        throw exception;
                    } catch (IOException exception) {
                        w_2 wrapped = new w_2(exception);
                        wrapped.b = this;
                        throw wrapped;
                    }
                } catch (Throwable throwable) {
                    this.f = unknownFields.X0();
                    this.E1();
                    throw throwable;
                }
            }
            this.f = unknownFields.X0();
            this.E1();
        }

        public static ValueField getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
            return EventMessage.getValueFieldDescriptor();
        }

        /**
         * Builders always start from the default instance.
         */
        public static ValueField.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default, so the result contains only what mergeValueField takes from
         * field.
         */
        public static ValueField.Builder newBuilder(ValueField field) {
            return DEFAULT_INSTANCE.toBuilder().mergeValueField(field);
        }

        /**
         * All parseFrom overloads delegate to PARSER and report malformed input as w_2.
         */
        public static ValueField parseFrom(com.crittercism.pblf.h_2 data) throws w_2 {
            return PARSER.B(data);
        }

        public static ValueField parseFrom(com.crittercism.pblf.h_2 data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.d(data, extensionRegistry);
        }

        public static ValueField parseFrom(ByteBuffer data) throws w_2 {
            return PARSER.g(data);
        }

        public static ValueField parseFrom(ByteBuffer data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.l(data, extensionRegistry);
        }

        public static ValueField parseFrom(byte[] data) throws w_2 {
            return PARSER.k(data);
        }

        public static ValueField parseFrom(byte[] data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.i(data, extensionRegistry);
        }

        public static t_2.b_2<ValueField> parser() {
            return PARSER;
        }

        @Override
        public final boolean hasAttributeMapList() {
            return this.valueCase == 25;
        }

        @Override
        public final boolean hasDeprecatedFieldStringSet() {
            return this.valueCase == 19;
        }

        @Override
        public final boolean hasDateTime() {
            return this.valueCase == 16;
        }

        @Override
        public final b0_2 K0() {
            return this.f;
        }

        @Override
        public final boolean hasNumberSet() {
            return this.valueCase == 20;
        }

        @Override
        public final ValueField getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final ValueField.Builder newBuilderForType() {
            return newBuilder();
        }

        public final com.crittercism.pblf.g_2.a_2 newBuilderForTypeView() {
            return this.newBuilderForType();
        }

        @Override
        public final boolean hasStringList() {
            return this.valueCase == 21;
        }

        @Override
        public final boolean hasUuid() {
            return this.valueCase == 23;
        }

        @Override
        public final t_2.b_2<ValueField> r() {
            return PARSER;
        }

        @Override
        public final com.crittercism.pblf.f_2.a_2 w1(u_2.c_2 parent) {
            return new ValueField.Builder(parent, (byte) 0);
        }

        /**
         * Mirrors ValueField: fieldTypeCase and field play the roles of valueCase and value. For
         * message-typed cases, once the matching v_2 builder exists, it holds the current value
         * and field is not read for that case.
         */
        public static final class Builder extends u_2.b_2 implements ValueFieldOrBuilder {
            public Object field;
            public v_2<Timestamp, Timestamp.b_2, com.crittercism.pblf.k_2.a_2.e_2> timestampFieldBuilder;
            public v_2<StringSetWrapper, StringSetWrapper.Builder, StringSetOrBuilder> stringSetBuilder_;
            public v_2<NumberSetWrapper, NumberSetWrapper.Builder, NumberSetOrBuilder> numberSetFieldBuilder;
            public v_2<StringListWrapper, StringListWrapper.StringListBuilder, StringListOrBuilder>
                    stringListFieldBuilder;
            public v_2<NumberListWrapper, NumberListWrapper.Builder, LongListOrBuilder> numberListFieldBuilder;
            public v_2<UUIDWrapper, UUIDWrapper.Builder, UUIDOrBuilder> uuidFieldBuilder;
            public v_2<AttributeListWrapper, AttributeListWrapper.Builder, AttributeListWrapperOrBuilder>
                    attributeListFieldBuilder;
            public v_2<AttributeMapListWrapper, AttributeMapListWrapper.Builder, AttributeMapListOrBuilder>
                    attributeMapListFieldBuilder;
            public int fieldTypeCase = 0;

            public Builder(byte unused) {
                this();
            }

            @Override
            public final AttributeMapListWrapper getAttributeMapList() {
                // Never returns null. When another case is active, the default instance is
                // returned.
                if (this.attributeMapListFieldBuilder == null) {
                    if (this.fieldTypeCase == 25) {
                        return (AttributeMapListWrapper) this.field;
                    }
                    return AttributeMapListWrapper.getDefaultInstance();
                }
                if (this.fieldTypeCase == 25) {
                    return this.attributeMapListFieldBuilder.p();
                }
                return AttributeMapListWrapper.getDefaultInstance();
            }

            /**
             * On a parse error, the partial message from the exception is merged into this builder
             * before the rethrow, so the builder keeps everything read up to the error.
             */
            @Override
            public final Builder H1(l0_2 input, r0_2 extensionRegistry) throws IOException {
                ValueField unfinished = null;
                ValueField parsed;
                try {
                    try {
                        parsed = (ValueField) ValueField.getParser().e(input, extensionRegistry);
                    } catch (w_2 exception) {
                        unfinished = (ValueField) exception.b;
                        throw exception.a();
                    }
                } catch (Throwable throwable) {
                    if (unfinished != null) {
                        this.mergeValueField(unfinished);
                    }
                    throw throwable;
                }

                // The parsed result is merged into the current contents, not swapped in.
                if (parsed != null) {
                    this.mergeValueField(parsed);
                }

                return this;
            }

            @Override
            public final com.crittercism.pblf.h_2 getDeprecatedFieldByte() {
                // Returns the h_2.e default when case 17 is not active.
                return this.fieldTypeCase == 17 ?
                   (com.crittercism.pblf.h_2) this.field : com.crittercism.pblf.h_2.e;
            }

            /**
             * Null is rejected before any state changes. This sets case 18, while setRawBytesValue
             * sets case 17.
             */
            public final Builder setBytesValue(com.crittercism.pblf.h_2 bytes) {
                Objects.requireNonNull(bytes);
                this.fieldTypeCase = 18;
                this.field = bytes;
                this.w2();
                return this;
            }

            public final Builder setRawBytesValue(com.crittercism.pblf.h_2 bytes) {
                Objects.requireNonNull(bytes);
                this.fieldTypeCase = 17;
                this.field = bytes;
                this.w2();
                return this;
            }

            /**
             * Unlike buildPartial, this throws through e0_2.a_2.x1 when the result is not
             * initialized.
             */
            @Override
            public final ValueField build() {
                ValueField result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw e0_2.a_2.x1(result);
                }
                return result;
            }

            /**
             * For case 26, field can hold a String or an h_2. The first call converts the String
             * and stores the bytes back. For example, after tag 210 is parsed, field holds a
             * String; the first call replaces it with an h_2, and later calls return that same
             * object.
             */
            @Override
            public final com.crittercism.pblf.h_2 getTextBytes() {
                Object text;
                if (this.fieldTypeCase == 26) {
                    text = this.field;
                } else {
                    // For any other case, the default is converted but not stored, so the active
                    // case's field is left as it is.
                    text = "";
                }

                if (text instanceof String) {
                    com.crittercism.pblf.h_2 bytes = com.crittercism.pblf.h_2.q((String) text);
                    if (this.fieldTypeCase == 26) {
                        this.field = bytes;
                    }

                    return bytes;
                } else {
                    return (com.crittercism.pblf.h_2) text;
                }
            }

            @Override
            public final ValueField buildPartial() {
                // Only the branch for the current fieldTypeCase runs. Case 0 copies no value.
                ValueField result = new ValueField(this, (byte) 0);
                if (this.fieldTypeCase == 10) {
                    ValueField.setFieldType(result, this.field);
                }

                if (this.fieldTypeCase == 11) {
                    ValueField.setFieldType(result, this.field);
                }

                if (this.fieldTypeCase == 12) {
                    ValueField.setFieldType(result, this.field);
                }

                if (this.fieldTypeCase == 13) {
                    ValueField.setFieldType(result, this.field);
                }

                if (this.fieldTypeCase == 14) {
                    ValueField.setFieldType(result, this.field);
                }

                if (this.fieldTypeCase == 15) {
                    ValueField.setFieldType(result, this.field);
                }

                // When a nested builder exists, its result takes precedence over field.
                if (this.fieldTypeCase == 16) {
                    if (this.timestampFieldBuilder == null) {
                        ValueField.setFieldType(result, this.field);
                    } else {
                        ValueField.setFieldType(result, this.timestampFieldBuilder.q());
                    }
                }

                if (this.fieldTypeCase == 17) {
                    ValueField.setFieldType(result, this.field);
                }

                if (this.fieldTypeCase == 18) {
                    ValueField.setFieldType(result, this.field);
                }

                if (this.fieldTypeCase == 19) {
                    if (this.stringSetBuilder_ == null) {
                        ValueField.setFieldType(result, this.field);
                    } else {
                        ValueField.setFieldType(result, this.stringSetBuilder_.q());
                    }
                }

                if (this.fieldTypeCase == 20) {
                    if (this.numberSetFieldBuilder == null) {
                        ValueField.setFieldType(result, this.field);
                    } else {
                        ValueField.setFieldType(result, this.numberSetFieldBuilder.q());
                    }
                }

                if (this.fieldTypeCase == 21) {
                    if (this.stringListFieldBuilder == null) {
                        ValueField.setFieldType(result, this.field);
                    } else {
                        ValueField.setFieldType(result, this.stringListFieldBuilder.q());
                    }
                }

                if (this.fieldTypeCase == 22) {
                    if (this.numberListFieldBuilder == null) {
                        ValueField.setFieldType(result, this.field);
                    } else {
                        ValueField.setFieldType(result, this.numberListFieldBuilder.q());
                    }
                }

                if (this.fieldTypeCase == 23) {
                    if (this.uuidFieldBuilder == null) {
                        ValueField.setFieldType(result, this.field);
                    } else {
                        ValueField.setFieldType(result, this.uuidFieldBuilder.q());
                    }
                }

                if (this.fieldTypeCase == 24) {
                    if (this.attributeListFieldBuilder == null) {
                        ValueField.setFieldType(result, this.field);
                    } else {
                        ValueField.setFieldType(result, this.attributeListFieldBuilder.q());
                    }
                }

                if (this.fieldTypeCase == 25) {
                    if (this.attributeMapListFieldBuilder == null) {
                        ValueField.setFieldType(result, this.field);
                    } else {
                        ValueField.setFieldType(result, this.attributeMapListFieldBuilder.q());
                    }
                }

                if (this.fieldTypeCase == 26) {
                    ValueField.setFieldType(result, this.field);
                }

                // The case is copied after the value and before u2() is called.
                ValueField.setFieldTypeCase(result, this.fieldTypeCase);
                this.u2();
                return result;
            }

            /**
             * builder.build() runs before any state changes, so if it throws, this builder is left
             * as it was. The case is set to 20 on both branches.
             */
            public final Builder setNumberSet(NumberSetWrapper.Builder builder) {
                if (this.numberSetFieldBuilder == null) {
                    this.field = builder.build();
                    this.w2();
                } else {
                    this.numberSetFieldBuilder.n(builder.build());
                }

                this.fieldTypeCase = 20;
                return this;
            }

            /**
             * Null is rejected only on the branch without a nested builder. Otherwise the value
             * goes to numberSetFieldBuilder.
             */
            public final Builder setNumberSet(NumberSetWrapper numberSet) {
                if (this.numberSetFieldBuilder == null) {
                    Objects.requireNonNull(numberSet);
                    this.field = numberSet;
                    this.w2();
                } else {
                    this.numberSetFieldBuilder.n(numberSet);
                }

                this.fieldTypeCase = 20;
                return this;
            }

            /**
             * Same pattern as setNumberSet, for case 19.
             */
            public final Builder setStringSet(StringSetWrapper.Builder builder) {
                if (this.stringSetBuilder_ == null) {
                    this.field = builder.build();
                    this.w2();
                } else {
                    this.stringSetBuilder_.n(builder.build());
                }

                this.fieldTypeCase = 19;
                return this;
            }

            public final Builder setStringSet(StringSetWrapper stringSet) {
                if (this.stringSetBuilder_ == null) {
                    Objects.requireNonNull(stringSet);
                    this.field = stringSet;
                    this.w2();
                } else {
                    this.stringSetBuilder_.n(stringSet);
                }

                this.fieldTypeCase = 19;
                return this;
            }

            /**
             * After the superclass reset, this clears the value back to case 0 with field set to
             * null.
             */
            @Override
            public final Builder A1() {
                super.q2_3();
                this.fieldTypeCase = 0;
                this.field = null;
                return this;
            }

            /**
             * Same pattern as setNumberSet, for case 24.
             */
            public final Builder setAttributeList(AttributeListWrapper.Builder builder) {
                if (this.attributeListFieldBuilder == null) {
                    this.field = builder.build();
                    this.w2();
                } else {
                    this.attributeListFieldBuilder.n(builder.build());
                }

                this.fieldTypeCase = 24;
                return this;
            }

            public final Builder setAttributeList(AttributeListWrapper attributeList) {
                if (this.attributeListFieldBuilder == null) {
                    Objects.requireNonNull(attributeList);
                    this.field = attributeList;
                    this.w2();
                } else {
                    this.attributeListFieldBuilder.n(attributeList);
                }

                this.fieldTypeCase = 24;
                return this;
            }
        }
    }

}
