package com.crittercism.protobuf;
import java.util.List;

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
}
