/*
 * Callback that reports an SSL error together with the WebView in which it happened.
 */
package com.vmware.ws1.wha.authorize;

import androidx.annotation.NonNull;

import android.webkit.WebView;

public interface OnSSLErrorCallback {
    void onSSLErrorReceived(@NonNull WebView webView);
}
