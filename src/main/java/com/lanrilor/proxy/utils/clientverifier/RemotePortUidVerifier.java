/*
 * Formats the port as padded uppercase hex and the uid as decimal text, then passes them with the
 * two table paths to a native method. That method comes from the uidverify library, which the
 * static block loads when the class initializes.
 */
package com.lanrilor.proxy.utils.clientverifier;

public class RemotePortUidVerifier {
    static {
        System.loadLibrary("uidverify");
    }

    /**
     * Left-pads hex to four digits, and longer input is returned unchanged. Example: port 8080
     * becomes 1F90, and port 80 becomes 50, padded to 0050.
     */
    public final String padHexPort(String hexPort) {
        switch (hexPort.length()) {
            case 1:
                return "000" + hexPort;
            case 2:
                return "00" + hexPort;
            case 3:
                return "0" + hexPort;
            case 4:
                return hexPort;
            default:
                return hexPort;
        }
    }

    public boolean verifyRemotePortUid(int remotePort, int currentUid, String tcpPath, String tcp6Path) {
        String paddedHexPort = padHexPort(Integer.toHexString(remotePort).toUpperCase());
        return verifyRemotePortUid(paddedHexPort, Integer.toString(currentUid), tcpPath, tcp6Path);
    }

    private native boolean verifyRemotePortUid(String hexRemotePort, String currentUid, String tcpPath, String tcp6Path);
}
