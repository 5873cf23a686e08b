/*
 * Abstract receiver of a keypath, a string value and the protected_ flag for each store call.
 */
package com.vmware.settings;

public abstract class SettingsSink {
    public abstract void store(
            String keypath,
            String value,
            boolean protected_);
}
