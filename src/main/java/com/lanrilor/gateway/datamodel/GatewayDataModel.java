/*
 * Supplies app-tunnel gateway settings to callers, mostly by reading the "AppTunnelingPoliciesV2"
 * configuration group, the secure and default shared preferences, and the SDK data model, all
 * resolved through Koin. Most getters read a single value; a few derive one, such as the proxy
 * setup type, ports normalized to 0, and the MAG certificate list parsed from comma-separated
 * base64. The MAG user certificate is taken from a secure-preferences cache, then from the
 * app-wrapper content provider, then from a local FetchMagCertificateTask, and is cached under
 * mag_cert_data. PAC scripts are downloaded with PacFileMessage and cached only when non-empty.
 * Methods marked WorkerThread block on content-provider or network I/O.
 */
package com.lanrilor.gateway.datamodel;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.gateway.ConsoleVersion;
import com.lanrilor.gateway.GatewayException;
import com.lanrilor.gateway.cert.ClientCertRequestMessage;
import com.lanrilor.gateway.enums.PacV2RoutingMode;
import com.lanrilor.gateway.enums.ProxySetupType;
import com.lanrilor.gateway.net.PacFileMessage;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.koin.KoinSetup;

import org.koin.java.KoinJavaComponent;
import app.util.Logger;

