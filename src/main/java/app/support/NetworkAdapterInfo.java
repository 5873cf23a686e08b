/*
 * Holds a name, a description and an integer type for one network adapter, optionally with the
 * NetworkInterface it came from. Every constructor stores the new object in the static instance
 * field, so getInstance returns whichever object was built last, or null before any is built. The
 * NetworkInterface constructors delegate to the three-argument one and then attach the interface.
 */
package app.support;

import java.net.NetworkInterface;

public class NetworkAdapterInfo {
    public static final int ALT_TYPE = 23;

    public static final int DEFAULT_TYPE = 6;

    public static NetworkAdapterInfo instance;

    public String description;
    public String name;
    public int type;
    public NetworkInterface networkInterface;

    public NetworkAdapterInfo(String name, String description, int type) {
        instance = this;

        setName(name);
        setDescription(description);
        setType(type);
    }

    /**
     * Passes the interface's display name as the name and its system name as the description, with
     * DEFAULT_TYPE as the type.
     */
    public NetworkAdapterInfo(NetworkInterface networkInterface) {
        this(networkInterface.getDisplayName(), networkInterface.getName(), DEFAULT_TYPE);

        setNetworkInterface(networkInterface);

        instance = this;
    }

    public NetworkAdapterInfo(NetworkInterface networkInterface, int type) {
        this(networkInterface.getDisplayName(), networkInterface.getName(), type);

        setNetworkInterface(networkInterface);

        instance = this;
    }

    public static NetworkAdapterInfo getInstance() {
        return instance;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public NetworkInterface getNetworkInterface() {
        return networkInterface;
    }

    public final void setDescription(String value) {
        description = value;
    }

    public final void setName(String value) {
        name = value;
    }

    public final void setType(int value) {
        type = value;
    }

    public void setNetworkInterface(NetworkInterface value) {
        networkInterface = value;
    }
}
