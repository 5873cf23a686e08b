/*
 * Wraps a native Kerberos library that is loaded once when the class initialises. The constructor
 * points the native side at a credential cache and a krb5.conf in the app's private files
 * directory, copying a bundled default config on first use. fetchToken runs the main flow on a
 * worker thread: if no cache file exists, it rewrites krb5.conf with the PKINIT host and realm and
 * logs in through JNI. It then asks the native side for a service ticket and returns it Base64
 * encoded. httpPostRequest frames a message with a 4-byte length prefix and posts it through a
 * proxy request, so host, port, realm and token server settings must be set first.
 */
package com.lanrilor.auth.kerberos;

import android.content.Context;
import android.util.Base64;

import com.lanrilor.auth.kerberos.http.MagSslTrustType;

import app.util.Logger;
import sdk.core.auth.kerberos.mag.MagKerberosRequest;
import sdk.core.auth.kerberos.mag.MagTrustSettings;
import sdk.core.resources.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.conn.ssl.X509HostnameVerifier;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.util.EntityUtils;

public class MITKerberos5Interface {
    private Context context;
    private String host;
    private String tokenServer;
    private int tokenServerPort;
    private int port;
    private String realm;
    private String pkinitHost;
    private String scheme = "http";
    private String path = "/kerberosproxy/tokens";
    private MagTrustSettings trustSettings = null;

    static {
        try {
            // A load failure ends the whole process with status 1, so no instance can exist
            // without the native methods bound.
            System.loadLibrary("kerberosapp");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("Unable to load libkerberosapp. Check LD_LIBRARY_PATH " + "environment variable.\n" + e);
            System.exit(1);
        }
    }

    public MITKerberos5Interface(Context context) {
        this.context = context;
        Logger.debug(this.getCredentialCachePath());
        //call to set KRB5CCNAME
        int code = nativeSetKRB5CCNAME(this.getCredentialCachePath());
        // Only the native status code is logged; a non-zero result does not stop construction.
        if (code == 0) {
            Logger.debug("Successfully set KRB5CCNAME path" + "\n");
        } else {
            Logger.debug("Failed to set KRB5CCNAME path correctly" + "\n");
        }

        //call to set KRB5_CONFIG
        String path = context.getFilesDir().getAbsolutePath() + "/krb5.conf";
        File krb5File = new File(path);
        // The bundled default is copied only when no file exists, so a krb5.conf already rewritten
        // by applyPkinitConfig is kept on later constructions.
        if (!krb5File.exists()) {
            //read the default krb5.conf
            copyStreamToFile(context.getResources().openRawResource(R.raw.krb5), "krb5.conf");
        }

        code = nativeSetKRB5CONFIG(path);
        if (code == 0) {
            Logger.debug("Successfully set KRB5_CONFIG path" + "\n");
        } else {
            Logger.debug("Failed to set KRB5_CONFIG path correctly" + "\n");
        }
    }

    /**
     * @param mk5
     * @param kdcHostname
     * @return True if successful in applying the pki init config, false otherwise
     */
    public static boolean configurePkinitFor(MITKerberos5Interface mk5, String kdcHostname) {
        return mk5.applyPkinitConfig(kdcHostname);
    }

    /**
     * @param mk5
     * @param username
     * @param password
     * @return true if successful in logging in, false otherwise
     */
    public static boolean loginFor(MITKerberos5Interface mk5, String username, char[] password) {
        return mk5.loginKerberos(username, password);
    }

    /**
     * @param mk5
     * @param spn
     * @param username
     * @return the token for the user
     */
    public static String requestTokenFor(MITKerberos5Interface mk5, String spn, String username) {
        return mk5.requestToken(spn, username);
    }

