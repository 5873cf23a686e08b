/*
 * Callback with no arguments, invoked when an invalid redirect is received.
 */
package com.vmware.ws1.wha.authorize;

public interface OnInvalidRedirectCallback {
    void onInvalidRedirectReceived();
}
