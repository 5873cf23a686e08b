package com.crittercism.protobuf;
import java.util.List;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Arrays;

/**
 * EventMessage holds the shared descriptors and field accessor tables, the read-only views of each
 * message, and the message classes themselves.
 */
public final class EventMessage
{

	public interface AttributeOrBuilder extends com.crittercism.protobuf.MessageLite
	{

		ValueFieldOrBuilder getValueOrBuilder();

		com.crittercism.protobuf.FieldType getNameBytes();

		String getName();

		ValueField getValue();

		boolean hasValue();
	}

	public interface LongListOrBuilder extends com.crittercism.protobuf.MessageLite
	{

		int getAttributeCount();

		List<Long> getAttributeList();

		long getValue(int index);
        int getValueCount();

        List<Long> getValueList();
	}

    public interface OperationOrBuilder extends com.crittercism.pblf.m_2 {
        int getOperationValue();

        OperationType getOperationType();

        OperationType getOperation();

    int getOperationTypeValue();
    }

    public interface EventOrBuilder extends com.crittercism.pblf.m_2 {
        Event.ExtensionCase getExtensionCase();

        com.crittercism.pblf.k_2.a_2.e_2 getTimestampOrBuilder();

        boolean hasEventExtension();

        com.crittercism.pblf.h_2 getTypeBytes();

        EventExtension getEventExtension();

        EventExtensionOrBuilder getEventExtensionOrBuilder();

        boolean hasEntity();

        EntityExtension getEntityExtension();

        Timestamp getTimestamp();

        boolean containsAttribute(String key);

        ValueField getAttribute(String key);

        @Deprecated
        Map<String, ValueField> getAttributes();

        String getType();

        Map<String, ValueField> getAttributeMap();

        ValueField getAttributeOrDefault(String key, ValueField defaultValue);

        OperationOrBuilder getOperation();

        int getAttributeCount();

        boolean hasTimestamp();
        int getAttributeCount2();
        OperationOrBuilder getEntityExtensionOrBuilder();

        boolean hasEntityExtension();

        ValueField getAttributeOrThrow(String key);

        Map<String, ValueField> getAttributesMap();

        int getAttributesCount();

        @Deprecated
        Map<String, ValueField> getAttribute();

        OperationOrBuilder getOperationOrBuilder();

        AttributeMapsProto.AttributeMaps.AttributeMapsOrBuilder getAttributeMapsOrBuilder();

    com.crittercism.protobuf.AttributeMaps.Lists.AttributeMapListOrBuilder getAttributeMapListOrBuilder();

        com.crittercism.protobuf.ContextMessage.Context.DetailsOrBuilder getDetailsOrBuilder();

        boolean hasDetails();

    EventExtensionOrBuilder getEventOrBuilder();

    EntityExtensionOrBuilder getEntityOrBuilder();

        boolean hasOperation();
    }

    public interface AttributeMapOrBuilder extends com.crittercism.pblf.m_2 {
        boolean containsAttribute(String key);

        ValueField getAttribute(String key);

        @Deprecated
        Map<String, ValueField> getAttributes();

        Map<String, ValueField> getAttributeMap();

        ValueField getAttributeOrDefault(String key, ValueField defaultValue);

        int getAttributeCount();
        int getAttributeCount2();

        ValueField getAttributeOrThrow(String key);

        Map<String, ValueField> getAttributesMap();

        int getAttributesCount();

        @Deprecated
        Map<String, ValueField> getAttribute();
    }

    public interface AttributeListOrBuilder extends com.crittercism.pblf.m_2 {
        int getAttributeCount();

        List<Attribute> getAttributeList();

        AttributeOrBuilder getAttributeOrBuilder(int index);

        List<? extends AttributeOrBuilder> getAttributeOrBuilderList();

        Attribute getValue(int index);
        int getValueCount();

        List<Attribute> getValueList();

        AttributeOrBuilder getValueOrBuilder(int index);

        List<? extends AttributeOrBuilder> getValueOrBuilderList();
    int getAttributesCount();
    }

    public interface NumberSetOrBuilder extends com.crittercism.pblf.m_2 {
        int getAttributeCount();

        List<Long> getAttributeList();

        long getValue(int index);
        int getValueCount();

        List<Long> getValueList();
        int getLongCount();

        List<Long> getLongList();
    }

    public interface EventListOrBuilder extends com.crittercism.pblf.m_2 {
        EventOrBuilder getEventOrBuilder(int index);

        List<Event> getEventList();

        Event getEvent(int index);

        List<? extends EventOrBuilder> getEventOrBuilderList();

        int getEventCount();
    }

    public interface EntityExtensionOrBuilder extends com.crittercism.pblf.m_2 {
        int getOperationValue();

        OperationType getOperation();
        int getOperationTypeValue();

        OperationType getOperationType();
    }

    public interface AttributeMapListOrBuilder extends com.crittercism.pblf.m_2 {
        int getValueCount();

        List<AttributeMap> getValueList();

        AttributeMapOrBuilder getValueOrBuilder(int index);

        List<? extends AttributeMapOrBuilder> getValueOrBuilderList();

        AttributeMap getValue(int index);
        int getAttributeCount();

        List<AttributeMap> getAttributeList();

        AttributeMapOrBuilder getAttributeOrBuilder(int index);

        List<? extends AttributeMapOrBuilder> getAttributeOrBuilderList();
        int getAttributeMapsCount();

        List<AttributeMap> getAttributeMapsList();

        AttributeMapOrBuilder getAttributeMapsOrBuilder(int index);

        List<? extends AttributeMapOrBuilder> getAttributeMapsOrBuilderList();
    }

    public interface EventExtensionOrBuilder extends com.crittercism.pblf.m_2 {
        UUIDWrapper getUuid();

        UUIDOrBuilder getUuidOrBuilder();

        boolean hasUuid();
    }

  public interface AttributeListWrapperOrBuilder extends MessageLite {

    int getValueCount();

    List<AttributeList> getValueList();

    AttributeListOrBuilder getValueOrBuilder(int index);

    List<? extends AttributeListOrBuilder> getValueOrBuilderList();

    AttributeList getValue(int index);
        int getAttributeCount();

        List<AttributeList> getAttributeList();

        AttributeListOrBuilder getAttributeOrBuilder(int index);

        List<? extends AttributeListOrBuilder> getAttributeOrBuilderList();
  }

    public interface StringSetOrBuilder extends com.crittercism.pblf.m_2 {
        int getAttributeCount();

        List<String> getAttributeList();

        String getValue(int index);

        com.crittercism.pblf.h_2 getValueBytes(int index);
        int getValueCount();

        List<String> getValueList();
    }

    public interface UUIDOrBuilder extends com.crittercism.pblf.m_2 {
        long getMostSignificantBits();

        long getLeastSignificantBits();
    }

    public interface StringListOrBuilder extends com.crittercism.pblf.m_2 {
        int getAttributeCount();

        List<String> getAttributeList();

        String getValue(int index);

        com.crittercism.pblf.h_2 getValueBytes(int index);
        int getValueCount();

        List<String> getValueList();
    }

    public interface NumberListWrapperOrBuilder extends com.crittercism.pblf.m_2 {
        int getValueCount();

        List<Long> getValueList();

        long getValue(int index);
    }

	public static com.crittercism.protobuf.ProtoDescriptors.FileDescriptor fileDescriptor;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference eventDescriptor;

	public static final FieldAccessor.FieldDefinition eventFieldAccessorTable2;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference eventDescriptor2;

	public static final FieldAccessor.FieldDefinition eventFieldAccessorTable3;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference attributeDescriptor;

	public static final FieldAccessor.FieldDefinition attributeFieldAccessorTable;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference valueFieldDescriptor;

	public static final FieldAccessor.FieldDefinition STRING_LIST_WRAPPER_FIELD_ACCESSOR_TABLE;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference eventDescriptor3;

	public static final FieldAccessor.FieldDefinition ATTRIBUTE_FIELD_ACCESSOR_TABLE;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference TIMESTAMP_DESCRIPTOR;

	public static final FieldAccessor.FieldDefinition TIMESTAMP_FIELD_ACCESSOR_TABLE;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference EVENT_MESSAGE_REGISTRY;

	public static final FieldAccessor.FieldDefinition AttributeMapAccessorTable;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference timestampDescriptor;

	public static final FieldAccessor.FieldDefinition OperationAccessorTable;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference TimestampDescriptor;

	public static final FieldAccessor.FieldDefinition timestampFieldAccessorTable;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference AttributeMapEntryDescriptor;

	public static final FieldAccessor.FieldDefinition detailsAccessor;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference NUMBER_LIST_DESCRIPTOR;

	public static final FieldAccessor.FieldDefinition attributeListFieldAccessorTable;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference EVENT_DESCRIPTOR_EXTRA;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference attributeListDefault;

	public static final FieldAccessor.FieldDefinition EventListAccessorTable;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference stringValueDescriptor;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference EVENT_LIST_DESCRIPTOR;

	public static final FieldAccessor.FieldDefinition EVENT_LIST_FIELD_ACCESSOR_TABLE;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference eventField13;

	public static final FieldAccessor.FieldDefinition attributeMapFieldAccessorTable;

	public static final com.crittercism.protobuf.ProtoDescriptors.FieldReference eventField14;

	public static final FieldAccessor.FieldDefinition eventFieldAccessorTable;

	public static com.crittercism.protobuf.ProtoDescriptors.FileDescriptor setLastDescriptor(com.crittercism.protobuf.ProtoDescriptors.FileDescriptor paramFileDescriptor)
	{
		fileDescriptor = paramFileDescriptor;
		return paramFileDescriptor;
	}

