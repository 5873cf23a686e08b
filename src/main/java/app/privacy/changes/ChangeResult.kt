/*
 * Outcomes of a comparison: no change, a mismatch, or a ChangeSet of changes.
 */
package app.privacy.changes

import com.lanrilor.privacy.changeNotification.ChangeSet

sealed class ChangeResult {
    class NoChange : ChangeResult()

    class MismatchedResult : ChangeResult()

    class Changed(val changeSet: ChangeSet) : ChangeResult()
}
