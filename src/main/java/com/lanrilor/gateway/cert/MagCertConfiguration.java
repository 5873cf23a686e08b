/*
 * Holds static, process-wide settings for reaching the certificate server: host, port, SSL flags,
 * group id, user name, key store password, authorization token, a retrieved flag, and the previous
 * server URL, group ID and user name. getLanriLorServerConnection builds a new ConnectionUrl from
 * the host, port and SSL fields, and setLanriLorServerConnection copies those fields back out of a
 * ConnectionUrl. All members are static, and the constructor throws, so the class works without
 * instances.
 */
package com.lanrilor.gateway.cert;

import java.util.Objects;

import app.network.ConnectionUrl;

public class MagCertConfiguration {

    public static String awHost;
    /**
     * The port is stored as text and only parsed when a connection is built.
     */
    public static String awport;
    public static boolean ignoreSslErrors;
    public static boolean useSsl;
    public static String serverUrl;
    public static String groupId;
    public static String certUserName;
    public static String keyStorePass;
    public static boolean clientCertRetrieved;

    /**
     * Within this class the previous values are read only through their getters; nothing here
     * compares them with the current settings.
     */
    public static String previousServerURL;
    public static String previousGroupID;
    public static String previousUsername;

    public static void setPreviousServerURL(String serverUrl) {
        previousServerURL = serverUrl;
    }

    public static void setPreviousGroupID(String groupID) {
        previousGroupID = groupID;
    }

    public static void setPreviousUsername(String certUserName) {
        previousUsername = certUserName;
    }

    public static String getPreviousServerURL() {
        return previousServerURL;
    }

    public static String getPreviousGroupID() {
        return previousGroupID;
    }

    public static String getPreviousUsername() {
        return previousUsername;
    }

    // Authorization token

    public static String authorizationToken = null;

    public MagCertConfiguration() {
        // Any attempt to create an instance fails at run time.
        throw new IllegalStateException("Utility class");
    }

    /**
     * For example, " 443 " gives 443 after trimming; null returns defaultValue before parsing;
     * "abc", "" and out-of-range text such as "99999999999" throw NumberFormatException and also
     * give defaultValue.
     */
    public static int parseIntOrDefault(final String integer, final int defaultValue) {
        if (integer == null) {
            return defaultValue;
        }
        int value = defaultValue;
        try {
            value = Integer.parseInt(integer.trim());
        } catch (NumberFormatException e) {
            /* ignore */
        }
        return value;
    }

    public static ConnectionUrl getLanriLorServerConnection() {
        final ConnectionUrl awConnection = new ConnectionUrl();
        // awHost has to be set before this call; a null host makes trim throw
        // NullPointerException.
        final String host = awHost.trim();
        // A missing or non-numeric port becomes 80 even when useSsl selects https, so with awport
        // null and useSsl true the result is https on port 80.
        final int port = parseIntOrDefault(awport, 80);
        final boolean useSsl = MagCertConfiguration.useSsl;

        awConnection.setIgnoreSslErrors(ignoreSslErrors);
        awConnection.setHost(host);
        awConnection.setPort(port);
        awConnection.setScheme(useSsl ? "https" : "http");

        return awConnection;
    }

    public static String getAuthorizationToken() {
        return authorizationToken;
    }

    public static String getAwport() {
        return awport;
    }

    public static String getCERTUserName() {
        return certUserName;
    }

    public static String getGroupID() {
        return groupId;
    }

    public static String getKeyStorePass() {
        return keyStorePass;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static boolean isClientCertRetrieved() {
        return clientCertRetrieved;
    }

    public static boolean isIgnoreSslErrors() {
        return ignoreSslErrors;
    }

    public static boolean isUseSsl() {
        return useSsl;
    }

    public static void setLanriLorServerConnection(final ConnectionUrl awConnection) {
        // Both null checks run before any field is assigned, so a rejected connection leaves the
        // stored settings unchanged.
        Objects.requireNonNull(awConnection);
        Objects.requireNonNull(awConnection.getHost());
        MagCertConfiguration.awHost = awConnection.getHost().trim();
        // The port is stored as decimal text, e.g. 8443 becomes "8443", which
        // getLanriLorServerConnection parses back.
        MagCertConfiguration.awport = String.valueOf(awConnection.getPort());
        // The scheme is kept only as a boolean, so on rebuild it comes back as either https or
        // http.
        MagCertConfiguration.useSsl = awConnection.isHttps();
        MagCertConfiguration.ignoreSslErrors = awConnection.isIgnoreSslErrors();
    }

    public static void setAuthorizationToken(final String hmacToken) {
        MagCertConfiguration.authorizationToken = hmacToken;
    }

    public static void setAwHost(final String awHost) {
        MagCertConfiguration.awHost = awHost;
    }

    public static void setAwport(final String awport) {
        MagCertConfiguration.awport = awport;
    }

    public static void setCERTPass(final String pass) {
        MagCertConfiguration.keyStorePass = pass;
    }

    public static void setCERTUserName(final String userName) {
        MagCertConfiguration.certUserName = userName;
    }

    public static void setClientCertRetrieved(final boolean certRetreived) {
        MagCertConfiguration.clientCertRetrieved = certRetreived;
    }

    public static void setGroupId(final String groupId) {
        MagCertConfiguration.groupId = groupId;
    }

    public static void setIgnoreSslErrors(final boolean ignoreSslErrors) {
        MagCertConfiguration.ignoreSslErrors = ignoreSslErrors;
    }

    public static void setServerUrl(final String serverUrl) {
        MagCertConfiguration.serverUrl = serverUrl;
    }

    public static void setUseSsl(final boolean useSsl) {
        MagCertConfiguration.useSsl = useSsl;
    }

}
