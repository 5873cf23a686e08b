package app.rensalia;

import com.lanrilor.bizlib.rensalia.RensaLiaResult;

import a00.g_2;

/**
 * A callback for listening to policy signing results.
 *
 */
public interface RensaLiaCallback {
    /**
     * Listeners are added and removed through RensaLiaHelper.addListener and removeListener.
     */
    void onResult(@g_2 RensaLiaResult result);
}
