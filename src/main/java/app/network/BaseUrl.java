/*
 * Holds a URL as separate scheme, host, path and port fields. The setters normalise each piece,
 * and getAuthority and toString join them back into a string. port starts at -1 until a setter or
 * subclass assigns one.
 */
package app.network;

public class BaseUrl {
    public String scheme;
    public String host;
    public String path;
    public int port = -1;

    public String getPath() {
        return path;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getScheme() {
        return scheme;
    }

    public String getAuthority() {
        StringBuilder baseUrl = new StringBuilder();
        baseUrl.append(host);
        // Ports 443 and 80 are left out of the authority and every other port is written. For
        // example, host "a.com" with port 8443 and path "/x" gives "a.com:8443/x".
        if (port != 443 && port != 80) {
            baseUrl.append(":");
            baseUrl.append(String.valueOf(port));
        }

        baseUrl.append(path);
        return baseUrl.toString();
    }

    public String getHostAndPath() {
        return host + path;
    }

    public void setPath(String path) {
        // Ensures exactly the leading slash the other getters rely on: "api" becomes "/api" and
        // "/api" stays as is.
        this.path = path.startsWith("/") ? path : "/" + path;
    }

    public void setHost(String host) {
        // All slashes are dropped before the port split. So "a.com:8443/" becomes "a.com:8443",
        // giving host "a.com" and port 8443. If the text after the colon is not a number, the host
        // is still cut at the colon.
        host = host.replace("/", "");
        if (host.contains(":")) {
            String[] split = host.split(":");
            this.host = split[0];

            try {
                this.port = Integer.parseInt(split[1]);
            } catch (Exception ignore) {
                // host contains something that looks like a port but isn't, the port stays unchanged
            }
        } else {
            this.host = host;
        }
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme.replace(":", "").replace("/", "");
    }

    @Override
    public String toString() {
        return scheme + "://" + getAuthority();
    }
}