import app.login.task.FetchMagCertificateTask;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GatewayDataModel implements IGatewayDataModel
{

    public static final String LOG_TAG = "GatewayDataModel";
    /**
     * Used only to supply the key returned by getHmac.
     */
    public SDKDataModel sdkDataModel;
    /**
     * Shared by nearly every getter; isPacV2Enabled and isProxyEnabled resolve their own
     * SDKContext instead of using this field.
     */
    public SDKContext sdkContext;

    /**
     * Probed by getAppWrapperAuthority: if a query on this path returns a cursor, the agent
     * authority is used, otherwise the workspace authority.
     */
    public static final String AGENT_APPWRAPPER_CONTENTPROVIDER = "com.lanrilor.agent.appwrapper.data.contentprovider/appwrapper";
    /**
     * Stores the application context rather than the one passed in; stays null when the
     * constructor receives null, and then getMagUserCert never attempts a fetch.
     */
    public Context appContext;

    public GatewayDataModel(@NonNull Context appContext) {
        sdkDataModel = (SDKDataModel) KoinJavaComponent.get(SDKDataModel.class);
        sdkContext = (SDKContext) KoinJavaComponent.get(SDKContext.class);
        if(appContext != null){
            this.appContext = appContext.getApplicationContext();
        }
    }

    @Override
    public ProxySetupType getProxySetupType()
    {
        return getProxyType();
    }

    /**
     * Static so it can be called without an instance; PAC v2 counts as enabled whenever
     * BrowserPacURL in the default preferences is non-empty, whatever the routing mode.
     */
    public static boolean isPacV2Enabled()
    {
        SDKContext sdkContext = KoinSetup.get(SDKContext.class);
        SharedPreferences defaultPreferences = sdkContext.getDefaultPreferences();
        String browserPacUrl = defaultPreferences.getString("BrowserPacURL", "");
        return !TextUtils.isEmpty(browserPacUrl);
    }

    @Override
    public int getMagHttpsPort()
    {
        int port = sdkContext.getSdkConfiguration().getInt("AppTunnelingPoliciesV2", "MAGHttpsPort");
        // A configured value of Integer.MIN_VALUE is reported as 0, so callers never receive that
        // value.
        return port == Integer.MIN_VALUE ? 0 : port;
    }

    @Override
    public List<X509Certificate> getAllMagSSLX509CertsList()
    {
        String rawData = sdkContext.getSdkConfiguration().getValue("AppTunnelingPoliciesV2", "MAGSslCertificate");
        // A missing or empty MAGSslCertificate returns null rather than an empty list, so callers
        // must handle both null and empty.
        if (rawData == null || rawData.length() < 1)
        {
            return null;
        }
        else
        {
            List<X509Certificate> certs = new ArrayList<>();
            String[] temporaryCertArray = rawData.split(",");

            for(String temporaryCert : temporaryCertArray)
            {
                X509Certificate certificate = parseCertificate(temporaryCert);

                // Entries that fail to parse are dropped; for example "A,B,C" with B invalid
                // yields a two-element list, and if every entry fails the list is empty.
                if (certificate != null)
                {
                    certs.add(certificate);
                }
            }

            return certs;
        }

    }

    /**
     * Decodes one base64 entry and parses the bytes as an X.509 certificate; a parse failure is
     * logged and turns into null instead of an exception.
     */
    public final X509Certificate parseCertificate(String temporaryCert)
    {
        InputStream certInputStream = new ByteArrayInputStream(Base64.decode(temporaryCert, 0));

        X509Certificate certificate = null;

        try {
            certificate = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(certInputStream);
            certInputStream.close();
        } catch (Exception e) {
            Logger.error("CreateProxy", e.getMessage());
            return null;
        }

        return certificate;
    }

    @Override
    @WorkerThread
    public String getMagUserCert() throws GatewayException
    {
        SharedPreferences sharedPreferences = sdkContext.getSecurePreferences();
        String magCertData = sharedPreferences.getString("mag_cert_data", "");
       // The cached value wins; only an empty cache with a known application context triggers
       // fetchMagCertData, which may block and may throw GatewayException. With a null context, an
       // empty string is returned.
       if (TextUtils.isEmpty(magCertData) &&  appContext != null){
            magCertData = fetchMagCertData(appContext);
        }
        return magCertData;
    }

    /**
     * Both successful paths commit the result under mag_cert_data, so the next getMagUserCert call
     * is served from the cache without further I/O.
     */
    public final String fetchMagCertData(Context context) throws GatewayException {
        Cursor cursor = null;
        try{
            // Try the certificate provided by the anchor application first, then fetch it locally.
            String contentResolverUri = "content://" + getAppWrapperAuthority(context) + "/appwrapper_proxy";
            String packageName = context.getPackageName();
            // Asks only for rows matching this package with proxytype "2" and redirect flag "1",
            // and reads just the first matching row.
            cursor = context.getContentResolver().query(Uri.parse(contentResolverUri),
                    new String[]{"proxycertificatedata"},
                    "packageId = ? and proxytype = ? and proxyredirecttrafficviaproxyserver = ?",
                    new String[]{packageName, "2", "1"}, null);
            if (cursor != null && cursor.moveToFirst()) {
                String outerProxyCertStoreData = cursor.getString(cursor.getColumnIndex("proxycertificatedata"));
                if (!TextUtils.isEmpty(outerProxyCertStoreData)) {
                    // The provider's certificate store is passed through rotateP12AndToggleFipsOn
                    // with the package name, and the converted value, not the raw one, is cached
                    // and returned.
                    String rotateP12AndToggleFipsOn = OpenSSLCryptUtil.getInstance().rotateP12AndToggleFipsOn(outerProxyCertStoreData, packageName);
                    sdkContext.getSecurePreferences().edit().putString("mag_cert_data", rotateP12AndToggleFipsOn).commit();
                    return rotateP12AndToggleFipsOn;
                }
            }
        }
        catch(Exception e){
            // Any failure on the provider path, including an unavailable provider, is only logged,
            // so the local fetch below still runs; an empty or absent row falls through without
            // logging.
            Logger.info(LOG_TAG,"not able to retrive cert from anchor application trying to fetch locally");
        }  finally {
            // Runs on the early return as well, so the cursor is closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }

        FetchMagCertificateTask fetchMagCertificateTask = new FetchMagCertificateTask(context, sdkContext.getSecurePreferences(), sdkContext.getSdkConfiguration(),
                new ClientCertRequestMessage(context, ""), true);
        // execute() returns the result synchronously, so this call blocks the calling thread.
        TaskResult fetchMagCertificateTaskResult = fetchMagCertificateTask.execute();
        // Success needs both isSuccess() and status 26; any other outcome throws. Status 1 becomes
        // GatewayException code 0 and every other failure code 2, each carrying the payload text.
        if (fetchMagCertificateTaskResult.isSuccess() && fetchMagCertificateTaskResult.getStatus() == 26)
        {
            String magCertData = fetchMagCertificateTaskResult.getPayload().toString();
            sdkContext.getSecurePreferences().edit().putString("mag_cert_data", magCertData).commit();
            return magCertData;
        }
        else
        {
            if (fetchMagCertificateTaskResult.getStatus() == 1)
            {
                throw new GatewayException(0, fetchMagCertificateTaskResult.getPayload().toString());
            }
            else
            {
                throw new GatewayException(2, fetchMagCertificateTaskResult.getPayload().toString());
            }
        }
    }

    @Override
    public boolean getMagUsePublicSsl()
    {
        return sdkContext.getSdkConfiguration().getBoolean("AppTunnelingPoliciesV2", "MAGUsePublicSSL");
    }

    @Override
    public String getMagServer()
    {
        return sdkContext.getSdkConfiguration().getValue("AppTunnelingPoliciesV2", "MAGProxyServer");
    }

    @Override
    public String getAppTunnelDomains()
    {
        String domains = sdkContext.getSdkConfiguration().getValue("AppTunnelingPoliciesV2", "AppTunnelDomains");
        if (!TextUtils.isEmpty(domains)) {
            // Lower-cased with a fixed locale so the result does not vary with the device
            // language; null or empty becomes an empty string.
            return domains.toLowerCase(Locale.ENGLISH);
        }
        return "";
    }

    @Override
    public boolean allowAllNonFQDNDomainsViaProxy()
    {
        // Defaults to true when AllowNonFQDNDomains is absent; any stored text other than "true"
        // (case-insensitive) parses as false.
        return Boolean.parseBoolean(sdkContext.getSdkConfiguration().getGroup("AppTunnelingPoliciesV2").getString("AllowNonFQDNDomains", "true"));
    }


    @Override
    public String getGroupId()
    {
        SharedPreferences sharedPrefs = sdkContext.getSecurePreferences();
        return sharedPrefs.getString("groupId", "");
    }

    @Override
    public String getStdServer()
    {
        return sdkContext.getSdkConfiguration().getValue("AppTunnelingPoliciesV2", "ProxyUrl");
    }

    @Override
    public int getStdPort()
    {

        int port = sdkContext.getSdkConfiguration().getInt("AppTunnelingPoliciesV2", "ProxyPort");
        // Same normalization as the MAG port: Integer.MIN_VALUE is reported as 0.
        return port == Integer.MIN_VALUE ? 0 : port;
    }

    @Override
    public boolean getStdUseAuth()
    {
        return sdkContext.getSdkConfiguration().getBoolean("AppTunnelingPoliciesV2", "UseAuthentication");
    }

    @Override
    public String getStdUser()
    {
        return sdkContext.getSdkConfiguration().getValue("AppTunnelingPoliciesV2", "Username");
    }

    @Override
    public String getStdPass()
    {
        return sdkContext.getSdkConfiguration().getValue("AppTunnelingPoliciesV2", "Password");
    }

    @Override
    public boolean getStdAutoConfig()
    {
        return sdkContext.getSdkConfiguration().getBoolean("AppTunnelingPoliciesV2", "AutoConfig");
    }

    @Override
    public String getStdUrlSource()
    {
        return sdkContext.getSdkConfiguration().getValue("AppTunnelingPoliciesV2", "UrlSource");
    }

    @Override
    public String getStdEnabled()
    {
        return sdkContext.getSdkConfiguration().getValue("AppTunnelingPoliciesV2", "EnableStandardProxy");
    }

    @Override
    public ConsoleVersion getConsoleVersion()
    {
        SharedPreferences sharedPrefs = sdkContext.getSecurePreferences();
        String consoleVersionString = sharedPrefs.getString("console_version", "");
        // Returned unchanged when fromString throws, for example on an empty stored string.
        ConsoleVersion consoleVersion = ConsoleVersion.EIGHT_DOT_ZERO;
        try
        {
            consoleVersion = ConsoleVersion.fromString(consoleVersionString);
        }
        catch (Exception e)
        {
            // unknown version string: fall back to the default version
        }

        return consoleVersion;
    }

    @Override
    public String getUserAgent()
    {
        SharedPreferences sharedPrefs = sdkContext.getSecurePreferences();
        return sharedPrefs.getString("userAgent", "");
    }

    @Override
    public String getAwHost()
    {
        SharedPreferences sharedPrefs = sdkContext.getSecurePreferences();
        // When host is empty but serverUrl is set, serverUrl is copied into host and committed, so
        // later calls read host directly; if both are empty, an empty string is returned.
        if( TextUtils.isEmpty( sharedPrefs.getString("host",""))) {
            if (!TextUtils.isEmpty( sharedPrefs.getString("serverUrl",""))) {
                sharedPrefs.edit().putString("host", sharedPrefs.getString("serverUrl", "")).commit();
            }
        }
        return sharedPrefs.getString("host", "");
    }

    @Override
    public boolean isProxyEnabled()
    {
        SDKContext sdkContext = KoinSetup.get(SDKContext.class);
        // Gates getProxyType: while this is false, only PAC v2 can yield a setup type other than
        // NONE.
        return sdkContext.getSdkConfiguration().getBoolean("AppTunnelingPoliciesV2", "EnableAppTunnel");
    }

    @Override
    @WorkerThread
    public String getPacScript()
    {
        SharedPreferences sharedPrefs = sdkContext.getSecurePreferences();
        String pacScript = null;
        // Returns null without any fetch when AutoConfig is off or UrlSource is empty. An empty
        // download is logged and returned as is, leaving the cached pac_script_data untouched.
        if (getStdAutoConfig())
        {
            if (!TextUtils.isEmpty(getStdUrlSource()))
            {
                PacFileMessage pacFileMessage = new PacFileMessage(getStdUrlSource());
                pacScript = pacFileMessage.send();
                if (!TextUtils.isEmpty(pacScript))
                {

                    sharedPrefs.edit().putString("pac_script_data", pacScript).commit();
                }
                else
                {
                    Logger.error("Proxy", "Error in fetching PacFile");
                }
            }
            else
            {
                Logger.error("Proxy", "PAC URL source is null");
            }
        }
        return pacScript;
    }

    @Override
    public PacV2RoutingMode getPacV2RoutingMode()
    {
        SharedPreferences sharedPrefs = sdkContext.getDefaultPreferences();
        // An unset BrowserPacMode reads as 0; how the int maps to a mode is left to
        // PacV2RoutingMode.fromInt.
        return PacV2RoutingMode.fromInt(sharedPrefs.getInt("BrowserPacMode", 0));
    }

    @Override
    public String getPacV2Url()
    {
        SharedPreferences defaultPreferences = sdkContext.getDefaultPreferences();
        return defaultPreferences.getString("BrowserPacURL", "");
    }

    @Override
    @WorkerThread
    public String getPacV2Script()
    {
        SharedPreferences defaultPreferences = sdkContext.getDefaultPreferences();
        String pacScript = null;
        // Mirrors getPacScript but needs no AutoConfig flag and caches under PacV2ScriptData in
        // the default preferences rather than the secure ones.
        if (!TextUtils.isEmpty(getPacV2Url()))
        {
            PacFileMessage pacFileMessage = new PacFileMessage(getPacV2Url());
            pacScript = pacFileMessage.send();
            if (!TextUtils.isEmpty(pacScript))
            {
                defaultPreferences.edit().putString("PacV2ScriptData", pacScript).commit();
            }
            else
            {
                Logger.error("Proxy", "Error in fetching PacFile");
            }
        }
        else
        {
            Logger.error("Proxy", "App PAC URL source is null");
        }
        return pacScript;
    }

    @Override
    @Deprecated
    public String getKdcServerIp()
    {
        // Returns a fixed empty value without reading configuration, as do the other deprecated
        // Kerberos getters below.
        return "";
    }

    @Override
    @Deprecated
    public String getKerberosRealm()
    {
        return "";
    }

    @Override
    @Deprecated
    public String getKKdcpServer()
    {
        return "";
    }

    @Override
    @Deprecated
    public boolean getEnableKerberos()
    {
        return false;
    }

    @Override
    public byte[] getHmac()
    {
        return sdkDataModel.getKey();
    }

    public ProxySetupType getProxyType()
    {
        // The app tunnel takes priority: when it is enabled, the mode alone decides, and PAC v2 is
        // never checked.
        if(isProxyEnabled())
        {
            int proxy_type = sdkContext.getSdkConfiguration().getInt(
                "AppTunnelingPoliciesV2",
                "AppTunnelMode");

            switch(proxy_type)
            {
                // For example, AppTunnelMode 1 gives MAG and 3 gives BASIC_USERNAME_PASSWORD; any
                // other value, such as 2, gives NONE even if a BrowserPacURL is set.
                case 1:
                    return ProxySetupType.MAG;
                case 3:
                    return ProxySetupType.BASIC_USERNAME_PASSWORD;
                default:
                    return ProxySetupType.NONE;
            }
        }
        else
        {
            if(isPacV2Enabled())
            {
                return ProxySetupType.PACV2;
            }
        }
        return ProxySetupType.NONE;
    }

    /**
     * Treats the provider as available only when a query on the given path returns a non-null
     * cursor; a null resolver, a null cursor or any exception counts as unavailable.
     */
    public final boolean isContentProviderAvailable(Context context, String uri) {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver =context.getContentResolver();
            if(contentResolver == null) return false;
            cursor = contentResolver.query(Uri.parse("content://" + uri), null, null, null, null);
            if (cursor != null) {
                return true;
            }
        }
        catch(Exception e) {
            // the content provider cannot be resolved
        }
        finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return false;
    }

    /**
     * The probe uses the path ending in /appwrapper, while the returned value is the bare
     * authority, to which fetchMagCertData appends /appwrapper_proxy.
     */
    public final String getAppWrapperAuthority(Context context){
        if(isContentProviderAvailable(context, AGENT_APPWRAPPER_CONTENTPROVIDER)){
            return "com.lanrilor.agent.appwrapper.data.contentprovider";
        }
        return "com.lanrilor.workspace.appwrapper.data.contentprovider";
    }
}