	// Builds the file descriptor, then looks up each message type and creates its accessor table.
	static
	{
		com.crittercism.protobuf.ProtoDescriptors.FileDescriptor.buildFrom(new String[] { "" }, new com.crittercism.protobuf.ProtoDescriptors.FileDescriptor[] { FileRegistry.getDescriptor() }, new com.crittercism.protobuf.ProtoDescriptors.FileDescriptor.FileInitCallback() {
			@Override
			public final EventBuilder onFileInit(com.crittercism.protobuf.ProtoDescriptors.FileDescriptor paramAnonymousFileDescriptor)
			{
				EventMessage.setLastDescriptor(paramAnonymousFileDescriptor);
				return null;
			}
		});
		eventDescriptor = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(0);
		eventFieldAccessorTable2 = new FieldAccessor.FieldDefinition(eventDescriptor, new String[] { "Value" });
		eventDescriptor2 = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(1);
		eventFieldAccessorTable3 = new FieldAccessor.FieldDefinition(eventDescriptor2, new String[] { "Value" });
		attributeDescriptor = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(2);
		attributeFieldAccessorTable = new FieldAccessor.FieldDefinition(attributeDescriptor, new String[] { "", "" });
		valueFieldDescriptor = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(3);
		STRING_LIST_WRAPPER_FIELD_ACCESSOR_TABLE = new FieldAccessor.FieldDefinition(valueFieldDescriptor, new String[] { "Value" });
		eventDescriptor3 = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(4);
		ATTRIBUTE_FIELD_ACCESSOR_TABLE = new FieldAccessor.FieldDefinition(eventDescriptor3, new String[] { "Value" });
		TIMESTAMP_DESCRIPTOR = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(5);
		TIMESTAMP_FIELD_ACCESSOR_TABLE = new FieldAccessor.FieldDefinition(TIMESTAMP_DESCRIPTOR, new String[] { "FieldString", "FieldInteger", "FieldLong", "FieldFloat", "FieldDouble", "FieldBoolean", "FieldDateTime", "DeprecatedFieldByte", "DeprecatedFieldBinary", "DeprecatedFieldStringSet", "DeprecatedFieldNumberSet", "FieldStringList", "FieldNumberList", "FieldUUID", "FieldAttributeListWrapper", "FieldAttributeMapList", "FieldText", "FieldType" });
		EVENT_MESSAGE_REGISTRY = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(6);
		AttributeMapAccessorTable = new FieldAccessor.FieldDefinition(EVENT_MESSAGE_REGISTRY, new String[] { "Value" });
		timestampDescriptor = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(7);
		OperationAccessorTable = new FieldAccessor.FieldDefinition(timestampDescriptor, new String[] { "Value" });
		TimestampDescriptor = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(8);
		timestampFieldAccessorTable = new FieldAccessor.FieldDefinition(TimestampDescriptor, new String[] { "Name", "Value" });
		AttributeMapEntryDescriptor = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(9);
		detailsAccessor = new FieldAccessor.FieldDefinition(AttributeMapEntryDescriptor, new String[] { "Value" });
		NUMBER_LIST_DESCRIPTOR = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(10);
		attributeListFieldAccessorTable = new FieldAccessor.FieldDefinition(NUMBER_LIST_DESCRIPTOR, new String[] { "Attribute" });
		EVENT_DESCRIPTOR_EXTRA = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)NUMBER_LIST_DESCRIPTOR.getNestedTypes().get(0);
		new FieldAccessor.FieldDefinition(EVENT_DESCRIPTOR_EXTRA, new String[] { "Key", "Value" });
		attributeListDefault = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(11);
		EventListAccessorTable = new FieldAccessor.FieldDefinition(attributeListDefault, new String[] { "Type", "Timestamp", "Attribute", "EventExt", "EntityExt", "Extension" });
		stringValueDescriptor = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)attributeListDefault.getNestedTypes().get(0);
		new FieldAccessor.FieldDefinition(stringValueDescriptor, new String[] { "Key", "Value" });
		EVENT_LIST_DESCRIPTOR = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(12);
		EVENT_LIST_FIELD_ACCESSOR_TABLE = new FieldAccessor.FieldDefinition(EVENT_LIST_DESCRIPTOR, new String[] { "EventId" });
		eventField13 = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(13);
		attributeMapFieldAccessorTable = new FieldAccessor.FieldDefinition(eventField13, new String[] { "Operation" });
		eventField14 = (com.crittercism.protobuf.ProtoDescriptors.FieldReference)getLastDescriptor().getMessageTypes().get(14);
		eventFieldAccessorTable = new FieldAccessor.FieldDefinition(eventField14, new String[] { "Event" });
		FileRegistry.getDescriptor();
	}

	public static void handle(EventSink paramEventSink) {}

	public static void dispatch(EventBuilder paramEventBuilder)
	{
		handle(paramEventBuilder);
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FileDescriptor getLastDescriptor()
	{
		return fileDescriptor;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getAttributeMapEntryDescriptor()
	{
		return AttributeMapEntryDescriptor;
	}

	public static FieldAccessor.FieldDefinition getDetailsAccessor()
	{
		return detailsAccessor;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getNumberListDescriptor()
	{
		return NUMBER_LIST_DESCRIPTOR;
	}

	public static FieldAccessor.FieldDefinition getAttributeListFieldAccessorTable()
	{
		return attributeListFieldAccessorTable;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getEventDescriptorExtra()
	{
		return EVENT_DESCRIPTOR_EXTRA;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getAttributeListDefault()
	{
		return attributeListDefault;
	}

	public static FieldAccessor.FieldDefinition getEventListAccessorTable()
	{
		return EventListAccessorTable;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getStringValueDescriptor()
	{
		return stringValueDescriptor;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getEventListDescriptor()
	{
		return EVENT_LIST_DESCRIPTOR;
	}

	public static FieldAccessor.FieldDefinition getEventListFieldAccessorTable()
	{
		return EVENT_LIST_FIELD_ACCESSOR_TABLE;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getEventField13()
	{
		return eventField13;
	}

	public static FieldAccessor.FieldDefinition getAttributeMapFieldAccessorTable()
	{
		return attributeMapFieldAccessorTable;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getEventField14()
	{
		return eventField14;
	}

	public static FieldAccessor.FieldDefinition getEventFieldAccessorTable()
	{
		return eventFieldAccessorTable;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getEventDescriptor()
	{
		return eventDescriptor;
	}

	public static FieldAccessor.FieldDefinition getEventFieldAccessorTable2()
	{
		return eventFieldAccessorTable2;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getEventDescriptor2()
	{
		return eventDescriptor2;
	}

	public static FieldAccessor.FieldDefinition getEventFieldAccessorTable3()
	{
		return eventFieldAccessorTable3;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getAttributeDescriptor()
	{
		return attributeDescriptor;
	}

	public static FieldAccessor.FieldDefinition getAttributeFieldAccessorTable()
	{
		return attributeFieldAccessorTable;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getValueFieldDescriptor()
	{
		return valueFieldDescriptor;
	}

	public static FieldAccessor.FieldDefinition getStringListWrapperFieldAccessorTable()
	{
		return STRING_LIST_WRAPPER_FIELD_ACCESSOR_TABLE;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getEventDescriptor3()
	{
		return eventDescriptor3;
	}

	public static FieldAccessor.FieldDefinition getAttributeAccessorTable()
	{
		return ATTRIBUTE_FIELD_ACCESSOR_TABLE;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getTimestampDescriptor()
	{
		return TIMESTAMP_DESCRIPTOR;
	}

	public static FieldAccessor.FieldDefinition getTimestampFieldAccessorTable()
	{
		return TIMESTAMP_FIELD_ACCESSOR_TABLE;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getEventMessageRegistry()
	{
		return EVENT_MESSAGE_REGISTRY;
	}

	public static FieldAccessor.FieldDefinition getAttributeMapAccessorTable()
	{
		return AttributeMapAccessorTable;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getTimestampMessageDescriptor()
	{
		return timestampDescriptor;
	}

	public static FieldAccessor.FieldDefinition getOperationAccessorTable()
	{
		return OperationAccessorTable;
	}

	public static com.crittercism.protobuf.ProtoDescriptors.FieldReference getTimestampTypeDescriptor()
	{
		return TimestampDescriptor;
	}

	public static FieldAccessor.FieldDefinition getTimestampAccessorTable()
	{
		return timestampFieldAccessorTable;
	}


    public static final class Events extends u_2 implements EventListOrBuilder {
        public static final int EVENT_FIELD_NUMBER = 1;
        public static final Events defaultInstance = new Events();
        /**
         * Every parse entry point below goes through this parser, which runs the stream
         * constructor; a failed read ends up as a thrown w_2.
         */
        public static final t_2.b_2<Events> PARSER = new h0_2() {
            @Override
            public final Object e(l0_2 input, r0_2 extensionRegistry) throws w_2 {
                return new Events(input, extensionRegistry, (byte) 0);
            }
        };
        /**
         * Cache of the isInitialized result: -1 means not computed yet, 0 means false, 1 means
         * true.
         */
        public byte memoizedIsInitialized = -1;
        /**
         * Never null. It is either the shared empty list or an unmodifiable list fixed once the
         * message is built or parsed.
         */
        public List<Event> events;

        /**
         * The byte parameter only tells this overload apart from the other constructors; its value
         * is ignored.
         */
        public Events(l0_2 input, r0_2 extensionRegistry, byte unused) throws w_2 {
            this(input, extensionRegistry);
        }

        public static Events parseDelimitedFrom(InputStream input) throws IOException {
            return u_2.x1(PARSER, input);
        }

        public static Events parseDelimitedFrom(InputStream input, r0_2 extensionRegistry) throws IOException {
            return u_2.y1(PARSER, input, extensionRegistry);
        }

        public static Events parseFrom(l0_2 input) throws IOException {
            return u_2.A1(PARSER, input);
        }

        public static Events parseFrom(l0_2 input, r0_2 extensionRegistry) throws IOException {
            return u_2.C1(PARSER, input, extensionRegistry);
        }

        public static Events parseFrom(InputStream input) throws IOException {
            return u_2.z1(PARSER, input);
        }

        public static Events parseFrom(InputStream input, r0_2 extensionRegistry) throws IOException {
            return u_2.B1(PARSER, input, extensionRegistry);
        }

        /**
         * Writes each event under field number 1 in list order, then the unknown fields.
         * getSerializedSize must add up the same parts or the size will not match the bytes
         * written.
         */
        @Override
        public final void R(com.crittercism.pblf.j_2 output) throws IOException {
            for (int i = 0; i < events.size(); i++) {
                output.o(1, events.get(i));
            }
            f.R(output);
        }

        @Override
        public final boolean equals(Object obj) {
            // Two Events are equal only when the event lists and the unknown fields are both
            // equal. Any other type goes to super.equals.
            boolean result = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Events)) {
                return super.equals(obj);
            }
            Events other = (Events) obj;
            return !getEventList().equals(other.getEventList()) || !f.equals(other.f) ? false : result;
        }

        @Override
        public final int getSerializedSize() {
            // The size is cached in e, and -1 means it has not been computed yet. Because the
            // message cannot be changed after it is built, the first result holds from then on.
            int memoizedSize = e;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int size = 0;
            for (int i = 0; i < events.size(); i++) {
                size += com.crittercism.pblf.j_2.P(1, events.get(i));
            }
            return e = size + f.getSerializedSize();
        }

        @Override
        public final Events.Builder toBuilder() {
            // The default instance has nothing to copy, so it gets a fresh builder without a
            // merge.
            if (this == defaultInstance) {
                return new Events.Builder((byte) 0);
            }
            return new Events.Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final int hashCode() {
            // 0 means the hash is not cached yet. A hash that really comes out as 0 is computed
            // again on every call.
            int memoizedHash = this.b_4;
            if (memoizedHash != 0) {
                return memoizedHash;
            }
            int hash = getDescriptor().hashCode() + 779;
            // The event list is mixed in only when it is non-empty. For example, with no events
            // the result is (descriptor hash + 779) * 29 + the unknown-field hash.
            return this.b_4 = (getEventCount() > 0 ? (hash * 37 + 1) * 53 + getEventList().hashCode() : hash) * 29 + f.hashCode();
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
            // Nothing is checked here, so the cached result always becomes 1 and the call always
            // returns true.
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final u_2.g_2 u1() {
            return EventMessage.getEventsFieldAccessorTable().c(Events.class, Events.Builder.class);
        }

        public Events(u_2.b_2 builder, byte unused) {
            this(builder);
        }

        @Override
        public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        public Events(u_2.b_2<?> builder) {
            super(builder);
        }

        private Events() {
            // Starts from the shared empty list so that the default instance and messages with no
            // events never have a null list.
            events = Collections.emptyList();
        }

        // Reads the wire format: tag 10 is a repeated Event, anything else goes to the unknown fields.
        public Events(l0_2 input, r0_2 extensionRegistry) throws w_2 {
            this();
            Objects.requireNonNull(extensionRegistry);
            b0_2.a_2 unknownFields = b0_2.j();
            // Set to 1 when the input is used up: a tag of 0, or a false result from r1 for a tag
            // this message does not read.
            int done = 0;
            // Bit 1 means this.events has been replaced with a private ArrayList. Until the first
            // event arrives, the shared empty list is kept, so a message with no events allocates
            // nothing.
            int mutableBitField0 = 0;
            while (done == 0) {
                try {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            // 10 = (EVENT_FIELD_NUMBER 1 << 3) | wire type 2 for a
                            // length-delimited value.
                            if (tag == 10) {
                                if ((mutableBitField0 & 1) != 1) {
                                    this.events = new ArrayList<>();
                                    mutableBitField0 |= 1;
                                }
                                this.events.add(input.d(Event.parser(), extensionRegistry));
                                continue;
                            }
                            if (r1(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (w_2 e) {
                        // Attaches the partly read message to the exception so a caller can keep
                        // what was decoded before the failure.
                        e.b = this;
                        throw e;
                    } catch (IOException ioException) {
                        w_2 wrapped = new w_2(ioException);
                        wrapped.b = this;
                        throw wrapped;
                    }
                } catch (Throwable t) {
                    // On any failure the list is still frozen and the unknown fields are still
                    // stored before the rethrow, so the partial message handed out above is in the
                    // same state as a complete one.
                    if ((mutableBitField0 & 1) == 1) {
                        this.events = Collections.unmodifiableList(this.events);
                    }
                    f = unknownFields.X0();
                    E1();
                    throw t;
                }
            }
            // Freezing the list here is what keeps the finished message from being changed.
            if ((mutableBitField0 & 1) == 1) {
                this.events = Collections.unmodifiableList(this.events);
            }
            f = unknownFields.X0();
            E1();
        }

        /**
         * Gives the Builder direct access to the stored list. No copy is made, so the list is
         * shared with the caller.
         */
        public static List getEvents(Events message) {
            return message.events;
        }

        /**
         * Stores the list as given without copying. buildPartial freezes the list and clears its
         * ownership bit before calling this, so the builder cannot change the message afterwards.
         */
        public static List setEvents(Events message, List value) {
            message.events = value;
            return value;
        }

        /**
         * Stays false, so builders begin with the plain list and only move to eventsBuilder when a
         * nested builder is asked for.
         */
        public static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static b0_2 getUnknownFields(Events message) {
            return message.f;
        }

        public static boolean alwaysUseFieldBuildersForMerge() {
            return false;
        }

        public static t_2.b_2 accessParser() {
            return PARSER;
        }

        public static Events getDefaultInstance() {
            return defaultInstance;
        }

        public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
            return EventMessage.getEventsDescriptor();
        }

        public static Events.Builder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public static Events.Builder newBuilder(Events prototype) {
            return defaultInstance.toBuilder().mergeFrom(prototype);
        }

        public static Events parseFrom(com.crittercism.pblf.h_2 data) throws w_2 {
            return PARSER.B(data);
        }

        public static Events parseFrom(com.crittercism.pblf.h_2 data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.d(data, extensionRegistry);
        }

        public static Events parseFrom(ByteBuffer data) throws w_2 {
            return PARSER.g(data);
        }

        public static Events parseFrom(ByteBuffer data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.l(data, extensionRegistry);
        }

        public static Events parseFrom(byte[] data) throws w_2 {
            return PARSER.k(data);
        }

        public static Events parseFrom(byte[] data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.i(data, extensionRegistry);
        }

        public static t_2.b_2<Events> parser() {
            return PARSER;
        }

        @Override
        public final EventOrBuilder getEventOrBuilder(int index) {
            return events.get(index);
        }

        @Override
        public final List<Event> getEventList() {
            return events;
        }

        @Override
        public final b0_2 K0() {
            return f;
        }

        @Override
        public final Event getEvent(int index) {
            return events.get(index);
        }

        @Override
        public final List<? extends EventOrBuilder> getEventOrBuilderList() {
            return events;
        }

        @Override
        public final Events getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final int getEventCount() {
            return events.size();
        }

        @Override
        public final Events.Builder newBuilderForType() {
            return newBuilder();
        }

        public final com.crittercism.pblf.g_2.a_2 T1() {
            return newBuilderForType();
        }

        @Override
        public final t_2.b_2<Events> r() {
            return PARSER;
        }

        @Override
        public final com.crittercism.pblf.f_2.a_2 w1(u_2.c_2 parent) {
            return new Events.Builder(parent, (byte) 0);
        }

        /**
         * Keeps events in one of two forms. At first it uses the plain list in events, together
         * with bit 1 of bitField0. Once getEventsFieldBuilder runs, it uses eventsBuilder and
         * events is null. Every method must check which form is in use.
         */
        public static final class Builder extends u_2.b_2 implements EventListOrBuilder {
            /**
             * Bit 1 set means events is a private ArrayList this builder may change. Bit 1 clear
             * means the list may be shared with a built message, another message, or
             * Collections.emptyList.
             */
            public int bitField0;
            public r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder;
            public List<Event> events = Collections.emptyList();

            public Builder(byte unused) {
                this();
            }

            @Override
            public final EventOrBuilder getEventOrBuilder(int index) {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    return events.get(index);
                }
                return eventsBuilder.t(index);
            }

            @Override
            public final List<Event> getEventList() {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    // Returns a read-only view, so callers cannot change the builder's list behind
                    // its bookkeeping.
                    return Collections.unmodifiableList(events);
                }
                return eventsBuilder.C();
            }

            public final Events.Builder addAllEvent(Iterable<? extends Event> values) {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    // Copy first, because the current list may belong to a message that has
                    // already been built.
                    ensureEventsIsMutable();
                    g0_2.a_2.l0(values, events);
                    w2();
                } else {
                    eventsBuilder.p(values);
                }
                return this;
            }

            public final Events.Builder addEvent(int index, Event.Builder builderForValue) {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    ensureEventsIsMutable();
                    events.add(index, builderForValue.build());
                    w2();
                } else {
                    eventsBuilder.u(index, builderForValue.build());
                }
                return this;
            }

            public final Events.Builder addEvent(int index, Event value) {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    // On the list path a null value is rejected here, before anything is changed.
                    Objects.requireNonNull(value);
                    ensureEventsIsMutable();
                    events.add(index, value);
                    w2();
                } else {
                    eventsBuilder.u(index, value);
                }
                return this;
            }

            public final Events.Builder addEvent(Event.Builder builderForValue) {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    ensureEventsIsMutable();
                    events.add(builderForValue.build());
                    w2();
                } else {
                    eventsBuilder.o(builderForValue.build());
                }
                return this;
            }

            public final Events.Builder addEvent(Event value) {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    Objects.requireNonNull(value);
                    ensureEventsIsMutable();
                    events.add(value);
                    w2();
                } else {
                    eventsBuilder.o(value);
                }
                return this;
            }

            public final Event.Builder addEventBuilder() {
                // Asking for a nested builder moves the field into eventsBuilder form for good.
                // After this, events is null.
                return (Event.Builder) getEventsFieldBuilder().v(Event.getDefaultInstance());
            }

            @Override
            public final Event getEvent(int index) {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    return events.get(index);
                }
                return eventsBuilder.r(index, false);
            }

            public final Event.Builder addEventBuilder(int index) {
                return (Event.Builder) getEventsFieldBuilder().w(index, Event.getDefaultInstance());
            }

            @Override
            public final List<? extends EventOrBuilder> getEventOrBuilderList() {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder != null) {
                    return eventsBuilder.E();
                }
                return Collections.unmodifiableList(events);
            }

            @Override
            public final Events build() {
                Events result = buildPartial();
                if (!result.isInitialized()) {
                    // Since isInitialized always returns true for Events, this branch cannot throw
                    // for this type.
                    throw e0_2.a_2.x1(result);
                }
                return result;
            }

            @Override
            public final int getEventCount() {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    return events.size();
                }
                return eventsBuilder.s();
            }

            @Override
            public final Events buildPartial() {
                Events result = new Events(this, (byte) 0);
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    // Freezes the list the message will share and clears the ownership bit, so the
                    // next edit on this builder copies the list instead of changing the built
                    // message.
                    if ((bitField0 & 1) == 1) {
                        events = Collections.unmodifiableList(events);
                        bitField0 &= ~1;
                    }
                    Events.setEvents(result, events);
                } else {
                    Events.setEvents(result, eventsBuilder.A());
                }
                u2();
                return result;
            }

            public final void maybeForceBuilderInitialization() {
                if (Events.alwaysUseFieldBuilders()) {
                    getEventsFieldBuilder();
                }
            }

            @Override
            public final Events.Builder A1() {
                // Clearing keeps whichever form is in use. In eventsBuilder form, that builder is
                // emptied instead of being dropped.
                super.q2_3();
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    events = Collections.emptyList();
                    bitField0 &= ~1;
                } else {
                    eventsBuilder.z();
                }
                return this;
            }

            public final Events.Builder clearEvents() {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    // Goes back to the shared empty list. Clearing bit 1 makes sure a later add
                    // copies it instead of writing into Collections.emptyList.
                    events = Collections.emptyList();
                    bitField0 &= ~1;
                    w2();
                } else {
                    eventsBuilder.z();
                }
                return this;
            }

            public final void ensureEventsIsMutable() {
                // Copy-on-write: copies only when the list is not already owned, so repeated edits
                // copy at most once until the next buildPartial or merge that shares a list.
                if ((bitField0 & 1) != 1) {
                    events = new ArrayList<>(events);
                    bitField0 |= 1;
                }
            }

            public final r_2<Event, Event.Builder, EventOrBuilder> getEventsFieldBuilder() {
                if (eventsBuilder == null) {
                    // Hands the current list and its ownership bit to the field builder, then sets
                    // events to null so no code path can still change the old list.
                    eventsBuilder = new r_2<>(events, (bitField0 & 1) == 1, v2(), f);
                    events = null;
                }
                return eventsBuilder;
            }

            public final Events.Builder mergeFrom(Events other) {
                // Merging the default instance changes nothing, so the call returns before any
                // work, including the unknown-field merge.
                if (other == Events.getDefaultInstance()) {
                    return this;
                }
                if (eventsBuilder == null) {
                    if (!Events.getEvents(other).isEmpty()) {
                        // When this builder has no events, it takes the other message's frozen
                        // list without copying. The cleared bit makes the next edit copy it. When
                        // this builder already has events, the list is copied first and the other
                        // events are appended after this builder's own.
                        if (events.isEmpty()) {
                            events = Events.getEvents(other);
                            bitField0 &= ~1;
                        } else {
                            ensureEventsIsMutable();
                            events.addAll(Events.getEvents(other));
                        }
                        w2();
                    }
                } else if (!Events.getEvents(other).isEmpty()) {
                    // When y() is true, the field builder is dropped and the builder goes back to
                    // list form, sharing the other message's list without copying.
                    if (eventsBuilder.y()) {
                        eventsBuilder.a = null;
                        eventsBuilder = null;
                        events = Events.getEvents(other);
                        bitField0 &= ~1;
                        eventsBuilder = Events.alwaysUseFieldBuildersForMerge() ? getEventsFieldBuilder() : null;
                    } else {
                        eventsBuilder.p(Events.getEvents(other));
                    }
                }
                C2_2(Events.getUnknownFields(other));
                w2();
                return this;
            }

            @Override
            public final Events.Builder Z1_2(com.crittercism.pblf.f_2 other) {
                if (other instanceof Events) {
                    return mergeFrom((Events) other);
                }
                super.Z1_2(other);
                return this;
            }

            @Override
            public final Events.Builder H1(l0_2 input, r0_2 extensionRegistry) throws IOException {
                // Stays null unless parsing fails with a w_2 that carries a partial message.
                Events partial = null;
                Events parsed;
                try {
                    try {
                        parsed = (Events) Events.accessParser().e(input, extensionRegistry);
                    } catch (w_2 e) {
                        partial = (Events) e.b;
                        throw e.a();
                    }
                } catch (Throwable t) {
                    // On failure the events read before the error are still merged into this
                    // builder, and then the error is rethrown.
                    if (partial != null) {
                        mergeFrom(partial);
                    }
                    throw t;
                }
                // A successful parse is merged in, so fields already in the builder are kept and
                // new events are added after them.
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public final Events.Builder removeEvent(int index) {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                // In list form, an index out of range fails in the list's own remove after the
                // list has been copied. The builder's contents stay the same.
                if (eventsBuilder == null) {
                    ensureEventsIsMutable();
                    events.remove(index);
                    w2();
                } else {
                    eventsBuilder.x(index);
                }
                return this;
            }

            public final Events.Builder setEvent(int index, Event.Builder builderForValue) {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    ensureEventsIsMutable();
                    events.set(index, builderForValue.build());
                    w2();
                } else {
                    eventsBuilder.n(index, builderForValue.build());
                }
                return this;
            }

            public final Events.Builder setEvent(int index, Event value) {
                r_2<Event, Event.Builder, EventOrBuilder> eventsBuilder = this.eventsBuilder;
                if (eventsBuilder == null) {
                    Objects.requireNonNull(value);
                    ensureEventsIsMutable();
                    events.set(index, value);
                    w2();
                } else {
                    eventsBuilder.n(index, value);
                }
                return this;
            }

            @Override
            public final u_2.g_2 z2() {
                return EventMessage.getEventsFieldAccessorTable().c(Events.class, Events.Builder.class);
            }

            public Builder(u_2.c_2 parent, byte unused) {
                this(parent);
            }

            @Override
            public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            /**
             * Since alwaysUseFieldBuilders is false, this leaves the builder in list form.
             */
            public Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder(u_2.c_2 parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
                return EventMessage.getEventsDescriptor();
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
            public final e0_2.a_2 J1_2() {
                return I1();
            }

            @Override
            public final Events.Builder L0(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return (Events.Builder) super.o2_3(field, value);
            }

            @Override
            public final com.crittercism.pblf.l_2.b_2 S() {
                return EventMessage.getEventsDescriptor();
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 S1(l0_2 input, r0_2 extensionRegistry) throws IOException {
                return H1(input, extensionRegistry);
            }

            @Override
            public final g0_2.a_2 U0_2() {
                return I1();
            }

            @Override
            public final Events.Builder h0(com.crittercism.pblf.l_2.f_2 field) {
                return (Events.Builder) super.r2_3(field);
            }

            @Override
            public final Events.Builder D1(com.crittercism.pblf.l_2.k_2 oneof) {
                return (Events.Builder) super.s2_3(oneof);
            }

            @Override
            public final Events.Builder I1() {
                return (Events.Builder) super.I1();
            }

            @Override
            public final Events getDefaultInstanceForType() {
                return Events.getDefaultInstance();
            }

            /**
             * Like addEventBuilder, this moves the field into eventsBuilder form for good.
             */
            public final Event.Builder getEventBuilder(int index) {
                return (Event.Builder) getEventsFieldBuilder().q(index);
            }

            public final List<Event.Builder> getEventBuilderList() {
                return getEventsFieldBuilder().D();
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
            public final Events.Builder C2_2(b0_2 unknownFields) {
                return (Events.Builder) super.C2_2(unknownFields);
            }

            /**
             * Always true, matching the message, where nothing is checked.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 k2(b0_2 unknownFields) {
                return C2_2(unknownFields);
            }

            @Override
            public final Events.Builder D2_2(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return (Events.Builder) super.D2_2(field, value);
            }

            @Override
            public final e0_2.a_2 l2(b0_2 unknownFields) {
                return C2_2(unknownFields);
            }

            @Override
            public final Events.Builder E2(com.crittercism.pblf.l_2.f_2 field, int index, Object value) {
                return (Events.Builder) super.F2(field, index, value);
            }

            @Override
            public final Events.Builder F1(b0_2 unknownFields) {
                return (Events.Builder) super.m2(unknownFields);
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

    public static final class Event extends u_2 implements EventOrBuilder {
        public static final Event DEFAULT_INSTANCE = new Event();
        public static final t_2.b_2<Event> PARSER = new h0_2() {
            @Override
            public final Object e(l0_2 input, r0_2 extensionRegistry) throws w_2 {
                return new Event(input, extensionRegistry, (byte) 0);
            }
        };
        public int bitField0;
        public int extensionCase = 0;
        public byte memoizedIsInitialized = -1;
        public volatile Object type;
        public Object extension;
        public com.crittercism.pblf.e_2<String, ValueField> attributes;
        public Timestamp timestamp;

        public static final class AttributesDefaultEntryHolder {
            /**
             * The holder class is initialized on first use, so the entry prototype, with key ""
             * and the default ValueField, is built only when attributes are first touched.
             */
            public static final com.crittercism.pblf.c_2<String, ValueField> defaultEntry = com.crittercism.pblf.c_2.g1(
                    EventMessage.getEventAttributesEntryDescriptor(),
                    bb_2.a_2.STRING, "", bb_2.a_2.MESSAGE, ValueField.getDefaultInstance());
        }

        public enum ExtensionCase implements t0_2.a_2 {
            EVENTEXT(10),
            ENTITYEXT(11),
            EXTENSION_NOT_SET(0);

            public final int value;

            ExtensionCase(int value) {
                this.value = value;
            }

            /**
             * Only 0, 10 and 11 map to a case; any other number returns null, so getExtensionCase
             * returns null if extensionCase holds anything else.
             */
            public static ExtensionCase forNumber(int number) {
                if (number != 0) {
                    if (number != 10) {
                        if (number != 11) {
                            return null;
                        }
                        return ENTITYEXT;
                    }
                    return EVENTEXT;
                }
                return EXTENSION_NOT_SET;
            }

            @Deprecated
            public static ExtensionCase valueOf(int number) {
                return forNumber(number);
            }

            @Override
            public final int getNumber() {
                return value;
            }
        }

        @Override
        public final void R(com.crittercism.pblf.j_2 output) throws IOException {
            // Field 1 is skipped when b0() on its bytes is true. getSerializedSize uses the same
            // test.
            if (!getTypeBytes().b0()) {
                u_2.l1(output, 1, type);
            }
            if (timestamp != null) {
                output.o(2, getTimestamp());
            }
            u_2.m1(output, internalGetAttributes(), Event.AttributesDefaultEntryHolder.defaultEntry, 3);
            if (extensionCase == 10) {
                output.o(10, (EventExtension) extension);
            }
            if (extensionCase == 11) {
                output.o(11, (EntityExtension) extension);
            }
            f.R(output);
        }

        /**
         * A null attributes field stands for an empty map, so readers never see null. Writers must
         * create the map before putting entries.
         */
        public final com.crittercism.pblf.e_2<String, ValueField> internalGetAttributes() {
            com.crittercism.pblf.e_2<String, ValueField> attributes = this.attributes;
            return attributes == null ? com.crittercism.pblf.e_2.b(Event.AttributesDefaultEntryHolder.defaultEntry) : attributes;
        }

        @Override
        public final EntityExtension getEntityExtension() {
            if (extensionCase == 11) {
                return (EntityExtension) extension;
            }
            return EntityExtension.getDefaultInstance();
        }

        @Override
        public final boolean containsAttribute(String key) {
            Objects.requireNonNull(key);
            return internalGetAttributes().d().containsKey(key);
        }

        @Override
        public final boolean equals(Object o) {
            boolean equal = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof Event)) {
                return super.equals(o);
            }
            Event event = (Event) o;
            int fieldsEqual;
            if (getType().equals(event.getType()) && hasTimestamp() == event.hasTimestamp()) {
                fieldsEqual = 1;
            } else {
                fieldsEqual = 0;
            }
            if (hasTimestamp()) {
                if (fieldsEqual != 0 && getTimestamp().equals(event.getTimestamp())) {
                    fieldsEqual = 1;
                } else {
                    fieldsEqual = 0;
                }
            }
            int allEqual;
            if ((fieldsEqual != 0 && internalGetAttributes().equals(event.internalGetAttributes()) ? 1 : 0) != 0
                    && getExtensionCase().equals(event.getExtensionCase())) {
                allEqual = 1;
            } else {
                allEqual = 0;
            }
            if (allEqual == 0) {
                return false;
            }
            // Only the active case's message is compared. Cases were already required to match, so
            // a message whose case is EXTENSION_NOT_SET needs no further check here.
            int extensionCase = this.extensionCase;
            if (extensionCase != 10) {
                if (extensionCase == 11) {
                    if (allEqual == 0 || !getEntityExtension().equals(event.getEntityExtension())) {
                        allEqual = 0;
                    } else {
                        allEqual = 1;
                    }
                }
            } else if (allEqual == 0 || !getEventExtension().equals(event.getEventExtension())) {
                allEqual = 0;
            } else {
                allEqual = 1;
            }
            return allEqual == 0 || !f.equals(event.f) ? false : equal;
        }

        @Override
        public final ValueField getAttributeOrThrow(String key) {
            Objects.requireNonNull(key);
            Map<String, ValueField> map = internalGetAttributes().d();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        @Override
        public final int getSerializedSize() {
            int size = e;
            if (size != -1) {
                return size;
            }
            boolean typeEmpty = getTypeBytes().b0();
            int total = 0;
            if (!typeEmpty) {
                total = 0 + u_2.f1(1, type);
            }
            if (timestamp != null) {
                total += com.crittercism.pblf.j_2.P(2, getTimestamp());
            }
            // Each map entry is sized as its own field 3 message built from the key and value, so
            // an empty map adds nothing.
            for (Map.Entry entry : internalGetAttributes().d().entrySet()) {
                total += com.crittercism.pblf.j_2.P(3,
                        ((com.crittercism.pblf.c_2.a_2) ((com.crittercism.pblf.c_2.a_2) Event.AttributesDefaultEntryHolder.defaultEntry.f1())
                        .m2(entry.getKey())).o2(entry.getValue()).build());
            }
            if (extensionCase == 10) {
                total += com.crittercism.pblf.j_2.P(10, (EventExtension) extension);
            }
            // At most one of fields 10 and 11 is counted, matching the single active
            // extensionCase.
            return e = (extensionCase == 11 ? total + com.crittercism.pblf.j_2.P(11, (EntityExtension) extension) : total)
                    + f.getSerializedSize();
        }

        @Override
        public final String getType() {
            // type holds either a String or its byte form. The first call decodes it and stores
            // the String back, so later calls skip decoding. The field is volatile, so other
            // threads see the stored String.
            Object type = this.type;
            if (type instanceof String) {
                return (String) type;
            }
            String s = ((com.crittercism.pblf.h_2) type).e0();
            this.type = s;
            return s;
        }

        @Override
        public final int hashCode() {
            int memoized = this.b_4;
            if (memoized != 0) {
                return memoized;
            }
            // Each present field mixes in as (hash * 37 + fieldNumber) * 53 + its own hash. Type
            // is always included. Timestamp is included only when present, and attributes only
            // when non-empty.
            int hash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53 + getType().hashCode();
            if (hasTimestamp()) {
                hash = (hash * 37 + 2) * 53 + getTimestamp().hashCode();
            }
            if (!internalGetAttributes().d().isEmpty()) {
                hash = (hash * 37 + 3) * 53 + internalGetAttributes().hashCode();
            }
            int extensionCase = this.extensionCase;
            int prefix;
            int fieldHash;
            // Only the active oneof case contributes, using its field number, 10 or 11.
            if (extensionCase != 10) {
                if (extensionCase == 11) {
                    prefix = (hash * 37 + 11) * 53;
                    fieldHash = getEntityExtension().hashCode();
                    hash = prefix + fieldHash;
                }
            } else {
                prefix = (hash * 37 + 10) * 53;
                fieldHash = getEventExtension().hashCode();
                hash = prefix + fieldHash;
            }
            return this.b_4 = hash * 29 + f.hashCode();
        }

        @Override
        public final ValueField getAttributeOrDefault(String key, ValueField defaultValue) {
            Objects.requireNonNull(key);
            Map<String, ValueField> map = internalGetAttributes().d();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            return defaultValue;
        }

        @Override
        public final boolean isInitialized() {
            byte memoized = this.memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final EntityExtensionOrBuilder getEntityExtensionOrBuilder() {
            if (extensionCase == 11) {
                return (EntityExtension) extension;
            }
            return EntityExtension.getDefaultInstance();
        }

        @Override
        public final Event.Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Event.Builder((byte) 0);
            }
            return new Event.Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final u_2.g_2 u1() {
            return EventMessage.getEventFieldAccessorTable().c(Event.class, Event.Builder.class);
        }

        @Override
        public final com.crittercism.pblf.e_2 v1(int number) {
            if (number != 3) {
                throw new RuntimeException("Invalid map field number: " + number);
            }
            return internalGetAttributes();
        }

        /**
         * marker is unused. It only gives this constructor a signature distinct from the one
         * below.
         */
        public Event(u_2.b_2 builder, byte marker) {
            this(builder);
        }

        public Event(u_2.b_2<?> builder) {
            super(builder);
        }

        /**
         * Only the default instance and the parsing constructor start here, with type set to "" so
         * getType never sees null.
         */
        private Event() {
            type = "";
        }

        public Event(l0_2 input, r0_2 extensionRegistry) throws w_2 {
            this();
            // The parse fails at once with a null registry rather than partway through a nested
            // message.
            Objects.requireNonNull(extensionRegistry);
            b0_2.a_2 unknownFields = b0_2.j();
            int done = 0;
            int mutableBitField0 = 0;
            // Each tag packs the field number and wire type as (number << 3) | 2, e.g. field 3
            // gives 3 * 8 + 2 = 26 and field 11 gives 90. Tag 0 ends the loop as end of input.
            while (done == 0) {
                try {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            if (tag == 10) {
                                type = input.A();
                                continue;
                            }
                            EntityExtension.Builder entityExtensionBuilder = null;
                            EventExtension.Builder eventExtensionBuilder = null;
                            Timestamp.b_2 timestampBuilder = null;
                            // A repeated field 2 merges into the timestamp already read instead of
                            // replacing it, so later occurrences only override the sub-fields they
                            // carry.
                            if (tag == 18) {
                                Timestamp current = this.timestamp;
                                if (current != null) {
                                    timestampBuilder = current.toBuilder();
                                }
                                Timestamp parsed = this.timestamp = input.d(Timestamp.f2(), extensionRegistry);
                                if (timestampBuilder != null) {
                                    timestampBuilder.U2(parsed);
                                    this.timestamp = timestampBuilder.buildPartial();
                                }
                                continue;
                            }
                            if (tag == 26) {
                                // Bit 4 of mutableBitField0 records that this parse already
                                // created its own attributes map. Without it every entry would
                                // start a fresh map and drop the earlier ones.
                                if ((mutableBitField0 & 4) != 4) {
                                    attributes = com.crittercism.pblf.e_2.f(Event.AttributesDefaultEntryHolder.defaultEntry);
                                    mutableBitField0 |= 4;
                                }
                                com.crittercism.pblf.c_2 entry = input.d(Event.AttributesDefaultEntryHolder.defaultEntry.r(),
                                        extensionRegistry);
                                ((Map) attributes.g()).put(entry.f, entry.z);
                                continue;
                            }
                            if (tag == 82) {
                                // Reading the same oneof case twice merges the two messages.
                                // Switching from case 11 to case 10 discards the entity extension,
                                // since only one case is held in extension at a time.
                                if (extensionCase == 10) {
                                    eventExtensionBuilder = ((EventExtension) extension).toBuilder();
                                }
                                com.crittercism.pblf.g_2 message = (com.crittercism.pblf.g_2) (extension = input.d(
                                        EventExtension.parser(), extensionRegistry));
                                if (eventExtensionBuilder != null) {
                                    eventExtensionBuilder.mergeFrom((EventExtension) message);
                                    extension = eventExtensionBuilder.buildPartial();
                                }
                                extensionCase = 10;
                                continue;
                            }
                            if (tag == 90) {
                                if (extensionCase == 11) {
                                    entityExtensionBuilder = ((EntityExtension) extension).toBuilder();
                                }
                                com.crittercism.pblf.g_2 message = (com.crittercism.pblf.g_2) (extension = input.d(
                                        EntityExtension.parser(), extensionRegistry));
                                if (entityExtensionBuilder != null) {
                                    entityExtensionBuilder.mergeFrom((EntityExtension) message);
                                    extension = entityExtensionBuilder.buildPartial();
                                }
                                extensionCase = 11;
                                continue;
                            }
                            // When r1 returns false the loop ends just as it does for tag 0.
                            if (r1(input, unknownFields, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (w_2 exception) {
                        // The partially parsed message rides on the exception, so callers can
                        // inspect what was read before the failure.
                        exception.b = this;
                        throw exception;
                    } catch (IOException ioException) {
                        w_2 exception = new w_2(ioException);
                        exception.b = this;
                        throw exception;
                    }
                } catch (Throwable throwable) {
                    f = unknownFields.X0();
                    E1();
                    throw throwable;
                }
            }
            f = unknownFields.X0();
            E1();
        }

        public static int setBitField0(Event event, int value) {
            event.bitField0 = 0;
            return 0;
        }

        public static Timestamp setTimestamp(Event event, Timestamp timestamp) {
            event.timestamp = timestamp;
            return timestamp;
        }

        public static com.crittercism.pblf.e_2 getAttributesField(Event event) {
            return event.attributes;
        }

        public static com.crittercism.pblf.e_2 setAttributes(Event event, com.crittercism.pblf.e_2 attributes) {
            event.attributes = attributes;
            return attributes;
        }

        public static Object setType(Event event, Object type) {
            event.type = type;
            return type;
        }

        public static void checkByteStringIsUtf8(com.crittercism.pblf.h_2 bytes) throws IllegalArgumentException {
            g0_2.o(bytes);
        }

        public static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static int setExtensionCase(Event event, int extensionCase) {
            event.extensionCase = extensionCase;
            return extensionCase;
        }

        public static t_2.b_2 parserInstance() {
            return PARSER;
        }

        public static Object getTypeField(Event event) {
            return event.type;
        }

        public static Object setExtension(Event event, Object extension) {
            event.extension = extension;
            return extension;
        }

        public static com.crittercism.pblf.e_2 attributesOf(Event event) {
            return event.internalGetAttributes();
        }

        public static b0_2 unknownFieldsOf(Event event) {
            return event.f;
        }

        public static Event getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
            return EventMessage.getEventDescriptor();
        }

        public static Event.Builder newBuilder() {
            // Builders start from the default instance, so every field begins unset.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Event.Builder newBuilder(Event prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Event parseFrom(com.crittercism.pblf.h_2 data) throws w_2 {
            return PARSER.B(data);
        }

        public static Event parseFrom(com.crittercism.pblf.h_2 data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.d(data, extensionRegistry);
        }

        public static Event parseFrom(ByteBuffer buffer) throws w_2 {
            return PARSER.g(buffer);
        }

        public static Event parseFrom(ByteBuffer buffer, r0_2 extensionRegistry) throws w_2 {
            return PARSER.l(buffer, extensionRegistry);
        }

        public static Event parseFrom(byte[] data) throws w_2 {
            return PARSER.k(data);
        }

        public static Event parseFrom(byte[] data, r0_2 extensionRegistry) throws w_2 {
            return PARSER.i(data, extensionRegistry);
        }

        public static t_2.b_2<Event> parser() {
            return PARSER;
        }

        @Override
        public final ExtensionCase getExtensionCase() {
            return ExtensionCase.forNumber(extensionCase);
        }

        @Override
        public final com.crittercism.pblf.k_2.a_2.e_2 getTimestampOrBuilder() {
            return getTimestamp();
        }

        @Override
        public final boolean hasEntityExtension() {
            return extensionCase == 11;
        }

        @Override
        public final b0_2 K0() {
            return f;
        }

        @Override
        public final boolean hasEventExtension() {
            return extensionCase == 10;
        }

        @Override
        public final Event getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Timestamp getTimestamp() {
            Timestamp timestamp = this.timestamp;
            return timestamp == null ? Timestamp.K1() : timestamp;
        }

        @Override
        public final Event.Builder newBuilderForType() {
            return newBuilder();
        }

        public final com.crittercism.pblf.g_2.a_2 newMessageBuilderForType() {
            return newBuilderForType();
        }

        @Override
        @Deprecated
        public final Map<String, ValueField> getAttributes() {
            return getAttributesMap();
        }

        @Override
        public final Map<String, ValueField> getAttributesMap() {
            return internalGetAttributes().d();
        }

        @Override
        public final int getAttributesCount() {
            return internalGetAttributes().d().size();
        }

        @Override
        public final t_2.b_2<Event> r() {
            return PARSER;
        }

        @Override
        public final boolean hasTimestamp() {
            return timestamp != null;
        }

        @Override
        public final com.crittercism.pblf.f_2.a_2 w1(u_2.c_2 parent) {
            return new Event.Builder(parent, (byte) 0);
        }
    }

    /**
     * Message wrapping a single string-to-ValueField map stored as field 1. Edits go through
     * Builder, and toBuilder merges the current entries into a new builder.
     */
    public static final class AttributeMap extends u_2 implements EventMessage.AttributeMapOrBuilder {
        public static final int MAP_FIELD_NUMBER = 1;
        public static final AttributeMap DEFAULT_INSTANCE = new AttributeMap();
        /**
         * Every parseFrom and parseDelimitedFrom overload passes this parser on, and it runs the
         * stream constructor below.
         */
        public static final t_2.b_2<AttributeMap> PARSER = new h0_2() {
            @Override
            public final Object e(l0_2 input, r0_2 registry) throws w_2 {
                return new AttributeMap(input, registry, (byte) 0);
            }
        };
        /**
         * Cached result of isInitialized: -1 means not computed yet, 0 means false and 1 means
         * true.
         */
        public byte memoizedIsInitialized = -1;
        public com.crittercism.pblf.e_2<String, ValueField> attributes;

        /**
         * The extra byte only gives this constructor a distinct signature, and its value is
         * ignored.
         */
        public AttributeMap(l0_2 input, r0_2 registry, byte unused) throws w_2 {
            this(input, registry);
        }

        public static AttributeMap parseFrom(InputStream stream) throws IOException {
            return u_2.x1(PARSER, stream);
        }

        public static AttributeMap parseFrom(InputStream stream, r0_2 registry) throws IOException {
            return u_2.y1(PARSER, stream, registry);
        }

        public static AttributeMap parseFrom(l0_2 input) throws IOException {
            return u_2.A1(PARSER, input);
        }

        public static AttributeMap parseFrom(l0_2 input, r0_2 registry) throws IOException {
            return u_2.C1(PARSER, input, registry);
        }

        public static AttributeMap parseDelimitedFrom(InputStream stream) throws IOException {
            return u_2.z1(PARSER, stream);
        }

        public static AttributeMap parseDelimitedFrom(InputStream stream, r0_2 registry) throws IOException {
            return u_2.B1(PARSER, stream, registry);
        }

        /**
         * Read paths never see null. When no map has been set or parsed, a new
         * e_2.b(DEFAULT_ENTRY) is returned on each call and is not stored in the field.
         */
        public final com.crittercism.pblf.e_2<String, ValueField> internalGetAttributes() {
            com.crittercism.pblf.e_2<String, ValueField> current = this.attributes;
            return current == null ? com.crittercism.pblf.e_2.b(AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY) : current;
        }

        @Override
        public final void R(com.crittercism.pblf.j_2 output) throws IOException {
            // Writes each entry as field 1, then the unknown fields. getSerializedSize must count
            // the same parts.
            u_2.m1(output, internalGetAttributes(), AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY, 1);
            f.R(output);
        }

        @Override
        public final boolean containsAttribute(String key) {
            // A null key fails with NullPointerException rather than returning false.
            Objects.requireNonNull(key);
            return internalGetAttributes().d().containsKey(key);
        }

        @Override
        public final boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            // Objects of other types fall back to the superclass comparison instead of returning
            // false outright.
            if (!(o instanceof AttributeMap)) {
                return super.equals(o);
            }
            AttributeMap map = (AttributeMap) o;
            // Two maps are equal only when both the entries and the retained unknown fields match.
            return !internalGetAttributes().equals(map.internalGetAttributes()) || !f.equals(map.f) ? false : z;
        }

        @Override
        public final ValueField getAttributeOrThrow(String key) {
            Objects.requireNonNull(key);
            Map<String, ValueField> map = internalGetAttributes().d();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        @Override
        public final int getSerializedSize() {
            // e caches the size, and -1 means not computed yet. Once computed, the value is
            // reused, so it reflects the entries present on the first call.
            int size = e;
            if (size != -1) {
                return size;
            }
            int total = 0;
            for (Map.Entry entry : internalGetAttributes().d().entrySet()) {
                // Each entry is measured as its own entry message under field number 1. It is
                // built from the template, so key and value take the entry descriptor's types.
                total += com.crittercism.pblf.j_2.P(1,
                        ((com.crittercism.pblf.c_2.a_2) ((com.crittercism.pblf.c_2.a_2) AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY.f1())
                        .m2(entry.getKey())).o2(entry.getValue()).build());
            }
            return e = total + f.getSerializedSize();
        }

        @Override
        public final int hashCode() {
            // 0 marks the hash as not computed, so a hash that really comes out as 0 is recomputed
            // on every call.
            int hash = this.b_4;
            if (hash != 0) {
                return hash;
            }
            // The field number 1 and the map hash are mixed in only when the map has entries.
            // Unknown fields are mixed in last. Any change here must stay consistent with equals.
            int base = getDescriptor().hashCode() + 779;
            return this.b_4 = (!internalGetAttributes().d().isEmpty() ? (base * 37 + 1) * 53 + internalGetAttributes().hashCode() : base) * 29 + f.hashCode();
        }

        @Override
        public final ValueField getAttributeOrDefault(String key, ValueField defaultValue) {
            // Only the key is checked. defaultValue is returned as given, null included.
            Objects.requireNonNull(key);
            Map<String, ValueField> map = internalGetAttributes().d();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            return defaultValue;
        }

        @Override
        public final AttributeMap.Builder toBuilder() {
            // The default instance has nothing to merge, so it gets a new builder directly.
            if (this == DEFAULT_INSTANCE) {
                return new AttributeMap.Builder((byte) 0);
            }
            return new AttributeMap.Builder((byte) 0).mergeFrom(this);
        }

        @Override
        public final boolean isInitialized() {
            // No required fields are checked. An unset cache becomes 1, so the answer is true
            // unless memoizedIsInitialized already holds 0.
            byte state = this.memoizedIsInitialized;
            if (state == 1) {
                return true;
            }
            if (state == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final u_2.g_2 u1() {
            return EventMessage.getAttributeMapFieldAccessorTable().c(AttributeMap.class, AttributeMap.Builder.class);
        }

        @Override
        public final com.crittercism.pblf.e_2 v1(int number) {
            // 1 is the only map field number. Any other number throws an unchecked exception.
            if (number != 1) {
                throw new RuntimeException("Invalid map field number: " + number);
            }
            return internalGetAttributes();
        }

        public AttributeMap(u_2.b_2 builder, byte unused) {
            this(builder);
        }

        @Override
        public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        public AttributeMap(u_2.b_2<?> builder) {
            super(builder);
        }

        private AttributeMap() {}

        /**
         * Reads until tag 0 or until r1 declines a tag, then stores the collected unknown fields.
         */
        public AttributeMap(l0_2 input, r0_2 registry) throws w_2 {
            this();
            Objects.requireNonNull(registry);
            b0_2.a_2 unknownFields = b0_2.j();
            int done = 0;
            int mutableBits = 0;
            // Tag 10 carries one map entry; any other tag is kept as an unknown field.
            while (done == 0) {
                try {
                    try {
                        int tag = input.a();
                        if (tag != 0) {
                            // 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), the
                            // length-delimited form of one map entry.
                            if (tag == 10) {
                                // Bit 1 of mutableBits records that the map was created. Later
                                // entries then go into the same map instead of replacing it.
                                if ((mutableBits & 1) != 1) {
                                    this.attributes = com.crittercism.pblf.e_2.f(AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY);
                                    mutableBits |= 1;
                                }
                                com.crittercism.pblf.c_2 entry = input.d(AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY.r(), registry);
                                ((Map) this.attributes.g()).put(entry.f, entry.z);
                                continue;
                            }
                            if (r1(input, unknownFields, registry, tag)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (w_2 ex) {
                        // The partly parsed message rides on the exception, so a builder can merge
                        // what was read before the failure.
                        ex.b = this;
                        throw ex;
                    } catch (IOException ex) {
                        // Plain I/O failures are wrapped in the same exception type, so callers
                        // always get one parse failure type carrying the partial message.
                        w_2 wrapped = new w_2(ex);
                        wrapped.b = this;
                        throw wrapped;
                    }
                } catch (Throwable t) {
                    // Runs on failure as well, so the partial message attached to the exception
                    // still holds the unknown fields read so far and E1 has still been called.
                    f = unknownFields.X0();
                    E1();
                    throw t;
                }
            }
            f = unknownFields.X0();
            E1();
        }

        /**
         * Used by Builder.buildPartial to read back the map it handed to the new message.
         */
        public static com.crittercism.pblf.e_2 getAttributesField(AttributeMap map) {
            return map.attributes;
        }

        /**
         * Used by Builder.buildPartial to hand its own map object to the new message.
         */
        public static com.crittercism.pblf.e_2 setAttributesField(AttributeMap map, com.crittercism.pblf.e_2 attributes) {
            map.attributes = attributes;
            return attributes;
        }

        public static boolean alwaysUseFieldBuilders() {
            return false;
        }

        public static com.crittercism.pblf.e_2 attributesOf(AttributeMap map) {
            return map.internalGetAttributes();
        }

        public static t_2.b_2 rawParser() {
            return PARSER;
        }

        public static b0_2 unknownFieldsOf(AttributeMap map) {
            return map.f;
        }

        /**
         * Shared instance with no map set. toBuilder and Builder.mergeFrom compare against it by
         * identity.
         */
        public static AttributeMap getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
            return EventMessage.getAttributeMapDescriptor();
        }

        /**
         * Goes through toBuilder on the default instance, which skips the merge.
         */
        public static AttributeMap.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static AttributeMap.Builder newBuilder(AttributeMap map) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(map);
        }

        public static AttributeMap parseFrom(com.crittercism.pblf.h_2 data) throws w_2 {
            return PARSER.B(data);
        }

        public static AttributeMap parseFrom(com.crittercism.pblf.h_2 data, r0_2 registry) throws w_2 {
            return PARSER.d(data, registry);
        }

        public static AttributeMap parseFrom(ByteBuffer buffer) throws w_2 {
            return PARSER.g(buffer);
        }

        public static AttributeMap parseFrom(ByteBuffer buffer, r0_2 registry) throws w_2 {
            return PARSER.l(buffer, registry);
        }

        public static AttributeMap parseFrom(byte[] bs) throws w_2 {
            return PARSER.k(bs);
        }

        public static AttributeMap parseFrom(byte[] bs, r0_2 registry) throws w_2 {
            return PARSER.i(bs, registry);
        }

        public static t_2.b_2<AttributeMap> parser() {
            return PARSER;
        }

        @Override
        public final b0_2 K0() {
            return f;
        }

        @Override
        public final AttributeMap getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final AttributeMap.Builder newBuilderForType() {
            return newBuilder();
        }

        public final com.crittercism.pblf.g_2.a_2 newMessageBuilderForType() {
            return newBuilderForType();
        }

        @Override
        @Deprecated
        public final Map<String, ValueField> getAttribute() {
            return getAttributeMap();
        }

        @Override
        public final Map<String, ValueField> getAttributeMap() {
            return internalGetAttributes().d();
        }

        @Override
        public final int getAttributeCount() {
            return internalGetAttributes().d().size();
        }

        @Override
        public final t_2.b_2<AttributeMap> r() {
            return PARSER;
        }

        @Override
        public final com.crittercism.pblf.f_2.a_2 w1(u_2.c_2 parent) {
            return new AttributeMap.Builder(parent, (byte) 0);
        }

        /**
         * Mutable counterpart of AttributeMap. The map field starts null and is created on the
         * first write.
         */
        public static final class Builder extends u_2.b_2 implements EventMessage.AttributeMapOrBuilder {
            public com.crittercism.pblf.e_2<String, ValueField> attributes;

            public Builder(byte unused) {
                this();
            }

            @Override
            public final com.crittercism.pblf.e_2 A2(int number) {
                if (number != 1) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetAttributes();
            }

            @Override
            public final com.crittercism.pblf.e_2 B2(int number) {
                if (number != 1) {
                    throw new RuntimeException("Invalid map field number: " + number);
                }
                return internalGetMutableAttributes();
            }

            @Override
            public final AttributeMap build() {
                // Throws when the result reports it is not initialized. AttributeMap only reports
                // that when its cache already holds 0.
                AttributeMap map = buildPartial();
                if (!map.isInitialized()) {
                    throw e0_2.a_2.x1(map);
                }
                return map;
            }

            @Override
            public final AttributeMap buildPartial() {
                // The builder's map object is handed to the message itself, then marked with a =
                // false. The next builder write then replaces it (see
                // internalGetMutableAttributes) instead of changing the built message.
                AttributeMap map = new AttributeMap(this, (byte) 0);
                AttributeMap.setAttributesField(map, internalGetAttributes());
                AttributeMap.getAttributesField(map).a = false;
                u2();
                return map;
            }

            public final com.crittercism.pblf.e_2<String, ValueField> internalGetAttributes() {
                com.crittercism.pblf.e_2<String, ValueField> current = this.attributes;
                return current == null ? com.crittercism.pblf.e_2.b(AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY) : current;
            }

            @Override
            public final AttributeMap.Builder A1() {
                // Clears inherited state first, then the map obtained for writing. A map already
                // handed to a built message is replaced rather than cleared.
                super.q2_3();
                internalGetMutableAttributes().h();
                return this;
            }

            public final AttributeMap.Builder clearAttributes() {
                internalGetMutableAttributes().g().clear();
                return this;
            }

            public final com.crittercism.pblf.e_2<String, ValueField> internalGetMutableAttributes() {
                w2();
                // Lazy creation, so the field stays null until the first write.
                if (attributes == null) {
                    attributes = com.crittercism.pblf.e_2.f(AttributeMap.AttributeEntryDefaults.DEFAULT_ENTRY);
                }
                // a == false marks a map already given to a built message by buildPartial. Writes
                // then go to the instance from attributes.i(), so that message keeps its entries.
                if (!attributes.a) {
                    attributes = attributes.i();
                }
                return attributes;
            }

            public final AttributeMap.Builder mergeFrom(AttributeMap map) {
                // Merging the default instance does nothing, and its unknown fields are skipped
                // too.
                if (map == AttributeMap.getDefaultInstance()) {
                    return this;
                }
                // Entries are merged into this builder's map first, then the unknown fields of
                // map.
                internalGetMutableAttributes().e(AttributeMap.attributesOf(map));
                C2_2(AttributeMap.unknownFieldsOf(map));
                w2();
                return this;
            }

            @Override
            public final AttributeMap.Builder Z1_2(com.crittercism.pblf.f_2 other) {
                if (other instanceof AttributeMap) {
                    return mergeFrom((AttributeMap) other);
                }
                super.Z1_2(other);
                return this;
            }

            /**
             * Parses into a temporary message and merges it. On a parse error, the partial message
             * taken from the exception is merged before rethrowing, so fields read before the
             * failure are kept.
             */
            @Override
            public final AttributeMap.Builder H1(l0_2 input, r0_2 registry) throws IOException {
                AttributeMap unfinished = null;
                AttributeMap parsed;
                try {
                    try {
                        parsed = (AttributeMap) AttributeMap.rawParser().e(input, registry);
                    } catch (w_2 ex) {
                        unfinished = (AttributeMap) ex.b;
                        // ex.a() is what gets thrown, not ex itself.
                        throw ex.a();
                    }
                } catch (Throwable t) {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw t;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public final AttributeMap.Builder putAllAttributes(Map<String, ValueField> map) {
                internalGetMutableAttributes().g().putAll(map);
                return this;
            }

            /**
             * Key and value must both be non-null. A key already present gets its value replaced.
             */
            public final AttributeMap.Builder putAttribute(String key, ValueField value) {
                Objects.requireNonNull(key);
                Objects.requireNonNull(value);
                internalGetMutableAttributes().g().put(key, value);
                return this;
            }

            /**
             * Removing a key that is absent is not an error.
             */
            public final AttributeMap.Builder removeAttribute(String key) {
                Objects.requireNonNull(key);
                internalGetMutableAttributes().g().remove(key);
                return this;
            }

            @Override
            public final boolean containsAttribute(String key) {
                Objects.requireNonNull(key);
                return internalGetAttributes().d().containsKey(key);
            }

            @Override
            public final ValueField getAttributeOrThrow(String key) {
                Objects.requireNonNull(key);
                Map<String, ValueField> map = internalGetAttributes().d();
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            @Override
            public final ValueField getAttributeOrDefault(String key, ValueField defaultValue) {
                Objects.requireNonNull(key);
                Map<String, ValueField> map = internalGetAttributes().d();
                if (map.containsKey(key)) {
                    return map.get(key);
                }
                return defaultValue;
            }

            @Override
            public final u_2.g_2 z2() {
                return EventMessage.getAttributeMapFieldAccessorTable().c(AttributeMap.class, AttributeMap.Builder.class);
            }

            public Builder(u_2.c_2 parent, byte unused) {
                this(parent);
            }

            @Override
            public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            public Builder() {
                AttributeMap.alwaysUseFieldBuilders();
            }

            public Builder(u_2.c_2 parent) {
                super(parent);
                AttributeMap.alwaysUseFieldBuilders();
            }

            public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
                return EventMessage.getAttributeMapDescriptor();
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
            public final AttributeMap.Builder L0(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return (AttributeMap.Builder) super.o2_3(field, value);
            }

            @Override
            public final e0_2.a_2 J1_2() {
                return I1();
            }

            @Override
            public final AttributeMap.Builder h0(com.crittercism.pblf.l_2.f_2 field) {
                return (AttributeMap.Builder) super.r2_3(field);
            }

            @Override
            public final AttributeMap.Builder D1(com.crittercism.pblf.l_2.k_2 oneof) {
                return (AttributeMap.Builder) super.s2_3(oneof);
            }

            @Override
            public final AttributeMap.Builder I1() {
                return (AttributeMap.Builder) super.I1();
            }

            @Override
            public final AttributeMap getDefaultInstanceForType() {
                return AttributeMap.getDefaultInstance();
            }

            @Override
            public final com.crittercism.pblf.l_2.b_2 S() {
                return EventMessage.getAttributeMapDescriptor();
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 S1(l0_2 input, r0_2 registry) throws IOException {
                return H1(input, registry);
            }

            @Deprecated
            public final Map<String, ValueField> getMutableAttributes() {
                return internalGetMutableAttributes().g();
            }

            @Override
            public final g0_2.a_2 U0_2() {
                return I1();
            }

            @Override
            public final AttributeMap.Builder C2_2(b0_2 unknownFields) {
                return (AttributeMap.Builder) super.C2_2(unknownFields);
            }

            @Override
            public final AttributeMap.Builder D2_2(com.crittercism.pblf.l_2.f_2 field, Object value) {
                return (AttributeMap.Builder) super.D2_2(field, value);
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 c0(com.crittercism.pblf.f_2 other) {
                return Z1_2(other);
            }

            @Override
            public final AttributeMap.Builder E2(com.crittercism.pblf.l_2.f_2 field, int index, Object value) {
                return (AttributeMap.Builder) super.F2(field, index, value);
            }

            @Override
            public final Object clone() throws CloneNotSupportedException {
                return I1();
            }

            @Override
            public final e0_2.a_2 d2_3(l0_2 input, r0_2 registry) throws IOException {
                return H1(input, registry);
            }

            @Override
            public final AttributeMap.Builder F1(b0_2 unknownFields) {
                return (AttributeMap.Builder) super.m2(unknownFields);
            }

            @Override
            @Deprecated
            public final Map<String, ValueField> getAttribute() {
                return getAttributeMap();
            }

            @Override
            public final Map<String, ValueField> getAttributeMap() {
                return internalGetAttributes().d();
            }

            /**
             * There are no required fields, so a builder is always complete.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final com.crittercism.pblf.f_2.a_2 k2(b0_2 unknownFields) {
                return C2_2(unknownFields);
            }

            @Override
            public final int getAttributeCount() {
                return internalGetAttributes().d().size();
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
            public final g0_2.a_2 q1_3(l0_2 input, r0_2 registry) throws IOException {
                return H1(input, registry);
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

        /**
         * Template entry for this message's map. It has the same key and value defaults as
         * Event's, but it is bound to the AttributeMap entry descriptor, so the two templates are
         * not interchangeable.
         */
        public static final class AttributeEntryDefaults {
            public static final com.crittercism.pblf.c_2<String, ValueField> DEFAULT_ENTRY = com.crittercism.pblf.c_2.g1(EventMessage.getAttributeMapEntryDescriptor(),
                    bb_2.a_2.STRING, "", bb_2.a_2.MESSAGE, ValueField.getDefaultInstance());
        }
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
        // Field number of the value currently held, 0 when none is set.
        public int fieldTypeCase = 0;
        public Object field;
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

  /**
   * A UUID stored as two fixed64 halves.
   */
  public static final class UUIDWrapper extends u_2 implements UUIDOrBuilder {
    public static final int LEAST_SIG_BITS_FIELD_NUMBER = 1;
    public static final int MOST_SIG_BITS_FIELD_NUMBER = 2;
    public static final UUIDWrapper DEFAULT_INSTANCE = new UUIDWrapper();
    /**
     * Each parse builds a new UUIDWrapper through the stream constructor. A failure is thrown as
     * w_2 with the partly read message attached.
     */
    public static final t_2.b_2<UUIDWrapper> PARSER = new h0_2() {
      @Override
      public final Object e(l0_2 input, r0_2 extensions) throws w_2 {
        return new UUIDWrapper(input, extensions, (byte) 0);
      }
    };
    /**
     * -1 means not yet worked out, 1 means initialized and 0 means not. The shown code only ever
     * stores 1.
     */
    public byte memoizedIsInitialized = -1;
    public long leastSigBits;
    public long mostSigBits;

    /**
     * The trailing byte only tells this overload apart from the others and is never read.
     */
    public UUIDWrapper(l0_2 input, r0_2 extensions, byte ignored) throws w_2 {
      this(input, extensions);
    }

    public static UUIDWrapper parseDelimitedFromStream(InputStream input)
        throws IOException {
      return u_2.x1(PARSER, input);
    }

    public static UUIDWrapper parseDelimitedFromStreamWithRegistry(InputStream input, r0_2 extensions)
        throws IOException {
      return u_2.y1(PARSER, input, extensions);
    }

    public static UUIDWrapper parseFromCodedInput(l0_2 input)
        throws IOException {
      return u_2.A1(PARSER, input);
    }

    public static UUIDWrapper parseFromCodedInputWithRegistry(l0_2 input, r0_2 extensions)
        throws IOException {
      return u_2.C1(PARSER, input, extensions);
    }

    public static UUIDWrapper parseFromStream(InputStream input)
        throws IOException {
      return u_2.z1(PARSER, input);
    }

    public static UUIDWrapper parseFromStreamWithRegistry(InputStream input, r0_2 extensions)
        throws IOException {
      return u_2.B1(PARSER, input, extensions);
    }

    @Override
    public final void R(com.crittercism.pblf.j_2 output) throws IOException {
      // Zero halves are not written, so an all-zero UUID has no field bytes. getSerializedSize
      // must skip the same cases or the size will not match what is written.
      if (leastSigBits != 0L) {
        output.H(1, leastSigBits);
      }
      if (mostSigBits != 0L) {
        output.H(2, mostSigBits);
      }
      f.R(output);
    }

    @Override
    public final boolean equals(Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof UUIDWrapper)) {
        // Anything that is not a UUIDWrapper goes to the inherited comparison, so a builder never
        // equals a built message here.
        return super.equals(obj);
      }
      UUIDWrapper other = (UUIDWrapper) obj;

      boolean result = true;
      result = result && (getLeastSignificantBits()
          == other.getLeastSignificantBits());
      result = result && (getMostSignificantBits()
          == other.getMostSignificantBits());
      result = result && f.equals(other.f);
      return result;
    }

    @Override
    public final UUIDWrapper.Builder toBuilder() {
      // The default instance has nothing to copy, so a plain builder is enough; mergeFrom would
      // return early for it anyway.
      if (this == DEFAULT_INSTANCE) {
        return new UUIDWrapper.Builder((byte) 0);
      }
      return new UUIDWrapper.Builder((byte) 0).mergeFrom(this);
    }

    @Override
    public final int getSerializedSize() {
      // A stored value other than -1 is returned at once. This is only correct because a built
      // message never changes its halves.
      int size = e;
      if (size != -1) return size;

      size = 0;
      // These conditions mirror R exactly. For example, leastSigBits = 5 and mostSigBits = 0 count
      // only field 1, as one tag byte plus eight data bytes.
      if (leastSigBits != 0L) {
        size += com.crittercism.pblf.j_2.f0(1, leastSigBits);
      }
      if (mostSigBits != 0L) {
        size += com.crittercism.pblf.j_2.f0(2, mostSigBits);
      }
      size += f.getSerializedSize();
      e = size;
      return size;
    }

    @Override
    public final int hashCode() {
      // Zero means not computed yet. A hash that happens to come out as 0 is simply recomputed on
      // every call.
      if (b_4 != 0) {
        return b_4;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // Each field number is mixed in before its value, so equal values in swapped halves give
      // different hashes.
      hash = (37 * hash) + LEAST_SIG_BITS_FIELD_NUMBER;
      hash = (53 * hash) + t0_2.b(getLeastSignificantBits());
      hash = (37 * hash) + MOST_SIG_BITS_FIELD_NUMBER;
      hash = (53 * hash) + t0_2.b(getMostSignificantBits());
      hash = (29 * hash) + f.hashCode();
      b_4 = hash;
      return hash;
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }
      // There are no required fields to check, so the first call always settles on true.
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public final u_2.g_2 u1() {
      return EventMessage.uuidWrapperFieldAccessorTable().c(UUIDWrapper.class, UUIDWrapper.Builder.class);
    }

    public UUIDWrapper(u_2.b_2 builder, byte ignored) {
      this(builder);
    }

    @Override
    public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
      return getDefaultInstanceForType();
    }

    public UUIDWrapper(u_2.b_2<?> builder) {
      super(builder);
    }

    private UUIDWrapper() {
      leastSigBits = 0L;
      mostSigBits = 0L;
    }

    public UUIDWrapper(l0_2 input, r0_2 extensions) throws w_2 {
      this();
      // A null registry fails here, before any input is read.
      Objects.requireNonNull(extensions);
      b0_2.a_2 unknownFields = b0_2.j();
      boolean done = false;
      try {
        while (!done) {
          int readTag = input.a();
          switch (readTag) {
            case 0:
              done = true;
              break;
            // Tag 9 is field 1 with the fixed64 wire type ((1 << 3) | 1) and tag 17 is field 2 ((2
            // << 3) | 1). Any other encoding of these fields falls to the default branch.
            case 9:
              leastSigBits = input.w();
              break;
            case 17:
              mostSigBits = input.w();
              break;
            default:
              // Other tags go to r1 together with the unknown-field set; a false result ends the
              // loop without an error.
              if (!r1(input, unknownFields, extensions, readTag)) {
                done = true;
              }
              break;
          }
        }
      } catch (w_2 e) {
        // The message read so far rides on the exception, so Builder.H1 can merge it before
        // passing the failure on.
        e.b = this;
        throw e;
      } catch (IOException e) {
        w_2 wrapped = new w_2(e);
        wrapped.b = this;
        throw wrapped;
      } finally {
        f = unknownFields.X0();
        E1();
      }
    }

    /**
     * Builders use this to fill a message after the builder constructor has run, since that
     * constructor does not copy the halves. It returns the value it stored.
     */
    public static long assignLeastSigBits(UUIDWrapper wrapper, long value) {
      wrapper.leastSigBits = value;
      return value;
    }

    public static b0_2 unknownFieldsOf(UUIDWrapper wrapper) {
      return wrapper.f;
    }

    public static boolean alwaysUseFieldBuilders() {
      return false;
    }

    public static long assignMostSigBits(UUIDWrapper wrapper, long value) {
      wrapper.mostSigBits = value;
      return value;
    }

    public static t_2.b_2 rawParser() {
      return PARSER;
    }

    public static UUIDWrapper getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
      return EventMessage.uuidWrapperDescriptor();
    }

    /**
     * Always starts from the default instance, so a new builder holds two zero halves.
     */
    public static UUIDWrapper.Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    public static UUIDWrapper.Builder newBuilder(UUIDWrapper prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static UUIDWrapper parseFrom(com.crittercism.pblf.h_2 data) throws w_2 {
      return PARSER.B(data);
    }

    public static UUIDWrapper parseFrom(com.crittercism.pblf.h_2 data, r0_2 extensions) throws w_2 {
      return PARSER.d(data, extensions);
    }

    public static UUIDWrapper parseFrom(ByteBuffer data) throws w_2 {
      return PARSER.g(data);
    }

    public static UUIDWrapper parseFrom(ByteBuffer data, r0_2 extensions) throws w_2 {
      return PARSER.l(data, extensions);
    }

    public static UUIDWrapper parseFrom(byte[] data) throws w_2 {
      return PARSER.k(data);
    }

    public static UUIDWrapper parseFrom(byte[] data, r0_2 extensions) throws w_2 {
      return PARSER.i(data, extensions);
    }

    public static t_2.b_2<UUIDWrapper> parser() {
      return PARSER;
    }

    @Override
    public final long getMostSignificantBits() {
      return mostSigBits;
    }

    @Override
    public final b0_2 K0() {
      return f;
    }

    @Override
    public final UUIDWrapper getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    public final UUIDWrapper.Builder newBuilderForType() {
      return newBuilder();
    }

    public final com.crittercism.pblf.g_2.a_2 newBuilderForTypeInternal() {
      return newBuilderForType();
    }

    @Override
    public final t_2.b_2<UUIDWrapper> r() {
      return PARSER;
    }

    @Override
    public final long getLeastSignificantBits() {
      return leastSigBits;
    }

    @Override
    public final com.crittercism.pblf.f_2.a_2 w1(u_2.c_2 parent) {
      return new UUIDWrapper.Builder(parent, (byte) 0);
    }

    public static final class Builder extends u_2.b_2 implements UUIDOrBuilder {
      public long leastSigBits;
      public long mostSigBits;

      public Builder(byte ignored) {
        this();
      }

      @Override
      public final UUIDWrapper build() {
        UUIDWrapper result = buildPartial();
        // For this type the check always passes, because isInitialized has no field that can fail.
        if (!result.isInitialized()) {
          throw e0_2.a_2.x1(result);
        }
        return result;
      }

      @Override
      public final UUIDWrapper buildPartial() {
        // The builder constructor only hands the builder to the superclass, so both halves have to
        // be copied in afterwards.
        UUIDWrapper result = new UUIDWrapper(this, (byte) 0);
        UUIDWrapper.assignLeastSigBits(result, leastSigBits);
        UUIDWrapper.assignMostSigBits(result, mostSigBits);
        u2();
        return result;
      }

      /**
       * Resets both halves to zero after the inherited reset, which gives the same state as a new
       * builder.
       */
      @Override
      public final UUIDWrapper.Builder A1() {
        super.q2_3();
        leastSigBits = 0L;
        mostSigBits = 0L;
        return this;
      }

      public final UUIDWrapper.Builder clearLeastSigBits() {
        leastSigBits = 0L;
        w2();
        return this;
      }

      public final UUIDWrapper.Builder clearMostSigBits() {
        mostSigBits = 0L;
        w2();
        return this;
      }

      public final UUIDWrapper.Builder mergeFrom(UUIDWrapper other) {
        // Merging the default instance changes nothing, not even the unknown fields.
        if (other == UUIDWrapper.getDefaultInstance()) return this;
        // A zero half in other never overwrites this builder. For example, a builder with
        // leastSigBits = 5 merged with a message whose leastSigBits is 0 keeps 5, so a half cannot
        // be cleared through a merge.
        if (other.getLeastSignificantBits() != 0L) {
          setLeastSigBits(other.getLeastSignificantBits());
        }
        if (other.getMostSignificantBits() != 0L) {
          setMostSigBits(other.getMostSignificantBits());
        }
        C2_2(UUIDWrapper.unknownFieldsOf(other));
        w2();
        return this;
      }

      @Override
      public final UUIDWrapper.Builder Z1_2(com.crittercism.pblf.f_2 other) {
        // Only another UUIDWrapper takes the field-by-field path; any other message goes through
        // the inherited merge.
        if (other instanceof UUIDWrapper) {
          return mergeFrom((UUIDWrapper) other);
        } else {
          super.Z1_2(other);
          return this;
        }
      }

      @Override
      public final UUIDWrapper.Builder H1(l0_2 input, r0_2 extensions) throws IOException {
        UUIDWrapper parsedMessage = null;
        try {
          // If parsing throws, the partial message taken from the exception is still merged in the
          // finally block. After that the failure propagates, so the builder keeps whatever was
          // read.
          parsedMessage = (UUIDWrapper) UUIDWrapper.rawParser().e(input, extensions);
        } catch (w_2 e) {
          parsedMessage = (UUIDWrapper) e.b;
          throw e.a();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      public final UUIDWrapper.Builder setLeastSigBits(long value) {
        leastSigBits = value;
        w2();
        return this;
      }

      public final UUIDWrapper.Builder setMostSigBits(long value) {
        mostSigBits = value;
        w2();
        return this;
      }

      @Override
      public final u_2.g_2 z2() {
        return EventMessage.uuidWrapperFieldAccessorTable().c(UUIDWrapper.class, UUIDWrapper.Builder.class);
      }

      public Builder(u_2.c_2 parent, byte ignored) {
        this(parent);
      }

      @Override
      public final com.crittercism.pblf.g_2 getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
      }

      /**
       * The result of alwaysUseFieldBuilders is discarded, and it is always false.
       */
      public Builder() {
        UUIDWrapper.alwaysUseFieldBuilders();
      }

      public Builder(u_2.c_2 parent) {
        super(parent);
        UUIDWrapper.alwaysUseFieldBuilders();
      }

      public static final com.crittercism.pblf.l_2.b_2 getDescriptor() {
        return EventMessage.uuidWrapperDescriptor();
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
      public final long getMostSignificantBits() {
        return mostSigBits;
      }

      @Override
      public final u_2.b_2 G2_2(b0_2 unknownFields) {
        return F1(unknownFields);
      }

      @Override
      public final UUIDWrapper.Builder L0(com.crittercism.pblf.l_2.f_2 field, Object value) {
        return (UUIDWrapper.Builder) super.o2_3(field, value);
      }

      @Override
      public final e0_2.a_2 J1_2() {
        return I1();
      }

      @Override
      public final UUIDWrapper.Builder h0(com.crittercism.pblf.l_2.f_2 field) {
        return (UUIDWrapper.Builder) super.r2_3(field);
      }

      @Override
      public final UUIDWrapper.Builder D1(com.crittercism.pblf.l_2.k_2 oneof) {
        return (UUIDWrapper.Builder) super.s2_3(oneof);
      }

      @Override
      public final UUIDWrapper.Builder I1() {
        return (UUIDWrapper.Builder) super.I1();
      }

      @Override
      public final UUIDWrapper getDefaultInstanceForType() {
        return UUIDWrapper.getDefaultInstance();
      }

      @Override
      public final com.crittercism.pblf.l_2.b_2 S() {
        return EventMessage.uuidWrapperDescriptor();
      }

      @Override
      public final com.crittercism.pblf.f_2.a_2 S1(l0_2 input, r0_2 extensions) throws IOException {
        return H1(input, extensions);
      }

      @Override
      public final g0_2.a_2 U0_2() {
        return I1();
      }

      @Override
      public final UUIDWrapper.Builder C2_2(b0_2 unknownFields) {
        return (UUIDWrapper.Builder) super.C2_2(unknownFields);
      }

      @Override
      public final UUIDWrapper.Builder D2_2(com.crittercism.pblf.l_2.f_2 field, Object value) {
        return (UUIDWrapper.Builder) super.D2_2(field, value);
      }

      @Override
      public final UUIDWrapper.Builder E2(com.crittercism.pblf.l_2.f_2 field, int index, Object value) {
        return (UUIDWrapper.Builder) super.F2(field, index, value);
      }

      @Override
      public final UUIDWrapper.Builder F1(b0_2 unknownFields) {
        return (UUIDWrapper.Builder) super.m2(unknownFields);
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
      public final e0_2.a_2 d2_3(l0_2 input, r0_2 extensions) throws IOException {
        return H1(input, extensions);
      }

      @Override
      public final boolean isInitialized() {
        // A builder can always be built, because there are no required fields.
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
      public final g0_2.a_2 q1_3(l0_2 input, r0_2 extensions) throws IOException {
        return H1(input, extensions);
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

      @Override
      public final long getLeastSignificantBits() {
        return leastSigBits;
      }
    }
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
