/*
 * Marker interface with no members, limited to the library group.
 */
package work.alarm;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface AlarmMarker {
}
