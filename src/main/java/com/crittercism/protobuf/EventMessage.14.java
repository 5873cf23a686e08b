package com.crittercism.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the descriptors and accessor tables for every message here; the nested types look theirs
 * up through the static helpers of this class.
 */
public final class EventMessage {

  // Message descriptors and field accessor tables, assigned in the static initializer.
  public static final com.crittercism.pblf.l_2.b_2 messageDescriptor1;
  public static final u_2.g_2 fieldAccessorTable1;
  public static final com.crittercism.pblf.l_2.b_2 messageDescriptor2;
  public static final u_2.g_2 fieldAccessorTable2;
  public static final com.crittercism.pblf.l_2.b_2 messageDescriptor3;
  public static final u_2.g_2 fieldAccessorTable3;
  public static final com.crittercism.pblf.l_2.b_2 messageDescriptor4;
  public static final com.crittercism.pblf.l_2.b_2 messageDescriptor5;
  public static final u_2.g_2 fieldAccessorTable4;
  public static final com.crittercism.pblf.l_2.b_2 messageDescriptor6;
  public static final u_2.g_2 fieldAccessorTable5;
  public static final com.crittercism.pblf.l_2.b_2 messageDescriptor7;
  public static final com.crittercism.pblf.l_2.b_2 messageDescriptor8;
  public static final u_2.g_2 fieldAccessorTable6;
  public static final com.crittercism.pblf.l_2.b_2 messageDescriptor9;
  public static final com.crittercism.pblf.l_2.b_2 messageDescriptor10;
  public static final com.crittercism.pblf.l_2.b_2 messageDescriptor11;
  public static final u_2.g_2 fieldAccessorTable7;

  public interface EventListOrBuilder extends com.crittercism.pblf.m_2 {
    EventOrBuilder getEventOrBuilder(int index);

    List<Event> getEventList();

    Event getEvent(int index);

    List<? extends EventOrBuilder> getEventOrBuilderList();

    int getEventCount();
  }

  public interface EntityExtensionOrBuilder extends com.crittercism.pblf.m_2 {
    int getOperationValue();

    OperationType getOperationType();
  }

  public interface EventOrBuilder extends com.crittercism.pblf.m_2 {
    Event.ExtensionCase getExtensionCase();

    com.crittercism.pblf.k_2.a_2.e_2 getTimestampOrBuilder();

    boolean hasEntity();

    com.crittercism.pblf.h_2 getTypeBytes();

    EventExtension getEventExtension();

    EventExtensionOrBuilder getEventOrBuilder();

    boolean hasEventExtension();

    EntityExtension getEntityExtension();

    Timestamp getTimestamp();

    boolean containsAttribute(String key);

    ValueField getAttribute(String key);

    /**
     * Kept beside getAttributeMap; both return the same map type for the attribute entries.
     */
    @Deprecated
    Map<String, ValueField> getAttributes();

    String getType();

    Map<String, ValueField> getAttributeMap();

    ValueField getAttributeOrDefault(String key, ValueField defaultValue);

    EntityExtensionOrBuilder getEntityOrBuilder();

    int getAttributeCount();

    boolean hasTimestamp();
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

  public interface AttributeOrBuilder extends com.crittercism.pblf.m_2 {
    ValueFieldOrBuilder getValueOrBuilder();

    com.crittercism.pblf.h_2 getNameBytes();

    String getName();

    ValueField getValue();

    boolean hasValue();
  }

  public interface AttributeListOrBuilder extends com.crittercism.pblf.m_2 {
    int getAttributesCount();

    List<Attribute> getAttributeList();

    AttributeOrBuilder getAttributeOrBuilder(int index);

    List<? extends AttributeOrBuilder> getAttributeOrBuilderList();

    Attribute getValue(int index);
  }

  public interface LongListOrBuilder extends com.crittercism.pblf.m_2 {
    int getValueCount();

    List<Long> getValueList();

    long getValue(int index);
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

  public interface UUIDOrBuilder extends com.crittercism.pblf.m_2 {
    long getMostSignificantBits();

    long getLeastSignificantBits();
  }
}
