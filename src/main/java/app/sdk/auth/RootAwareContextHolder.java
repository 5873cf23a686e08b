/*
 * Supplies the device's rooted status and the Activity currently in use.
 */
package app.sdk.auth;

import android.app.Activity;

public interface RootAwareContextHolder {

    boolean isDeviceRooted();

    Activity getContext();
}
