package com.crittercism.protobuf;

public final class EventMessage {

  /**
   * Read view shared by the attribute list message and its builder, so callers can read either
   * one.
   */
  public static interface AttributeListOrBuilder extends
      MessageOrBuilder {

    java.util.List<Attribute> 
        getAttributeList();
    /**
     * Index runs from zero to getAttributeCount() minus one.
     */
    Attribute getValue(int index);
    int getAttributeCount();
    java.util.List<? extends AttributeOrBuilder> 
        getAttributeOrBuilderList();
    AttributeOrBuilder getAttributeOrBuilder(
        int index);
  }

  public static interface AttributeOrBuilder extends
  MessageOrBuilder {

    String getName();
    /** Raw byte form of the name. */
    FieldType getNameBytes();

    /**
     * Check this before getValue() to tell an unset value from one holding defaults.
     */
    boolean hasValue();
    ValueField getValue();
    ValueFieldOrBuilder getValueOrBuilder();
  }

  /** Descriptor of a message type. */
  public static final ProtoDescriptors.FieldReference descriptor;
  /** Field accessor table belonging to {@link #descriptor}. */
  public static final ComplianceProcessor.FieldDefinition fieldAccessorTable;
  /** Descriptor of the following message type. */
  public static final ProtoDescriptors.FieldReference nextDescriptor;

}
