/*
 * Sends a certificate-chain check message signed with an HMAC header and turns the reply into an
 * int status. When the reply holds a certificate, the chain goes into the shared RensaLiaHelper2.
 * As a Callable, call() returns the status boxed as an Integer.
 */
package app.rensalia;

import android.content.SharedPreferences;

import com.lanrilor.bizlib.rensalia.RensaLiaCheckMessage;
import com.lanrilor.net.HMACHeader;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import org.koin.java.KoinJavaComponent;

import java.net.MalformedURLException;
import java.util.concurrent.Callable;

import sdk.prefs.SdkContextHolder;

import app.koin.KoinSetup;
import app.util.Logger;


public class RensaLiaStateChecker implements Callable {

    public static final int RESULT_ERROR = -1;
    public static final int RESULT_NOT_SUPPORTED = 0;
    public static final int RESULT_SUPPORTED = 1;

    public static final String TAG = "RensaLiaStateChecker";
    /**
     * Resolved from Koin when the checker is constructed, so Koin must already be started at that
     * point.
     */
    public final SDKDataModel sdkDataModel = (SDKDataModel) KoinJavaComponent.get(SDKDataModel.class);
    /**
     * Stays null until a reply is received; a later call with no reply leaves the previous payload
     * here.
     */
    public RensaLiaPayload result;

    @Override
    public Object call() throws Exception {
        RensaLiaCheckMessage rensaLiaCheckMessage = (RensaLiaCheckMessage) KoinJavaComponent.get(RensaLiaCheckMessage.class);
        try {
            // The header is rebuilt on every call, so a changed key or changed preferences apply
            // to the next check.
            rensaLiaCheckMessage.setHMACHeader(createHmacHeader());
            rensaLiaCheckMessage.send();
            // When isReceived() is false, the payload is never read and the stored chain is left untouched.
            if (rensaLiaCheckMessage.isReceived()) {
                result = rensaLiaCheckMessage.getChainResponse();
                if (result.isContainsCertificate()) {
                    Logger.debug(TAG, "RensaLia supported.");
                    final RensaLiaHelper2 stateManager = KoinSetup.get(RensaLiaHelper2.class);
                    stateManager.storeCertificateChain(result.getX509Chain(), result.getX509ContentType(), result.getCertStringEncoding());
                    return RESULT_SUPPORTED;
                } else {
                    Logger.debug(TAG, "RensaLia not supported.");
                }
            } else {
                Logger.debug(TAG, "RensaLia endpoint error.");
                return RESULT_ERROR;
            }
            // Reached only when a reply arrived but reported no certificate.
            return RESULT_NOT_SUPPORTED;
        } catch (MalformedURLException ex) {
            Logger.errorNoTagWithThrowable("RensaLiaStateChecker: There was an exception in RensaLiaStateChecker ", ex);
            return RESULT_ERROR;
        }
    }

    public final HMACHeader createHmacHeader() {
        // Missing preferences give "" rather than null, so the header is still built.
        SharedPreferences prefs = SdkContextHolder.getContext().getSecurePreferences();
        final byte[] secretKey = sdkDataModel.getKey();
        final String packageName = prefs.getString("package_name", "");
        final String deviceUid = prefs.getString("device_uid", "");
        return new HMACHeader(secretKey, packageName, deviceUid);
    }
}
