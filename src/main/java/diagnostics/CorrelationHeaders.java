package diagnostics;

import a00.g_2;

import bx.d0_2;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import logging.SdkLogger;

import reflect.e0_2;

public final class CorrelationHeaders {
    @g_2
    public final String correlationHeaderName = "X-Correlation-ID";

    public final void attachCorrelationId(@g_2 HttpURLConnection connection, @g_2 CorrelationContext logMetaInfo) {
        SdkLogger.log("CorrelationLog", "CorrelationID " + logMetaInfo.getCorrelationId() + " for connection " + connection.getURL(), null, 4, null);
        connection.setRequestProperty(correlationHeaderName, logMetaInfo.getCorrelationId());
    }

    public final void logResponseHeaders(@g_2 HttpURLConnection connection, @g_2 Map<String, ? extends List<String>> responseHeaders) {
        for (String str : responseHeaders.keySet()) {
            if (e0_2.g(correlationHeaderName, str)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Response ");
                List<String> list = responseHeaders.get(str);
                sb.append(list != null ? d0_2.h3(list, ":", null, null, 0, null, null, 62, null) : null);
                sb.append(" for connection ");
                sb.append(connection.getURL());
                SdkLogger.log("CorrelationLog", sb.toString(), null, 4, null);
            }
        }
    }
}
