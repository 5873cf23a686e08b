package app.rensalia;

import com.lanrilor.bizlib.rensalia.RensaLiaResult;

import a00.g_2;

/**
 * A callback for listening to policy signing results.
 *
 */
public interface RensaLiaResultCallback {
    /**
     * Unlike RensaLiaCallback, this also passes the payload, an int and the URL along with
     * the result.
     */
    void onResult(@g_2 RensaLiaResult result, @g_2 String payload, int responseData, @g_2 String url);
}
