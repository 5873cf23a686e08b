/*
 * Marker interface with no members, restricted to the library group.
 */
package app.executor;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskExecutorTag {
}