    /**
     * * Login to the KDC through JNI
     *
     * @param username
     * @param password
     */
    private boolean loginKerberos(String username, char[] password) {
        String user = username;
        String password1 = new String(password);

        // The char array is turned into a String because the native login takes a String; false is
        // returned only when the native call reports failure.
        if (nativeKrb5Login(user, password1)) {
            Logger.debug("Successfully Logged in" + "\n");
        } else {
            Logger.warn("Login Failed" + "\n");
            return false;
        }

        return true;
    }

    /**
     * @param kdcHostname - The KDC host
     * @return true if successful in modifying krb5.conf, false otherwise
     */
    private boolean applyPkinitConfig(String kdcHostname) {
        // If the config written by the constructor is missing or unreadable, the method returns
        // false and leaves the file as it is.
        String krb5Path = this.getContext().getFilesDir().getAbsolutePath() + "/krb5.conf";
        String krb5File = null;
        try {
            krb5File = readFile(krb5Path);
        } catch (Exception e1) {
            Logger.warn("Error modifying krb5.conf for Pkinit");
            return false;
        }
        String key;
        // Each line with at least one '=' is a key/value candidate, and spaces are stripped from
        // the key only to match it. For example, '  default_realm = OLD' becomes 'default_realm =
        // ' plus the current realm, losing its indentation.
        String allLines[] = krb5File.split("\\r?\\n");
        StringBuilder krb5config = new StringBuilder();
        for (int i = 0; i < allLines.length; i++) {
            String[] parts = allLines[i].split("=");
            if (parts.length > 1) {
                key = parts[0];
                key = key.replace(" ", "");
                if ("pkinit_kdc_hostname".equals(key)) {
                    allLines[i] = key + " = " + kdcHostname;
                } else if ("default_realm".equals(key)) {
                    allLines[i] = key + " = " + this.getRealm();
                } else if ("REALM_NAME".equals(key)) {
                    // A line keyed REALM_NAME is renamed to the configured realm, keeping only the
                    // text between the first and second '=' since only parts[1] is reused.
                    allLines[i] = this.getRealm() + " =" + parts[1];
                }

            }
            krb5config.append(allLines[i]);
            krb5config.append("\n");
        }
        FileOutputStream outputStream;
        try {
            // MODE_PRIVATE replaces the whole file with the rebuilt text, which ends with a
            // newline because one is appended after every line.
            outputStream = context.openFileOutput("krb5.conf", Context.MODE_PRIVATE);
            try (OutputStreamWriter writer = new OutputStreamWriter(outputStream)) {
                writer.write(krb5config.toString());
            }
            return true;

        } catch (IOException e) {
            Logger.warn("File write failed: " + e.toString());
            return false;
        }


    }

    /**
     * * Get a token for user
     *
     * @param spn
     * @param username
     */
    private String requestToken(String spn, String username) {

        // Null is returned when the native call gives no ticket or an empty one; fetchToken treats
        // that null as its signal to log in again.
        byte[] token = nativeKrb5GetTGS(spn, username);
        if (token != null) {
            String encodedData = Base64.encodeToString(token, Base64.NO_WRAP);

            if (encodedData.length() > 0) {
                return encodedData;
            }
        }

        Logger.warn("Failed to get Token" + "\n");
        return null;
    }

    /**
     * Every line, including the last, gets a '\n' whatever the source line ending was, and closing
     * the reader also closes the given stream.
     */
    public static String readStream(InputStream is) throws Exception {
        BufferedReader in = null;
        StringBuilder sb = new StringBuilder();
        String line;
        in = new BufferedReader(new InputStreamReader(is));
        while ((line = in.readLine()) != null)
            sb.append(line).append("\n");
        in.close();
        return sb.toString();
    }

    /**
     * @param path - The location of the file to be read
     * @return the content of the file
     * @throws Exception
     */
    public static String readFile(String path) throws Exception {
        File file = new File(path);
        try (FileInputStream fis = new FileInputStream(file)) {
            String file1 = readStream(fis);
            return file1;
        }
    }

