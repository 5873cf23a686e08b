/*
 * Runs two static methods found by reflection each time this job service is given work. The class
 * and method names are decoded at runtime by StringDecryptor from key() results combined with
 * constants. The first method receives the application context, and the second takes no arguments
 * and runs only after the first returns normally. Any exception thrown inside either call is
 * unwrapped and passed on unchecked through rethrow.
 */
package com.lanrilor.app;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import codec.CharKeyA;
import codec.CharKeyB;
import app.codec.CharKeyD;
import app.codec.StringDecryptor;
import app.codec.XorConstantsC;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ArxanIntentService extends JobIntentService {
    private final void triggerArxanInitCheck() {
        try {
            Context applicationContext = getApplicationContext().getApplicationContext();
            // Each decoded name is built from two or three characters, each formed by XORing a
            // key() result with a constant and narrowing it to char.
            Class<?> cls = Class.forName(StringDecryptor.decodeTwoKeys("", (char) (XorConstantsC.key() ^ 0xBD61678D), (char) (XorConstantsC.key() ^ 0xBD6167FF)));
            Method method = cls.getMethod(StringDecryptor.decodeTwoKeys("", (char) (XorConstantsC.key() ^ 0xBD616771), (char) (XorConstantsC.key() ^ 0xBD6167F2)), Class.forName(StringDecryptor.decodeThreeKeys("", (char) (CharKeyB.key() ^ 0xFA1856BA), (char) (CharKeyA.key() ^ 0x3B4528AB), (char) (XorConstantsC.key() ^ 0xBD6167FD))));
            Object[] args = {applicationContext};
            try {
                // The null receiver means the resolved method must be static; an instance method
                // would fail here and end up in the outer catch.
                method.invoke(null, args);
                Class<?> secondClass = Class.forName(StringDecryptor.decodeThreeKeys("", (char) (CharKeyB.key() ^ 0xFA18569A), (char) (CharKeyA.key() ^ 0x3B45282F), (char) (CharKeyD.key() ^ 0x16E3BA97)));
                Method secondMethod = secondClass.getMethod(StringDecryptor.decodeThreeKeys("", (char) (CharKeyB.key() ^ 0xFA1856C2), (char) (CharKeyA.key() ^ 0x3B452867), (char) (CharKeyD.key() ^ 0x16E3BA91)), new Class[0]);
                Object[] secondArgs = new Object[0];
                try {
                    secondMethod.invoke(null, secondArgs);
                } catch (InvocationTargetException e) {
                    // Unwrapping passes out the callee's own exception rather than the reflection
                    // wrapper.
                    throw e.getCause();
                }
            } catch (InvocationTargetException invocationException) {
                throw invocationException.getCause();
            }
        } catch (Throwable thrown) {
            // Reflection failures, such as a missing class or method, also land here and are
            // rethrown unchanged, so onHandleWork fails with the original throwable.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        triggerArxanInitCheck();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable, checked or not, is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
