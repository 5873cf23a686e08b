package app.rensalia;

import com.lanrilor.bizlib.rensalia.RensaLiaResult;

import org.jetbrains.annotations.NotNull;

/**
 * A callback for listening to policy signing results.
 *
 */
public interface RensaLiaResultCallback {
    /**
     * Unlike RensaLiaCallback, this also passes the payload, an int and the URL along with
     * the result.
     */
    void onResult(@NotNull RensaLiaResult result, @NotNull String payload, int responseData, @NotNull String url);
}