    /**
     * Builds trust settings that use the platform's default certificate and host name checks.
     */
    private MagTrustSettings createTrustSettings() {
        // getTrustManagers builds new managers from the platform default trust store on each call
        // and turns any setup error into an IllegalStateException; host names are checked with the
        // strict verifier.
        return new MagTrustSettings() {

            @Override
            public TrustManager[] getTrustManagers() {
                try {
                    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    factory.init((KeyStore) null);
                    return factory.getTrustManagers();
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException("Unable to initialise default trust managers", e);
                }

            }

            @Override
            public MagSslTrustType getTrustType() {
                return MagSslTrustType.TRUST_ALL;
            }

            @Override
            public X509HostnameVerifier getHostnameVerifier() {
                return SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
            }

        };
    }

    /**
     * Copies the stream into a private file of the app.
     */
    private void copyStreamToFile(InputStream inputStream, String outputFileName) {
        // Both streams are closed on exit, and on a read or write error the partly written file is
        // deleted, so the constructor's exists check copies it again next time.
        try (InputStream in = inputStream;
             OutputStream out = context.openFileOutput(outputFileName, Context.MODE_PRIVATE)) {

            byte buf[] = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            Logger.error("Exception during inputStreamToFile for Kerberos", e.getMessage());
            context.deleteFile(outputFileName);
        }
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public void setPkinitHost(String pkinitHost) {

        this.pkinitHost = pkinitHost;

    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Get the path to the kerberos credential cache
     */
    public String getCredentialCachePath() {
        // Whether this file exists is what fetchToken uses to decide if a login is needed.
        return context.getFilesDir().getAbsolutePath() + "/krb5cc";
    }


    /**
     * data must not be null; its length is written big-endian into four header bytes. For example,
     * a 300-byte message gets header 00 00 01 2C and a 304-byte body.
     */
    public byte[] httpPostRequest(String url, byte[] data, boolean isValidGatewayResponse) {
        byte[] responseBuffer = new byte[0];

        Logger.debug("httpPostRequest called");
        byte[] headerBuffer = new byte[4];
        byte[] messageBuffer = data;
        byte[] sendBuffer;

        headerBuffer[0] = (byte) ((messageBuffer.length >> 24) & 0xff);
        headerBuffer[1] = (byte) ((messageBuffer.length >> 16) & 0xff);
        headerBuffer[2] = (byte) ((messageBuffer.length >> 8) & 0xff);
        headerBuffer[3] = (byte) (messageBuffer.length & 0xff);
        sendBuffer = new byte[messageBuffer.length + 4];
        System.arraycopy(headerBuffer, 0, sendBuffer, 0, 4);
        System.arraycopy(messageBuffer, 0, sendBuffer, 4, messageBuffer.length);

        // The URL is built from scheme, host, port and path, so setHost and setPort must already
        // have been called; the defaults supply http and /kerberosproxy/tokens.
        String finalUrl = scheme + "://" + host + ":" + port + path;
        HttpPost httpPost = new HttpPost(finalUrl);
        httpPost.setEntity(new ByteArrayEntity(sendBuffer));

        httpPost.setHeader("Content-type", "application/octet-stream");
        // Trust settings are created lazily and stored in the field, so later calls reuse them.
        if (trustSettings == null) {
            Logger.warn("MAG Trust entity not found. Using default trust.");
            trustSettings = createTrustSettings();
        }
        String token = null;
        // The framed bytes are used twice: as the POST body, and Base64-encoded as the token
        // handed to the proxy request together with the token server host and port.
        token = Base64.encodeToString(sendBuffer, Base64.NO_WRAP);
        MagKerberosRequest magKerbRequest = new MagKerberosRequest(tokenServer, tokenServerPort, token, trustSettings);
        try {
            // A response shorter than four bytes yields an empty array; otherwise the four-byte
            // length prefix is dropped without being checked.
            responseBuffer = EntityUtils.toByteArray(magKerbRequest.execute(httpPost).getEntity());
            //remove the first 4 bytes since we are not interested in it
            responseBuffer = responseBuffer.length < 4 ? new byte[0] : Arrays.copyOfRange(responseBuffer, 4, responseBuffer.length);

        } catch (IOException e) {
            // Only IOException is caught, and it returns the empty array set at the start, so the
            // caller sees the same result as an empty reply.
            Logger.warn("Error fetching Kerberos token : " + e.getMessage());
        }
        return responseBuffer;

    }


    ////////GETTERS AND SETTERS/////////////////////////////////////////////

    public Context getContext() {
        return context;
    }

    public String getHost() {
        return host;
    }

    public String getTokenServer() {
        return tokenServer;
    }

    public int getTokenServerPort() {
        return tokenServerPort;
    }

    public String getRealm() {
        return realm;
    }

    public String getPkinitHost() {
        return pkinitHost;
    }

    /**
     * The whole exchange runs on a new thread that is joined at once, so the caller blocks until
     * it ends, and the result comes back through the StringBuilder. Any failure, including a
     * failed first login, yields an empty string.
     */
    public String fetchToken(final String username, final char[] password, final String spn) {
        final StringBuilder builder = new StringBuilder();
        Thread kerberosThread = new Thread() {
            public void run() {
                //If the credential cache doesnt exist, Login to KDC
                File credentialCache = new File(getCredentialCachePath());
                if (!credentialCache.exists()) {
                    // The PKINIT host falls back to the proxy host, and login is attempted even if
                    // the config rewrite returned false.
                    configurePkinitFor(MITKerberos5Interface.this, getPkinitHost() != null ? getPkinitHost() : getHost());
                    boolean loggedIn = loginFor(MITKerberos5Interface.this, username, password);
                    if (!loggedIn) {
                        Logger.debug("Failed to get TGT");
                        return;
                    }
                }

                String serviceTicket = requestTokenFor(MITKerberos5Interface.this, spn, username);
                //If no token was obtained, login again and call the requestTokenFor again.
                if (serviceTicket == null) {
                    loginFor(MITKerberos5Interface.this, username, password);
                    serviceTicket = requestTokenFor(MITKerberos5Interface.this, spn, username);
                }

                serviceTicket = (serviceTicket == null ? "" : serviceTicket);
                builder.append(serviceTicket);
            }
        };
        kerberosThread.start();
        try {
            kerberosThread.join();
        } catch (InterruptedException e) {
            // On interruption, the error is logged and whatever the builder holds at that moment
            // is returned.
            Logger.errorWithCause(e.getMessage(), e);
        }
        return builder.toString();
    }

    public boolean clearCredentialCache() {
        File credentialCache = new File(getCredentialCachePath());
        // list() returns null when the path is a plain file or absent, so the loop is skipped and
        // delete() alone removes a file cache. The method returns true only if the path itself was
        // removed.
        String[] children = credentialCache.list();
        if (children != null) {
            for (String file : children) {
                new File(credentialCache.getAbsolutePath(), file).delete();
            }
        }
        return credentialCache.delete();
    }

    public void setHost(String serverHost) {
        this.host = serverHost;

    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;

    }

    public void setTokenServer(String tokenServerHost) {
        this.tokenServer = tokenServerHost;
    }

    public void setTokenServerPort(int tokenServerPort) {
        this.tokenServerPort = tokenServerPort;
    }

    public void setTrustSettings(MagTrustSettings trustSettings) {
        this.trustSettings = trustSettings;
    }

    @Deprecated
    public void setPrivateKey(PrivateKey privateKey) {

    }

    @Deprecated
    public void setCertificate(X509Certificate certificate) {

    }


    ////////NATIVE METHODS//////////////////////////////////////
    public native byte[] nativeKrb5GetTGS(String spn, String username);

    public native boolean nativeKrb5Login(String username, String password);

    public native int nativeSetKRB5CONFIG(String krbconfig);

    public native int nativeSetKRB5CCNAME(String krbCcname);


}
