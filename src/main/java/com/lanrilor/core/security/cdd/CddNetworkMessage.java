/*
 * Fetches a script over HTTP GET and keeps it as text in memory. The caller supplies the URL, and
 * getServerAddress parses it again on each call. getTrustSpecs asks for a pin spec at chain depth.
 * onResponse stores the body as UTF-8 and sets scriptLoaded only when the status is 200 and
 * isAllZero rejects the buffer; in every other case script stays null and scriptLoaded stays
 * false.
 */
package com.lanrilor.core.security.cdd;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.ConnectionUrl;
import app.util.Logger;
import app.util.ByteArrayUtilsKt;

import com.lanrilor.solleno.TrustSpecs;
import com.lanrilor.net.HttpGetMessage;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class is just a simple get HTTP message that fetches the remote CDD Dyn compromise detection
 * script from the server and keeps it in memory.
 */
public final class CddNetworkMessage extends HttpGetMessage {

    @NonNull public final String url;
    /**
     * Only onResponse sets this and this class never clears it, so a later failed response leaves
     * an earlier script in place.
     */
    public boolean scriptLoaded;
    @Nullable
    public String script;

    public CddNetworkMessage(@NonNull String url) {
        super("");
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    @Nullable
    public final String getScript() {
        return script;
    }

    public final boolean isScriptLoaded() {
        return scriptLoaded;
    }

    @NonNull
    @Override
    public ConnectionUrl getServerAddress() {
        ConnectionUrl connectionUrl = ConnectionUrl.fromConnectionString(url, false);
        Intrinsics.checkNotNullExpressionValue(connectionUrl, "parse(url, false)");
        return connectionUrl;
    }

    @NonNull
    @Override
    public TrustSpecs getTrustSpecs() {
        return new TrustSpecs.PinSpec(TrustSpecs.Depth.CHAIN, true);
    }

    @Override
    public void onResponse(@Nullable byte[] buffer) {
        Logger.debugWithThrowable("DynCompromiseDetection", "Response code: " + (getResponseStatusCode()), null, 4, null);
        // Both conditions must hold, so a 404, or a 200 whose buffer isAllZero accepts, keeps the
        // earlier state unchanged.
        if (getResponseStatusCode() == 200 && !ByteArrayUtilsKt.isAllZero(buffer)) {
            Intrinsics.checkNotNull(buffer);
            script = new String(buffer, Charsets.UTF_8);
            Logger.debugWithThrowable("DynCompromiseDetection", "Dyn compromise detection script: " + script, null, 4, null);
            scriptLoaded = true;
        }
    }
}
