package attestation;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.Logger;

import com.lanrilor.safetynet.online.SafetyNetAttestor;

/**
 * Online SafetyNet attestation of this device against the console: fetches the nonce, attests
 * with SafetyNet and has the console verify the result.
 */
public class OnlineAttestationRequest extends SafetyNetAttestor {

    public OnlineAttestationRequest(@NonNull Context context, @NonNull String serverUrl, @NonNull byte[] hmacToken,
                                    @NonNull Callback callback) {
        super(context, serverUrl, hmacToken, callback);
    }

    /**
     * The console asked for Play Integrity, which this build does not carry, so the console is told
     * that the attestation failed.
     */
    @Override
    public boolean handleNonce(byte[] nonce) {
        Logger.error(TAG, "Play Integrity attestation is not available");
        verifyResponse(null, null, ErrorCode.ATTESTATION_ERROR);
        return false;
    }
}
