package com.lanrilor.gateway.auth;

import cz.msebera.android.httpclient.impl.auth.NTLMEngine;
import cz.msebera.android.httpclient.impl.auth.NTLMEngineException;
import cz.msebera.android.httpclient.impl.auth.NTLMScheme;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

import app.util.Logger;

/**
 * Provides a wrapper around the Apache Http Client API for NTLM authentication.
 * The engine is taken from NTLMScheme by reflection; if the library no longer contains it, no engine is available.
 */
public class ApacheNTLMEngine {

    /**
     * Resolved once, when the class loads. It stays null if reflection fails, and every message
     * method then returns null.
     */
    public static NTLMEngine engine = createEngine();

    public static class NtlmHeaderGenerationException extends Exception {

        /**
         * Creates a new Exception object with the specified detail message and cause.
         *
         * @param message exception message
         * @param cause   exception cause
         */
        public NtlmHeaderGenerationException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * This method creates an instance of NTLMEngine using reflection. If unable to retrieve an instance, null is returned.
     *
     * @return NTLMEngine instance or null.
     */
    @Nullable
    public static NTLMEngine createEngine() {
        NTLMEngine engine = null;
        try {
            NTLMScheme ntlmScheme = new NTLMScheme();
            // Reads the scheme's private "engine" field, so this depends on that field name in the
            // library. Any failure is logged, not thrown.
            Field ntlmEngineField = NTLMScheme.class.getDeclaredField("engine");
            ntlmEngineField.setAccessible(true);
            engine = (NTLMEngine) ntlmEngineField.get(ntlmScheme);
        } catch (Exception e) {
            Logger.errorNoTagWithThrowable("Error creating an instance of NTLMEngine", e);
        }
        return engine;
    }

    @Nullable
    public static String getType1Message(final String host, final String domain) throws NtlmHeaderGenerationException {
        // Without an engine the result is null rather than an exception, so callers must handle
        // both outcomes.
        if (engine == null) {
            return null;
        }
        try {
            return engine.generateType1Msg(host, domain);
        } catch (NTLMEngineException e) {
            throw new NtlmHeaderGenerationException("NTLM Type 1 message generation failed.", e);
        }
    }

    @Nullable
    public static String getType3Message(final String userName, final char[] password, final String host,
                                         final String domain, final String type2Message) throws NtlmHeaderGenerationException {
        // A missing engine, user name or password yields null instead of a Type 3 message.
        if (engine == null || userName == null || password == null) {
            return null;
        }

        try {
            // The engine takes the password as a String, so the char array is copied into one.
            return engine.generateType3Msg(userName, new String(password), host, domain, type2Message);
        } catch (NTLMEngineException e) {
            throw new NtlmHeaderGenerationException("NTLM Type 3 message generation failed.", e);
        }
    }
}
