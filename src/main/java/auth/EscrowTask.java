/*
 * Escrows a key as a background job. The caller passes an EscrowParams holding a Context and a
 * DeviceSession. doInBackground takes the escrow manager from the application component and calls
 * escrowKey with the session only when secure preferences exist and no key is escrowed yet.
 */
package auth;

import android.content.Context;
import android.content.SharedPreferences;

import app.concurrent.BackgroundTask;
import app.util.Logger;

import com.lanrilor.keymanagement.prisabex.escrow.DefaultEscrowKeyManager;
import com.lanrilor.keymanagement.prisabex.escrow.EscrowKeyManager;

import keychain.KeyChainSDKContext;

import sdk.prefs.SdkContextHolder;

import prisabex.DeviceSession;
import prisabex.PrisaBexComponent;

/**
 * A Tasks that escrows the given passcode
 */

public class EscrowTask extends BackgroundTask<EscrowTask.EscrowParams, Integer, DefaultEscrowKeyManager.Result> {
    public EscrowTask(String name) {
        super(name);
    }

    @Override
    public DefaultEscrowKeyManager.Result doInBackground(EscrowParams... params) {
        // Starts as SUCCESS, so a call that finds a key already escrowed reports success without
        // escrowing again; only a null or empty params array gives FAILURE.
        DefaultEscrowKeyManager.Result answer = DefaultEscrowKeyManager.Result.SUCCESS;
        if (null != params && params.length != 0) {
            // Only the first EscrowParams is used; any further ones are ignored.
            EscrowParams escrowParams = params[0];
            // The application context, not the passed one, is cast to PrisaBexComponent, so the
            // application class must implement it.
            Context context = EscrowParams.getContext(escrowParams).getApplicationContext();
            PrisaBexComponent sdkApp = ((PrisaBexComponent) context);

            EscrowKeyManager ekm = sdkApp.getEscrowCallback();
            // The holder's context must be a KeyChainSDKContext for this cast to succeed.
            KeyChainSDKContext mdm = (KeyChainSDKContext) SdkContextHolder.getContext();
            SharedPreferences prefs = mdm.getSecurePreferences();
            Logger.debug("PBEChannelToken", "Start Escrow task iseEcrowed " + ekm.hasEscrowedKey());

            if (null != prefs && !ekm.hasEscrowedKey()) {
                answer = ekm.escrowKey(context, EscrowParams.getEscrowDataModel(escrowParams));
            }
        } else {
            answer = DefaultEscrowKeyManager.Result.FAILURE;
        }
        return answer;
    }

    public static class EscrowParams {

        public final Context context;
        public final DeviceSession escrowDataModel;

        public EscrowParams(Context context, DeviceSession escrowDataModel) {
            this.context = context;
            this.escrowDataModel = escrowDataModel;
        }

        public static Context getContext(EscrowParams escrowParams) {
            return escrowParams.context;
        }

        public static DeviceSession getEscrowDataModel(EscrowParams escrowParams) {
            return escrowParams.escrowDataModel;
        }
    }
}
