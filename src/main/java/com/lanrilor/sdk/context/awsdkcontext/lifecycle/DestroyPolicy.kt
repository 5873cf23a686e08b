/*
 * Stores a set of lifecycle events as OR-ed bits in one Int. The in operator tests one bit, and
 * equality and hash depend only on that Int, so the same events given in any order or repeated
 * produce equal policies.
 */
package com.lanrilor.sdk.context.awsdkcontext.lifecycle

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
class DestroyPolicy private constructor(private val flags: Int) {
    enum class Event(val bit: Int) {
        INITIALIZATION_ERROR(1 shl 0),
        SESSION_LOCK(1 shl 1),
        FORCE_CLOSE_ALL(1 shl 2);
    }

    operator fun contains(event: Event): Boolean {
        return (flags and event.bit) == event.bit
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DestroyPolicy
        return flags == other.flags
    }

    override fun hashCode(): Int {
        return flags
    }

    companion object {
        // INITIALIZATION_ERROR and FORCE_CLOSE_ALL are always part of the policy
        @JvmStatic
        fun fromEvents(vararg events: Event): DestroyPolicy {
            var flags = Event.INITIALIZATION_ERROR.bit or Event.FORCE_CLOSE_ALL.bit
            for (event in events) {
                // Passing SESSION_LOCK moves flags from 1|4 = 5 to 7, and repeating an event
                // leaves flags unchanged.
                flags = flags or event.bit
            }
            return DestroyPolicy(flags)
        }

    }
}
