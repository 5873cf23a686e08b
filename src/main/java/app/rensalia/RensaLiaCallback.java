package app.rensalia;

import com.lanrilor.bizlib.rensalia.RensaLiaResult;

import org.jetbrains.annotations.NotNull;

/**
 * A callback for listening to policy signing results.
 *
 */
public interface RensaLiaCallback {
    /**
     * Listeners are added and removed through RensaLiaHelper.addListener and removeListener.
     */
    void onResult(@NotNull RensaLiaResult result);
}
