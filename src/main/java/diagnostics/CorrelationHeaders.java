/*
 * Stamps each outgoing request with an X-Correlation-ID header and logs that header again when it
 * appears in the response. attachCorrelationId has to run before the connection connects, since
 * HttpURLConnection rejects new request properties after that. logResponseHeaders works on a
 * header map the caller has already read.
 */
package diagnostics;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import app.util.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class CorrelationHeaders {
    @NotNull
    public final String correlationHeaderName = "X-Correlation-ID";

    public final void attachCorrelationId(@NotNull HttpURLConnection connection, @NotNull CorrelationContext logMetaInfo) {
        Logger.log("CorrelationLog", "CorrelationID " + logMetaInfo.getCorrelationId() + " for connection " + connection.getURL(), null, 4, null);
        connection.setRequestProperty(correlationHeaderName, logMetaInfo.getCorrelationId());
    }

    public final void logResponseHeaders(@NotNull HttpURLConnection connection, @NotNull Map<String, ? extends List<String>> responseHeaders) {
        for (String str : responseHeaders.keySet()) {
            // Matching is exact and case-sensitive, so a header returned as x-correlation-id is
            // not logged; a null key, as HttpURLConnection uses for the status line, just fails to
            // match.
            if (Intrinsics.areEqual(correlationHeaderName, str)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Response ");
                List<String> list = responseHeaders.get(str);
                // Joins multiple values with a colon, so ["a","b"] logs as "a:b" with no length
                // limit; an absent list appends the text null.
                sb.append(list != null ? CollectionsKt.joinToString(list, ":", "", "", -1, "...", null) : null);
                sb.append(" for connection ");
                sb.append(connection.getURL());
                Logger.log("CorrelationLog", sb.toString(), null, 4, null);
            }
        }
    }
}
