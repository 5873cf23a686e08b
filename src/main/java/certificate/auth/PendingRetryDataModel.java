/*
 * Immutable value that pairs the retry attempts remaining with the time remaining until the next
 * attempt. It supplies accessors, value equality, hashing, a string form and copy helpers.
 * getRetryCount and getRetryTimeRemaining return the same fields as the longer-named getters.
 */
package certificate.auth;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PendingRetryDataModel {

    public final long timeRemainingForNextRetryAttempt;
    public final int retryAttemptsRemaining;

    public PendingRetryDataModel(int retryAttemptsRemaining, long timeRemainingForNextRetryAttempt) {
        this.retryAttemptsRemaining = retryAttemptsRemaining;
        this.timeRemainingForNextRetryAttempt = timeRemainingForNextRetryAttempt;
    }

    public final int getRetryAttemptsRemaining() {
        return retryAttemptsRemaining;
    }

    public final long getTimeRemainingForNextRetryAttempt() {
        return timeRemainingForNextRetryAttempt;
    }

    @NotNull
    public final PendingRetryDataModel copy(int retryAttemptsRemaining, long timeRemainingForNextRetryAttempt) {
        return new PendingRetryDataModel(retryAttemptsRemaining, timeRemainingForNextRetryAttempt);
    }

    // copy with the fields whose bits are set in the mask taken from the given model
    public static PendingRetryDataModel copy$default(PendingRetryDataModel model, int retryAttemptsRemaining, long timeRemainingForNextRetryAttempt, int mask, Object marker) {
        // Bit 1 selects the model's attempts and bit 2 its time. For example, mask 3 ignores both
        // passed values and yields a copy equal to the model, while mask 0 uses both passed
        // values.
        if ((mask & 1) != 0) {
            retryAttemptsRemaining = model.retryAttemptsRemaining;
        }

        if ((mask & 2) != 0) {
            timeRemainingForNextRetryAttempt = model.timeRemainingForNextRetryAttempt;
        }

        return model.copy(retryAttemptsRemaining, timeRemainingForNextRetryAttempt);
    }

    public final int getRetryCount() {
        return this.retryAttemptsRemaining;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PendingRetryDataModel)) {
            return false;
        } else {
            PendingRetryDataModel that = (PendingRetryDataModel) other;
            // Two models are equal only when both the attempt count and the time match exactly.
            if (this.retryAttemptsRemaining != that.retryAttemptsRemaining) {
                return false;
            } else {
                return this.timeRemainingForNextRetryAttempt == that.timeRemainingForNextRetryAttempt;
            }
        }
    }

    public final long getRetryTimeRemaining() {
        return this.timeRemainingForNextRetryAttempt;
    }

    @Override
    public int hashCode() {
        // Combines both fields with multiplier 31, consistent with equals. For example, 2 attempts
        // and time 0 hash to 2 * 31 + 0 = 62.
        return Integer.hashCode(this.retryAttemptsRemaining) * 31 + Long.hashCode(this.timeRemainingForNextRetryAttempt);
    }

    @Override
    @NotNull
    public String toString() {
        return "PendingRetryDataModel(retryAttemptsRemaining=" + this.retryAttemptsRemaining + ", timeRemainingForNextRetryAttempt=" + this.timeRemainingForNextRetryAttempt + ")";
    }
}
