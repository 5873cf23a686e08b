/*
 * Builds a diagnostic record of one HTTP request and writes it to the log as a single Base64 line.
 * Call captureHeaders before logRequest. It stores the correlation id and copies the connection's
 * request properties, plus a request time, into the headers map. logRequest then writes the URL
 * and those headers, with the Authorization value replaced by a SHA-256 hex digest. It adds a
 * response time, facts from the HMAC header, any x-aw-error-message response header and the
 * request method, then encodes the whole text. Failures in either step are logged, not thrown.
 */
package app.network;

import android.util.Base64;

import kotlin.collections.MapsKt;

import app.util.ByteConverter;
import app.util.Logger;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.net.BaseHMACHeader;

import androidx.annotation.Keep;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RequestLogger implements KoinComponent {
   @NonNull
   public final Map<String, List<String>> headers = new LinkedHashMap<>();
   @NonNull
   public String correlationId = "";

   public final void appendHeaders(StringBuilder builder) {
      for (String name : headers.keySet()) {
         // By default a header prints as its list text, for example [gzip]; only Authorization is
         // rewritten below.
         String value = String.valueOf(headers.get(name));
         if (Intrinsics.areEqual("Authorization", name)) {
            List<String> values = headers.get(name);
            if (values != null && !values.isEmpty()) {
               // Splits the first value at every colon, with no limit. For example, "Basic:abc"
               // logs as "Basic: RH-" plus the hex SHA-256 of abc. Text after a second colon is
               // dropped, and values after the first are not shown.
               List parts = StringsKt.split(values.get(0), new String[]{":"}, false, 0);
               if (parts.size() > 1) {
                  String scheme = (String) parts.get(0);
                  byte[] secretBytes = ((String) parts.get(1)).getBytes(Charsets.UTF_8);
                  Intrinsics.checkNotNullExpressionValue(secretBytes, "this as java.lang.String).getBytes(charset)");
                  // The hash input is only the second piece, so "Basic:abc" and "Other:abc" yield
                  // the same digest with different schemes.
                  value = scheme + ": RH-" + ByteConverter.bytesToHex(OpenSSLCryptUtil.sha256Hash(secretBytes));
               } else {
                  // the raw credential is never written to the log, only its hash
                  byte[] credentialBytes = values.get(0).getBytes(Charsets.UTF_8);
                  // With no colon, the whole first value is hashed and marked with the RH- prefix.
                  value = "RH-" + ByteConverter.bytesToHex(OpenSSLCryptUtil.sha256Hash(credentialBytes));
               }
            }
         }

         // An Authorization entry with an empty list keeps its default text, [].
         builder.append("\n " + name + ": " + value);
      }

   }

   public final void appendHmacInfo(StringBuilder builder, BaseHMACHeader header) {
      if (header != null) {
         // Writes as true or false whether the header requires a body and whether its group id is
         // non-empty.
         builder.append("\n Can Protect ? " + header.isBodyRequired());
         builder.append("\n Has basic data ? " + (header.mGroupId != null && header.mGroupId.length() > 0));
         if (header.isBodyRequired()) {
            String key = header.getRealm();
            Intrinsics.checkNotNullExpressionValue(key, "header.key");
            byte[] keyBytes = key.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(keyBytes, "this as java.lang.String).getBytes(charset)");
            // When a body is required, the realm appears only as the hex of its SHA-256 digest.
            builder.append("\n " + ByteConverter.bytesToHex(OpenSSLCryptUtil.sha256Hash(keyBytes)));
         }
      }

   }

   /**
    * Kotlin default-argument bridge: bit 4 of the mask means responseHeaders was omitted, so an
    * empty map is used.
    */
   public static void logRequest$default(RequestLogger logger, HttpURLConnection connection, BaseHMACHeader header, Map responseHeaders, int mask, Object marker) {
      if ((mask & 4) != 0) {
         responseHeaders = MapsKt.emptyMap();
      }

      logger.logRequest(connection, header, responseHeaders);
   }

   public final void captureHeaders(@NonNull String correlationID, @NonNull HttpURLConnection connection) {
      Intrinsics.checkNotNullParameter(correlationID, "correlationID");
      Intrinsics.checkNotNullParameter(connection, "connection");

      try {
         // Set first, so the correlation id is stored even if reading the properties below fails.
         this.correlationId = correlationID;
         Map<String, List<String>> capturedHeaders = this.headers;
         Map<String, List<String>> requestProperties = connection.getRequestProperties();
         Intrinsics.checkNotNullExpressionValue(requestProperties, "connection.requestProperties");
         // getRequestProperties throws IllegalStateException once the connection is connected, so
         // this has to run before connecting; the catch logs that case.
         capturedHeaders.putAll(requestProperties);
         List<String> requestTime = new LinkedList<>();
         requestTime.add(this.formatTimestamp());
         // The second value is the default zone's raw UTC offset in milliseconds, for example
         // 3600000 for UTC+1, without daylight saving.
         requestTime.add(String.valueOf(TimeZone.getDefault().getRawOffset()));
         this.headers.put("Request Time", requestTime);
      } catch (Exception e) {
         Logger.errorWithThrowable("RequestLogger", "Unable to capture headers", e);
      }

   }

   @NonNull
   @Keep
   public final String formatTimestamp() {
      // A new formatter per call, since SimpleDateFormat is not thread-safe; it uses the default
      // zone, month/day/year with 24-hour time.
      SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
      String timestamp = dateFormat.format(new Date());
      Intrinsics.checkNotNullExpressionValue(timestamp, "SimpleDateFormat(DATE_FORMAT).format(Date())");
      return timestamp;
   }

   @NonNull
   @Override
   public Koin getKoin() {
      return KoinComponent.DefaultImpls.getKoin(this);
   }

   public final void logRequest(@NonNull HttpURLConnection connection, @Nullable BaseHMACHeader header, @NonNull Map<String, ? extends List<String>> responseHeaders) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      Intrinsics.checkNotNullParameter(responseHeaders, "responseHeaders");

      String encodedLog;
      try {
         StringBuilder requestLog = new StringBuilder();
         requestLog.append("* * * * request-headers-begin * * * *\n " + connection.getURL());
         this.appendHeaders(requestLog);
         requestLog.append("\n Response time: " + this.formatTimestamp());
         this.appendHmacInfo(requestLog, header);
         // The error message header is included only when the server sent it.
         if (responseHeaders.containsKey("x-aw-error-message")) {
            requestLog.append("\nx-aw-error-message:" + String.valueOf(responseHeaders.get("x-aw-error-message")));
         }

         requestLog.append("\n Request Method:  " + connection.getRequestMethod());
         requestLog.append("\n* * * * request-headers-end * * * *");
         String logText = requestLog.toString();
         Intrinsics.checkNotNullExpressionValue(logText, "requestLog.toString()");
         byte[] logBytes = logText.getBytes(Charsets.UTF_8);
         Intrinsics.checkNotNullExpressionValue(logBytes, "this as java.lang.String).getBytes(charset)");
         // Flag 0 is Base64.DEFAULT, which adds line breaks every 76 characters of output.
         encodedLog = Base64.encodeToString(logBytes, 0);
         Intrinsics.checkNotNullExpressionValue(encodedLog, "encodeToString(requestLo…eArray(), Base64.DEFAULT)");
      } catch (Exception e) {
         Logger.errorWithThrowable("RequestLogger", this.correlationId + " Error logging request failure information", e);
         // The placeholder means one line tagged with the correlation id is logged even when
         // formatting fails.
         encodedLog = "UNAVAILABLE";
      }

      // One line per call, whether or not encoding succeeded.
      Logger.logWithThrowable("RequestLogger", this.correlationId + ": " + encodedLog, (Throwable)null, 4, (Object)null);
   }
}
