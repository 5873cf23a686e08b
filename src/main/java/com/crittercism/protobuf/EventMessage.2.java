package com.crittercism.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the message descriptors and field accessor tables, plus the Events message, which carries
 * only a repeated list of Event under field number 1.
 */
public final class EventMessage {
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
    public static final u_2.g_2 fieldAccessorTable6;
    public static final com.crittercism.pblf.l_2.b_2 messageDescriptor7;
    public static final u_2.g_2 fieldAccessorTable7;
    public static final com.crittercism.pblf.l_2.b_2 messageDescriptor8;
    public static final u_2.g_2 fieldAccessorTable8;
    public static final com.crittercism.pblf.l_2.b_2 messageDescriptor9;
    public static final u_2.g_2 fieldAccessorTable9;
    public static final com.crittercism.pblf.l_2.b_2 messageDescriptor10;
    public static final u_2.g_2 fieldAccessorTable10;
    public static final com.crittercism.pblf.l_2.b_2 messageDescriptor11;
    public static final com.crittercism.pblf.l_2.b_2 messageDescriptor12;
    public static final u_2.g_2 fieldAccessorTable11;
    public static final com.crittercism.pblf.l_2.b_2 messageDescriptor13;
    public static final com.crittercism.pblf.l_2.b_2 messageDescriptor14;
    public static final u_2.g_2 fieldAccessorTable12;
    public static final com.crittercism.pblf.l_2.b_2 messageDescriptor15;
    public static final u_2.g_2 fieldAccessorTable13;
    public static final com.crittercism.pblf.l_2.b_2 messageDescriptor16;

    public interface OperationOrBuilder extends com.crittercism.pblf.m_2 {
        int getOperationValue();

        OperationType getOperationType();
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
        int getAttributeCount();

        List<Attribute> getAttributeList();

        AttributeOrBuilder getAttributeOrBuilder(int index);

        List<? extends AttributeOrBuilder> getAttributeOrBuilderList();

        Attribute getValue(int index);
    }

    public interface NumberSetOrBuilder extends com.crittercism.pblf.m_2 {
        int getAttributeCount();

        List<Long> getAttributeList();

        long getValue(int index);
    }

    public interface LongListOrBuilder extends com.crittercism.pblf.m_2 {
        int getAttributeCount();

        List<Long> getAttributeList();

        long getValue(int index);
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

    public interface EventListOrBuilder extends com.crittercism.pblf.m_2 {
        EventOrBuilder getEventOrBuilder(int index);

        List<Event> getEventList();

        Event getEvent(int index);

        List<? extends EventOrBuilder> getEventOrBuilderList();

        int getEventCount();
    }
}
