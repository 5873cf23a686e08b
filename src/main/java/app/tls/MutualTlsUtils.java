/*
 * Installs a client-certificate SSL socket factory on an HTTPS connection, but only after the
 * app's own package passes a signature check. configureMutualTls gets the package name from the
 * Koin-provided SDK context and obtains a PackageManager by reflection for the check. It then
 * takes key managers for the connection's host from the shared ClientKeyManagerFactory and
 * initialises an SSLContext with them. It returns true only when the socket factory was set.
 */
package app.tls;

import android.content.Context;
import android.content.pm.PackageManager;

import org.jetbrains.annotations.NotNull;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.signaturevalidation.PackageSignatureCheckUtility;

import app.codec.StringDecryptor;

import sdk.prefs.SdkContextHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

import app.util.Logger;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;
import codec.CharKeyB;

public final class MutualTlsUtils {

    @NotNull
    public static final String LOG_TAG = "MutualTLSUtils";
    @NotNull
    public static final MutualTlsUtils INSTANCE = new MutualTlsUtils();

    public final boolean configureMutualTls(@NotNull HttpsURLConnection httpsURLConnection) throws Throwable {
        SDKContext sdkContextService = org.koin.java.KoinJavaComponent.get(SDKContext.class);
        Context mContext = sdkContextService.getContext();
        String appPackageName = mContext.getPackageName();

        // The package manager is obtained reflectively through encoded class and method names
        Class<?> clazz = Class.forName(StringDecryptor.decryptTriple("", (char) (XorConstantsC.key() ^ 0xbd6167fe), (char) (CharKeyB.key() ^ 0xfa1856db), (char) (0xbd6167fe ^ XorConstantsC.key())));
        Method method = clazz.getMethod(StringDecryptor.decryptPair("", (char) (CharKeyD.key() ^ 0x16e3ba9a), (char) (CharKeyB.key() ^ 0xfa18565a)));
        Object result;
        try {
            result = method.invoke(mContext, new Object[0]);
        } catch (InvocationTargetException ex) {
            // Unwraps the reflection wrapper so the caller sees the exception the invoked method
            // itself threw, which is why the method declares Throwable.
            throw ex.getCause();
        }
        PackageManager packageManager = (PackageManager) result;
        if (!PackageSignatureCheckUtility.isLanriLorApp(appPackageName, packageManager)) {
            // A failed check returns before the connection is touched, so it keeps its existing
            // socket factory.
            return false;
        }

        try {
            ClientKeyManagerFactory clientKeyManagerFactory = ClientKeyManagerFactory.getSharedInstance();
            String host = httpsURLConnection.getURL().getHost();

            SDKContext sdkContext = SdkContextHolder.getContext();
            KeyManager[] managers = clientKeyManagerFactory.getKeyManagers(host, sdkContext, true);
            SSLContext tlsContext = SSLContext.getInstance("");
            // Null trust managers and null randomness make SSLContext use the platform defaults,
            // so only the client side's keys are customised.
            tlsContext.init(managers, null, null);
            httpsURLConnection.setSSLSocketFactory(tlsContext.getSocketFactory());
            return true;
        } catch (Exception ex) {
            // Any exception from key manager or context setup is logged and ends in false, while
            // failures in the reflective lookup above are not caught here.
            Logger.errorWithThrowable(LOG_TAG, "Exception while setting SSL context", ex);
        }
        return false;
    }

}
