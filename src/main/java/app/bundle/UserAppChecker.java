/*
 * Answers whether a uid belongs to an application by picking a method for the platform level. From
 * API 24 it calls the public Process.isApplicationUid. Below that it calls the hidden static
 * isApp(int) through reflection, on UserHandle for API 17 and up or on android.os.UserId for API
 * 16. Each reflective helper looks up its method at most once, under its own lock, and caches it.
 * The flag is set before the lookup, so a failed lookup is never retried and leaves the cached
 * Method null. Failures, and versions below 16, return true.
 */
package app.bundle;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.UserHandle;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

public final class UserAppChecker {
    @RequiresApi(24)
    public static class Api24Impl {
        public static boolean isApplicationUid(int uid) {
            return android.os.Process.isApplicationUid(uid);
        }
    }

    @RequiresApi(17)
    public static class Api17Impl {
        public static final Object lock = new Object();
        public static boolean lookupDone = false;
        public static Method userHandleIsAppMethod = null;

        @SuppressLint({"DiscouragedPrivateApi"})
        public static boolean isAppUid(int uid) {
            try {
                synchronized (lock) {
                    if (!lookupDone) {
                        lookupDone = true;
                        userHandleIsAppMethod = UserHandle.class.getDeclaredMethod("isApp", new Class[]{Integer.TYPE});
                    }
                }
                if (userHandleIsAppMethod != null) {
                    // The receiver is null because isApp is static; the uid is boxed because
                    // Method.invoke takes Object arguments.
                    Object invoke = userHandleIsAppMethod.invoke(null, new Object[]{Integer.valueOf(uid)});
                    if (invoke != null) {
                        return ((Boolean) invoke).booleanValue();
                    }
                    // A null result carries no Boolean, so throwing sends it to the catch block
                    // and on to the true fallback.
                    throw new NullPointerException();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when the method was not found, the call threw, or the result was null.
            return true;
        }
    }

    @RequiresApi(16)
    public static class Api16Impl {
        public static final Object lock = new Object();
        public static boolean lookupDone = false;
        public static Method userIdIsAppMethod = null;

        @SuppressLint({"PrivateApi"})
        public static boolean isAppUid(int uid) {
            try {
                synchronized (lock) {
                    if (!lookupDone) {
                        lookupDone = true;
                        // The class is loaded by name, so a ClassNotFoundException is caught and
                        // handled like a missing method.
                        userIdIsAppMethod = Class.forName("android.os.UserId").getDeclaredMethod("isApp", new Class[]{Integer.TYPE});
                    }
                }
                if (userIdIsAppMethod != null) {
                    Object invoke = userIdIsAppMethod.invoke(null, new Object[]{Integer.valueOf(uid)});
                    if (invoke != null) {
                        return ((Boolean) invoke).booleanValue();
                    }
                    throw new NullPointerException();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * Delegates to the implementation that matches the platform version.
     */
    public static boolean isAppUid(int uid) {
        // Example: on API 23 this check fails and the next one routes to the UserHandle reflection
        // path.
        if (Build.VERSION.SDK_INT >= 24) {
            return Api24Impl.isApplicationUid(uid);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return Api17Impl.isAppUid(uid);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            return Api16Impl.isAppUid(uid);
        }
        // Below API 16 there is no check, so every uid counts as an application.
        return true;
    }
}
