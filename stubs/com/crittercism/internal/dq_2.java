// Stand-in for the logger of the Crittercism agent 6.x (com.crittercism.internal; the agent
// version the code calls is served by no public registry). It writes to the Android log.
package com.crittercism.internal;

import android.util.Log;

import java.net.URL;

public final class dq_2 {
    private static final String TAG = "Crittercism";

    private dq_2() {}

    /** Logs a message at info level. */
    public static void m(String message) {
        Log.i(TAG, message);
    }

    /** Logs a message at debug level. */
    public static void o(String message) {
        Log.d(TAG, message);
    }

    /** Logs a failure with its cause. */
    public static void n(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    /** Logs an error message. */
    public static void c(String message) {
        Log.e(TAG, message);
    }

    /** Logs an outgoing request. */
    public static void b(Object request) {
        Log.d(TAG, "request: " + request);
    }

    /** Logs the response to a request to url. */
    public static void f(URL url, Object response) {
        Log.d(TAG, "response from " + url + ": " + response);
    }
}
