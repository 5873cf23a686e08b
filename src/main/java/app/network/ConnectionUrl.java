/*
 * Builds an HTTPS URL from a connection string that may lack a scheme. It parses the string with
 * android.net.Uri and copies the scheme, host, port and path into BaseUrl, plus the query into a
 * map. setScheme stores "https" whatever it receives and fills the port with 443 when none is set;
 * an explicit port in the string then replaces it. toString adds the query map after the BaseUrl
 * form.
 */
package app.network;

import android.net.Uri;

import app.support.Preconditions;
import app.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ConnectionUrl extends BaseUrl {

    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_HTTP = "http";

    /**
     * Values are stored exactly as given; fromConnectionString stores them Uri-encoded, and
     * toString writes them with no further encoding. Because this is a HashMap, toString emits
     * parameters in no fixed order.
     */
    public final HashMap<String, String> queryParameters = new HashMap<>();
    public boolean ignoreSslErrors;

    public static ConnectionUrl fromConnectionString(String connectionString, boolean ignoreSslErrors) {
        Preconditions.checkNotEmpty(connectionString);

        ConnectionUrl connectionUrl = new ConnectionUrl();

        // The lowered, trimmed copy is only used to test for a scheme prefix. The Uri is parsed
        // from the original string, so the case of the host and path is kept.
        String lowerCaseConnectionString = connectionString.toLowerCase().trim();
        Uri uri;
        if (lowerCaseConnectionString.startsWith("http://") ||
                lowerCaseConnectionString.startsWith("https://")) {
            uri = Uri.parse(connectionString);
        } else {
            uri = Uri.parse("https://" + connectionString);
        }

        connectionUrl.setScheme(uri.getScheme());
        connectionUrl.setHost(uri.getHost());
        // Uri.getPort is -1 when the string has no port. Only an explicit positive port that
        // differs from the current one, 443 after setScheme, replaces it.
        if (uri.getPort() > 0 && uri.getPort() != connectionUrl.getPort()) {
            connectionUrl.setPort(uri.getPort());
        }
        // setPath adds the leading slash if it is missing; the path stays in its encoded form.
        connectionUrl.setPath(uri.getEncodedPath());

        try {
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            for (String key : queryParameterNames) {
                // getQueryParameter decodes the value and returns only the first one for a
                // repeated key; Uri.encode then re-encodes it. The map therefore keeps one encoded
                // value per key.
                connectionUrl.putQueryParameter(key, Uri.encode(uri.getQueryParameter(key)));
            }

        } catch (UnsupportedOperationException e) {
            // getQueryParameterNames throws this for non-hierarchical URIs. The URL is then
            // returned with an empty query map.
            Logger.errorNoTag("UnsupportedOperationException while retrieving query parameters");
        }

        connectionUrl.setIgnoreSslErrors(ignoreSslErrors);
        return connectionUrl;
    }

    @Override
    public void setScheme(String scheme) {
        // The given scheme must be non-empty, but its value is otherwise ignored: "http" is stored
        // as "https".
        Preconditions.checkNotEmpty(scheme);

        //Only HTTPS is an acceptable scheme
        super.setScheme(SCHEME_HTTPS);
        // A port that is already set is kept; only the unset -1 becomes 443.
        if (getPort() != -1) {
            return;
        }
        setPort(443);
    }

    public void putQueryParameter(String key, String value) {
        queryParameters.put(key, value);
    }

    public void putAllQueryParameters(Map<String, String> queryParameters) {
        this.queryParameters.putAll(queryParameters);
    }

    /**
     * whether ssl errors (such as certificate errors) should be ignored.
     * @return whether to ignore SSL errors
     */
    @Deprecated
    public boolean isIgnoreSslErrors() {
        return ignoreSslErrors;
    }

    public HashMap<String, String> getQueryParameters() {
        // Returns the live map, so changes made by the caller show up in toString.
        return queryParameters;
    }

    @Deprecated
    public String getBaseUrl() {
        // Leaves out the port and path; getUrlWithPort adds the port.
        return getScheme() + "://" + getHost();
    }

    public String getUrlWithPort() {
        String url = getScheme() + "://" + getHost();

        int port = getPort();
        // For custom port other then default one need to append to url
        if (port != -1 && port != 80 && port != 443) {
            url += ":" + port;
        }
        return url;
    }

    public boolean isHttps() {
        // scheme starts null, so setScheme must have run first. After that, this is true because
        // setScheme always stores "https".
        return getScheme().equalsIgnoreCase(SCHEME_HTTPS);
    }

    public void clearQueryParameters() {
        queryParameters.clear();
    }

    @Deprecated
    public void setIgnoreSslErrors(boolean ignoreSslErrors) {
        this.ignoreSslErrors = ignoreSslErrors;
    }

    @Override
    public String toString() {
        StringBuilder baseUrl = new StringBuilder();
        baseUrl.append(super.toString());

        // The first entry is prefixed with "?" and later ones with "&", and an empty map adds
        // nothing. For example, {a=1, b=2} yields "...?a=1&b=2" in the map's iteration order.
        boolean bIsFirst = true;
        //Add query parameters to url
        for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
            if (bIsFirst) {
                bIsFirst = false;
                baseUrl.append("?");
            } else {
                baseUrl.append("&");
            }
            baseUrl.append(entry.getKey());
            baseUrl.append("=");
            baseUrl.append(entry.getValue());
        }

        return baseUrl.toString();
    }

    public void setQueryParameters(HashMap<String, String> params) {
        // Replaces the whole map, unlike putAllQueryParameters, which merges into it.
        queryParameters.clear();
        queryParameters.putAll(params);
    }

}
