// Stand-in for the tunnel common library's TunnelLibraryLoader (com.lanrilor.tunnelcommon), which
// no registry serves: loads a native library of the tunnel SDK by name.
package com.lanrilor.tunnelcommon.util;

import android.content.Context;

import java.io.IOException;

public final class TunnelLibraryLoader {
    private TunnelLibraryLoader() {
    }

    /**
     * Loads lib&lt;name&gt;.so from the app's native libraries; a library that cannot be loaded
     * throws IOException unless ignoreFailure is set.
     */
    public static void loadLibrary(Context context, String name, boolean ignoreFailure) throws IOException {
        try {
            System.loadLibrary(name);
        } catch (UnsatisfiedLinkError e) {
            if (!ignoreFailure) {
                throw new IOException("Unable to load " + name, e);
            }
        }
    }
}
