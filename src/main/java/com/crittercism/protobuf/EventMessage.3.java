package com.crittercism.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class EventMessage {
    public static Descriptors.FileDescriptor fileDescriptor;
    public static final u_2.g_2 eventFieldAccessorTable3;
    public static final u_2.g_2 eventFieldAccessorTable2;

    public static final Descriptors.Descriptor eventDescriptor;
    
    public static final u_2.g_2 eventFieldAccessorTable;
    public static final Descriptors.Descriptor eventDescriptor2;
    public static final Descriptors.Descriptor eventDescriptor3;
    public static final u_2.g_2 ATTRIBUTE_FIELD_ACCESSOR_TABLE;
    public static final u_2.g_2 STRING_LIST_WRAPPER_FIELD_ACCESSOR_TABLE;
    public static final Descriptors.Descriptor attributeDescriptor;
    public static final Descriptors.Descriptor valueFieldDescriptor;
    public static final u_2.g_2 TIMESTAMP_FIELD_ACCESSOR_TABLE;
    public static final Descriptors.Descriptor TIMESTAMP_DESCRIPTOR;
    public static final u_2.g_2 EVENT_LIST_FIELD_ACCESSOR_TABLE;
    public static final Descriptors.Descriptor timestampDescriptor;
    public static final u_2.g_2 timestampFieldAccessorTable;

    public static final Descriptors.Descriptor AttributeMapEntryDescriptor;
    public static final Descriptors.Descriptor stringValueDescriptor;
    public static final u_2.g_2 attributeMapFieldAccessorTable;

    public interface EventListOrBuilder extends MessageOrBuilder {
        EventOrBuilder getEventOrBuilder(int index);
        List<Event> getEventList();
        Event getEvent(int index);
        List<? extends EventOrBuilder> getEventOrBuilderList();
        int getEventCount();
    }
    public interface EventOrBuilder extends MessageOrBuilder {
        Event.ExtensionCase getExtensionCase();
        boolean hasEntity();
        boolean containsAttribute(String key);
        com.crittercism.pblf.k_2.a_2.e_2 getTimestampOrBuilder();
        EventExtension getEventExtension();
        String getType();
        int getAttributeCount2();
        OperationOrBuilder getEntityExtensionOrBuilder();
        ByteString getTypeBytes();
        EventExtensionOrBuilder getEventExtensionOrBuilder();
        boolean hasEventExtension();
        EntityExtension getEntityExtension();
        Timestamp getTimestamp();
        ValueField getAttribute(String key);
        @Deprecated Map<String, ValueField> getAttributes();
        Map<String, ValueField> getAttributeMap();
        ValueField getAttributeOrDefault(String key, ValueField defaultValue);
        boolean hasTimestamp();
    }
    public interface OperationOrBuilder extends MessageOrBuilder {
        int getOperationValue();
        OperationType getOperationType();
    }
    public interface AttributeOrBuilder extends MessageOrBuilder {
        ValueFieldOrBuilder getValueOrBuilder();
        ByteString getNameBytes();
        String getName();
        ValueField getValue();
        boolean hasValue();
    }
    public interface AttributeListOrBuilder extends MessageOrBuilder {
        int getAttributeCount();
        List<Attribute> getAttributeList();
        AttributeOrBuilder getAttributeOrBuilder(int index);
        List<? extends AttributeOrBuilder> getAttributeOrBuilderList();
        Attribute getValue(int index);
    }
    public interface LongListOrBuilder extends MessageOrBuilder {
        int getAttributeCount();
        List<Long> getAttributeList();
        long getValue(int index);
    }
    public interface AttributeMapOrBuilder extends MessageOrBuilder {
        boolean containsAttribute(String key);
        ValueField getAttribute(String key);
        @Deprecated Map<String, ValueField> getAttributes();
        Map<String, ValueField> getAttributeMap();
        ValueField getAttributeOrDefault(String key, ValueField defaultValue);
        int getAttributeCount2();
    }
    public static final class EntityExtension extends u_2 implements OperationOrBuilder {
        public EntityExtension(u_2.b_2<?> builder) {
            super(builder);
        }

        private EntityExtension() {
            type_ = 0;
        }

        @Override
        public UnknownFieldSet K0() {
            return f;
        }

        /**
         * Parses one EntityExtension from the wire. Reading stops at tag 0 (end of input) or when
         * the unknown-field reader returns false.
         */
        public EntityExtension(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(registry);
            boolean done = false;

            // Collects fields this message does not define, so they are written out again
            // unchanged by R.
            UnknownFieldSet.Builder unknownMessage = UnknownFieldSet.j();
            try {
                while (!done) {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 with varint wire type ((1 << 3) | 0). It must agree
                        // with TYPE_FIELD_NUMBER and the output.G(1, ...) call in R.
                        case 8:
                            // The raw number is kept even when it matches no OperationType
                            // constant. getOperationType reports such values as UNRECOGNIZED.
                            type_ = input.D();
                            break;
                        default:
                            if (!r1(input, unknownMessage, registry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read message to the exception, so a caller such as
                // Builder.H1 can recover the fields read before the failure.
                e.b = this;
                throw e;
            } catch (IOException e) {
                // Any other I/O failure is rethrown as InvalidProtocolBufferException carrying the
                // partial message, so callers handle a single exception type.
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                exception.b = this;
                throw exception;
            } finally {
                f = unknownMessage.X0();
                E1();
            }
        }

        /**
         * Mutable builder for EntityExtension. type_ starts at 0, the same value the private
         * constructor gives the default instance.
         */
        public static final class Builder extends u_2.b_2 implements OperationOrBuilder {
            public int type_ = 0;

            @Override
            public u_2.g_2 z2() {
                return EventMessage.getEntityExtensionFieldAccessorTable().c(EntityExtension.class,
                        EntityExtension.Builder.class);
            }

            public Builder() {
                EntityExtension.alwaysUseFieldBuilders();
            }

            public Builder(u_2.c_2 parent) {
                super(parent);
                EntityExtension.alwaysUseFieldBuilders();
            }

            @Override
            public Builder A1() {
                super.q2_3();
                type_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor S() {
                return EventMessage.getEntityExtensionDescriptor();
            }

            @Override
            public EntityExtension getDefaultInstanceForType() {
                return EntityExtension.getDefaultInstanceStatic();
            }

            @Override
            public MessageLite getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            @Override
            public EntityExtension build() {
                EntityExtension result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.x1(result);
                }
                return result;
            }

            public static final Descriptors.Descriptor getBuilderDescriptor() {
                return EventMessage.getEntityExtensionDescriptor();
            }
            @Override
            public EntityExtension buildPartial() {
                EntityExtension result = new EntityExtension(this);
                EntityExtension.setTypeValueStatic(result, type_);
                u2();
                return result;
            }

            @Override
            public Object clone() throws CloneNotSupportedException {
                return I1();
            }

            @Override
            public Builder E2(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.F2(field, index, value);
            }

            @Override
            public Builder D2_2(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.D2_2(field, value);
            }

            @Override
            public Builder C2_2(UnknownFieldSet unknownFields) {
                return (Builder) super.C2_2(unknownFields);
            }

            @Override
            public int getOperationValue() {
                return type_;
            }

            /**
             * Only known enum constants are accepted, and null is rejected. Use setTypeValue to
             * store a raw number that may be unrecognized.
             */
            public Builder setType(OperationType value) {
                Objects.requireNonNull(value);
                type_ = value.getNumber();
                w2();
                return this;
            }

            /**
             * Accepts any int, including numbers with no OperationType constant.
             */
            public Builder setTypeValue(int value) {
                type_ = value;
                w2();
                return this;
            }

            public Builder clearTypeValue() {
                type_ = 0;
                w2();
                return this;
            }

            @Override
            public OperationType getOperationType() {
                // Unknown numbers map to UNRECOGNIZED rather than null. The raw value stays
                // readable through getOperationValue.
                OperationType result = OperationType.valueOfNumber(type_);
                return result == null ? OperationType.UNRECOGNIZED : result;
            }

            /**
             * Merging the shared default instance changes nothing, so it returns at once.
             */
            public Builder mergeFrom(EntityExtension other) {
                if (other == EntityExtension.getDefaultInstanceStatic()) {
                    return this;
                }
                // A type of 0 counts as unset and is not copied. Merging can therefore never reset
                // a nonzero type back to 0.
                if (EntityExtension.getTypeValueStatic(other) != 0) {
                    setTypeValue(other.getOperationValue());
                }
                // Unknown fields from other are merged into this builder's own unknown fields, not
                // substituted for them.
                this.C2_2(EntityExtension
                            .getUnknownFieldsStatic(other));
                w2();
                return this;
            }

            @Override
            public Builder Z1_2(Message other) {
                if (other instanceof EntityExtension) {
                    return mergeFrom((EntityExtension) other);
                }
                super.Z1_2(other);
                return this;
            }

            @Override
            public Builder H1(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                EntityExtension extension = null;
                try {
                    extension = (EntityExtension) EntityExtension.getParserStatic().e(input, registry);
                } catch (InvalidProtocolBufferException e) {
                    extension = (EntityExtension) e.b;
                    throw e.a();
                } finally {
                    if (extension != null) {
                        this.mergeFrom(extension);
                    }
                }
                return this;
            }

            @Override
            public u_2.b_2 q2_3() {
                return A1();
            }

            @Override
            public Builder h0(Descriptors.FieldDescriptor field) {
                return (Builder) super.r2_3(field);
            }

            @Override
            public Builder D1(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.s2_3(oneof);
            }

            @Override
            public Builder F1(UnknownFieldSet unknownFields) {
                return (Builder) super.m2(unknownFields);
            }

            @Override
            public Builder I1() {
                return (Builder) super.I1();
            }

            @Override
            public Builder L0(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.o2_3(field, value);
            }

            @Override
            public MessageLite.Builder B1() {
                return A1();
            }

            @Override
            public AbstractMessage.Builder C1() {
                return A1();
            }

            @Override
            public AbstractMessage.Builder E1(Descriptors.OneofDescriptor oneof) {
                return D1(oneof);
            }

            @Override
            public u_2.b_2 F2(Descriptors.FieldDescriptor field, int index, Object value) {
                return E2(field, index, value);
            }

            @Override
            public u_2.b_2 G2_2(UnknownFieldSet unknownFields) {
                return F1(unknownFields);
            }

            @Override
            public AbstractMessage.Builder J1_2() {
                return I1();
            }

            @Override
            public Message.Builder S1(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                return H1(input, registry);
            }

            @Override
            public AbstractMessageLite.Builder U0_2() {
                return I1();
            }

            @Override
            public Message.Builder c0(Message other) {
                return Z1_2(other);
            }

            @Override
            public AbstractMessage.Builder d2_3(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                return H1(input, registry);
            }

            @Override
            public boolean isInitialized() {
                return true;
            }

            @Override
            public Message.Builder k2(UnknownFieldSet unknownFields) {
                return C2_2(unknownFields);
            }

            @Override
            public AbstractMessage.Builder l2(UnknownFieldSet unknownFields) {
                return C2_2(unknownFields);
            }

            @Override
            public Message.Builder n0(Descriptors.FieldDescriptor field, Object value) {
                return D2_2(field, value);
            }

            @Override
            public u_2.b_2 o2_3(Descriptors.FieldDescriptor field, Object value) {
                return L0(field, value);
            }

            @Override
            public AbstractMessageLite.Builder q1_3(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
                return H1(input, registry);
            }

            @Override
            public u_2.b_2 r2_3(Descriptors.FieldDescriptor field) {
                return h0(field);
            }

            @Override
            public u_2.b_2 s2_3(Descriptors.OneofDescriptor oneof) {
                return D1(oneof);
            }

            @Override
            public MessageLite.Builder t0() {
                return I1();
            }
        }

        /**
         * Wire field number of type_. The parsing constructor's tag 8, R and getSerializedSize all
         * depend on it.
         */
        public static final int TYPE_FIELD_NUMBER = 1;
        public int type_;

        @Override
        public int getOperationValue() {
            return type_;
        }

        @Override
        public OperationType getOperationType() {
            OperationType result = OperationType.valueOfNumber(type_);
            return result == null ? OperationType.UNRECOGNIZED : result;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilderStatic();
        }

        public MessageLite.Builder newLiteBuilderForType() {
            return newBuilderForType();
        }

        @Override
        public Builder toBuilder() {
            if (this == EntityExtension.DEFAULT_INSTANCE) {
                return new Builder();
            } else {
                    return new Builder().mergeFrom(this);
            }
        }

        @Override
        public Message.Builder w1(u_2.c_2 parent) {
            return new EntityExtension.Builder(parent);
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
         */
        public byte memoizedIsInitialized = -1;

        @Override
        public boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            // There are no required fields, so the first check always stores and returns true.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void R(CodedOutputStream output) throws IOException {
            if (type_ != OperationType.UNKNOWN_OPERATION.getNumber()) {
                output.G(1, type_);
            }
            f.R(output);
        }

        @Override
        public int getSerializedSize() {
            // The size is cached in e, where -1 means not computed. The message is not changed
            // after construction, so the cached value stays valid.
            int size = e;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (type_ != OperationType.UNKNOWN_OPERATION.getNumber()) {
                // Size of field 1 written as a varint, plus its tag. This is counted only under
                // the same condition R uses to write it.
                size += CodedOutputStream.l0(1, type_);
            }
            size += f.getSerializedSize();
            e = size;
            return size;
        }

        @Override
        public boolean equals(Object obj) {
            // Two instances are equal when their raw type numbers and unknown fields match.
            // Objects of other types go to the superclass comparison.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof EntityExtension)) {
                return super.equals(obj);
            }
            EntityExtension other = (EntityExtension) obj;

            if (type_ != other.type_)
                return false;
            if (!f.equals(other.f))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            if (this.b_4 != 0) {
                return this.b_4;
            }
            // The descriptor, field number 1, type_ and unknown fields are mixed in that order.
            // With a descriptor hash of 0 and type_ 2, the field step gives (37 * 779 + 1) * 53 +
            // 2 = 1527713 before the unknown fields are added.
            int hash = 779;
            hash = hash + getDescriptorStatic().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + type_;
            hash = (29 * hash) + f.hashCode();
            this.b_4 = hash;
            return hash;
        }

        @Override
        public EntityExtension getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        @Override
        public u_2.g_2 u1() {
            return EventMessage.getEntityExtensionFieldAccessorTable().c(EntityExtension.class,
                    EntityExtension.Builder.class);
        }

        @Override
        public t_2.b_2<EntityExtension> r() {
            return PARSER;
        }

        public static EntityExtension parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.B(data);
        }

        public static EntityExtension parseFrom(ByteString data, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return PARSER.d(data, registry);
        }

        public static EntityExtension parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.k(data);
        }

        public static EntityExtension parseFrom(byte[] data, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return PARSER.i(data, registry);
        }

        public static EntityExtension parseFrom(InputStream input) throws IOException {
            return x1(PARSER, input);
        }

        public static EntityExtension parseFrom(InputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return y1(PARSER, input, registry);
        }

        public static EntityExtension parseFrom(ByteBuffer input) throws InvalidProtocolBufferException {
            return PARSER.g(input);
        }

        public static EntityExtension parseFrom(ByteBuffer input, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            return PARSER.l(input, registry);
        }

        public static EntityExtension parseFrom(CodedInputStream input) throws IOException {
            return A1(PARSER, input);
        }

        public static EntityExtension parseFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return C1(PARSER, input, registry);
        }

        public static EntityExtension parseDelimitedFrom(InputStream input) throws IOException {
            return z1(PARSER, input);
        }

        public static EntityExtension parseDelimitedFrom(InputStream input, ExtensionRegistryLite registry)
                throws IOException {
            return B1(PARSER, input, registry);
        }

        /**
         * Every new builder comes from DEFAULT_INSTANCE. The static block must therefore create
         * DEFAULT_INSTANCE before anything calls this method.
         */
        public static Builder newBuilderStatic() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder toBuilderStatic(EntityExtension prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Static accessors let Builder read and write the field of a built message directly, as
         * buildPartial and mergeFrom do.
         */
        public static int getTypeValueStatic(EntityExtension extension) {
            return extension.type_;
        }

        /**
         * Writes straight into an already built instance. After a write, sizes or hashes cached
         * earlier may no longer match the content.
         */
        public static int setTypeValueStatic(EntityExtension extension, int value) {
            extension.type_ = value;
            return value;
        }

        // Field builders are never forced for this message.
        public static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static UnknownFieldSet getUnknownFieldsStatic(EntityExtension extension) {
            return extension.f;
        }

        public static t_2.b_2 getParserStatic() {
            return PARSER;
        }

        public static final EntityExtension DEFAULT_INSTANCE;

        public static final t_2.b_2<EntityExtension> PARSER;
        
        static {
            DEFAULT_INSTANCE = new EntityExtension();
            // Each parse creates a new instance through the parsing constructor. Partial results
            // travel on the thrown exception.
            PARSER = new h0_2() {
                @Override
                public Object e(CodedInputStream data, ExtensionRegistryLite registry)
                        throws InvalidProtocolBufferException {
                    return new EntityExtension(data, registry);
                }
            };
        }
        
        public static t_2.b_2<EntityExtension> parser() {
            return PARSER;
        }

        public static final Descriptors.Descriptor getDescriptorStatic() {
            return EventMessage.getEntityExtensionDescriptor();
        }

        public static EntityExtension getDefaultInstanceStatic() {
            return DEFAULT_INSTANCE;
        }
    }
}
