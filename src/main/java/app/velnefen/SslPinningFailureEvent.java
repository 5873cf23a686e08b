/*
 * Pairs one failed host record with the list of its recorded failure times, as a value object with
 * copy helpers and field-based equality. The constructor rejects null arguments and stores the
 * list as passed. Every getter returns those same two references, so equals, hashCode and toString
 * all derive from hostRecord and times.
 */
package app.velnefen;

import solleno.SSLPinningFailureTimeRecord;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A pinning failure for a host together with its recorded failure times.
 */
public final class SslPinningFailureEvent {
    @NotNull public final SslPinningFailureHostRecord hostRecord;
    /**
     * Holds the caller's own list, so later changes to that list show through this event and alter
     * its hashCode.
     */
    @NotNull public final List<SSLPinningFailureTimeRecord> times;

    public SslPinningFailureEvent(@NotNull final SslPinningFailureHostRecord hostRecord, @NotNull final List<SSLPinningFailureTimeRecord> times) {
        Intrinsics.checkNotNullParameter(hostRecord, "hostRecord");
        Intrinsics.checkNotNullParameter(times, "time");
        this.hostRecord = hostRecord;
        this.times = times;
    }

    @NotNull
    public final SslPinningFailureHostRecord getHostRecord() {
        return this.hostRecord;
    }

    @NotNull
    public final List<SSLPinningFailureTimeRecord> getTime() {
        return this.times;
    }
    // copy
    @NotNull public final SslPinningFailureEvent copy(@NotNull final SslPinningFailureHostRecord hostRecord, @NotNull final List<SSLPinningFailureTimeRecord> time) {
        Intrinsics.checkNotNullParameter(hostRecord, "hostRecord");
        Intrinsics.checkNotNullParameter(time, "time");
        return new SslPinningFailureEvent(hostRecord, time);
    }

    // copyWithDefaults
    public static SslPinningFailureEvent copyWithDefaults(SslPinningFailureEvent $this, SslPinningFailureHostRecord hostRecord,
                                                          List time, int $changed, Object marker) {
        // Each set bit in $changed replaces the matching argument with this event's value: 0x1 for
        // hostRecord and 0x2 for time. For example, $changed = 3 ignores both arguments and yields
        // a copy equal to $this, while 2 keeps the new hostRecord and reuses the old list.
        if ( ($changed & 0x1) != 0 ) {
            hostRecord = $this.hostRecord;
        }
        if ( ($changed & 0x2) != 0) {
            time = $this.times;
        }
        return $this.copy(hostRecord, time);
    }

    @NotNull
    public final SslPinningFailureHostRecord getHostRecordValue() {
        return this.getHostRecord();
    }

    @NotNull
    public final List<SSLPinningFailureTimeRecord> getTimeValue() {
        return this.times;
    }
    // toString
    @Override
    @NotNull
    public String toString() {
        return "SSLPinningFailureEvent(hostRecord=" + this.hostRecord + ", time=" + this.times + ')';
    }
    //hashCode
    @Override
    public int hashCode() {
        // Combines the two field hashes as 31 * hostRecord + times, the same fields equals
        // compares, so equal events hash alike.
        int ret = this.hostRecord.hashCode();
        return ret * 31 + this.times.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object $other) {
        if (this == $other) {
            return true;
        } else if (!($other instanceof SslPinningFailureEvent)) {
            return false;
        } else {
            Object other = $other;
            SslPinningFailureEvent event = (SslPinningFailureEvent)other;
            // Intrinsics.areEqual is a null-tolerant equals; the host record is checked first,
            // then the time list.
            if (!Intrinsics.areEqual(this.hostRecord, ((SslPinningFailureEvent)other).hostRecord)) {
                return false;
            } else if (!Intrinsics.areEqual(this.times, event.times)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
