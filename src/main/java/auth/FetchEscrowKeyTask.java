/*
 * Recovers the escrowed key as raw bytes. doInBackground asks the application's escrow manager for
 * the Base64 string stored for the DeviceSession given at construction, decodes it and decrypts it
 * with the application's TokenCrypto. It returns null when no context is passed, default
 * preferences are missing or nothing comes back.
 */
package auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import app.concurrent.BackgroundTask;

import app.auth.wrap.TokenCrypto;
import app.util.Logger;

import com.lanrilor.keymanagement.prisabex.escrow.EscrowKeyManager;

import prisabex.DeviceSession;
import prisabex.PrisaBexComponent;

@Deprecated
public class FetchEscrowKeyTask extends BackgroundTask<Context, Integer, byte[]> {

    public final DeviceSession escrowDataModel;

    public FetchEscrowKeyTask(String name, DeviceSession escrowDataModel) {
        super(name);
        this.escrowDataModel = escrowDataModel;
    }

    @Override
    public byte[] doInBackground(Context... contexts) {
        Logger.debug("PBEChannelToken", "Fetching Escrowing key");
        byte[] answer = null;
        if (null != contexts && contexts.length != 0) {
            Context c = contexts[0].getApplicationContext();
            PrisaBexComponent sdkApp = ((PrisaBexComponent) c);
            EscrowKeyManager ekm = sdkApp.getEscrowCallback();
            TokenCrypto tokenCrypto = sdkApp.getDeviceInfo();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
            String errorMessg = "unable to fetch key";
            if (null != prefs) {
                String passcodeB64 = ekm.fetchEscrowedKey(c, escrowDataModel);
                // A null or empty string counts as no escrowed key, so answer stays null and the
                // error is logged.
                if (!TextUtils.isEmpty(passcodeB64)) {
                    byte[] passcode = Base64.decode(passcodeB64, Base64.DEFAULT);
                    passcode = tokenCrypto.decryptWithKey(passcode);
                    answer = passcode;
                    // Clearing the message marks success, so the error log below is skipped.
                    errorMessg = null;
                } else {
                    errorMessg = "unable to fetch the escrowed key";
                }
            }
            if (null != errorMessg) {
                Logger.error("PBEChannelToken", errorMessg);
            }
        }
        return answer;
    }
}
