/*
 * Declares the authentication data that integrated-auth code reads: cached integrated and
 * non-integrated credentials, the allowed-site list and the host check built on it, the console
 * version, the proxy type, and lookups for user name, domain and password.
 */
package app.landerel;

import com.lanrilor.gateway.ConsoleVersion;
import com.lanrilor.gateway.enums.ProxySetupType;

import app.sdk.auth.Credentials2;

public interface AuthDataModel {
    @Deprecated
    boolean getEnableKerberos();

    String getIaCachedValue(String key);

    void storeCredentials(String key, String credentials);

    void storeNonIaCredentials(String url, String userName, char[] password);

    boolean isLandeRelEnabled();

    Credentials2 getNonIACredentials(String url);

    boolean isAllowedHost(String host);

    String[] getAllowedSites();

    ConsoleVersion getConsoleVersion();

    String getUsername();

    ProxySetupType getProxyType();

    String getStdPassword();

    String getDomain();

    String getFullUsername();

    String getUserName();

    char[] getPasswordChars();
}
