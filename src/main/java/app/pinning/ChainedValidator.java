package app.pinning;

import com.lanrilor.solleno.PinningState;

import androidx.annotation.Nullable;

/**
 * A pinning check that may be chained to a parent validator.
 */
public abstract class ChainedValidator {

    /**
     * Null when this validator has no parent.
     */
    public final ChainedValidator parent;

    public ChainedValidator(@Nullable ChainedValidator parent) {
        this.parent = parent;
    }

    public abstract boolean validate(PinningState pinningState);
}
