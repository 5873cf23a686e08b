/*
 * Converts ProtocolConfig to and from a JSON object with scheme, host and port keys. Reading
 * accepts either the field names or the keys b, c and d and skips any other key. Keys that are
 * absent fall back to HTTPS, an empty host and port 0.
 */
package com.lanrilor.gateway.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.lanrilor.gateway.enums.ProtocolScheme;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolConfigGsonAdapter extends TypeAdapter<ProtocolConfig> {
    @Override
    public void write(@Nullable JsonWriter out, @Nullable ProtocolConfig value) throws IOException {
        // A null writer writes nothing; a null value still writes an object whose three fields are
        // JSON null.
        if (out != null) {
            out.beginObject();
            out.name("mProxyScheme");
            ProtocolScheme protocolScheme;
            String str;
            if (value == null || (protocolScheme = value.getProtocolScheme()) == null) {
                str = null;
            } else {
                str = protocolScheme.getScheme();
            }
            out.value(str);
            out.name("mProxyHost");
            out.value(value != null ? value.getProxyHost() : null);
            out.name("mProxyPort");
            // Boxing the port lets a null value emit JSON null instead of a number.
            out.value(value != null ? Integer.valueOf(value.getProxyPort()) : null);
            out.endObject();
        }
    }

    @Override
    @NotNull
    public ProtocolConfig read(@Nullable JsonReader reader) throws IOException {
        // Defaults for missing keys; for example {"c":"h","d":8080} yields HTTPS, h and 8080.
        ProtocolScheme protocolScheme = ProtocolScheme.HTTPS;
        String proxyHost = "";
        // With a null reader no object is consumed, the loop ends at once and the defaults are
        // returned.
        if (reader != null) {
            reader.beginObject();
        }
        int port = 0;
        while (true) {
            boolean hasNext = false;
            if (reader != null && reader.hasNext()) {
                hasNext = true;
            }
            if (!hasNext) {
                break;
            }
            String str = "";
            // If the next token is not a name, str stays empty and the value is skipped by the
            // final branch.
            if (reader != null && reader.peek().equals(JsonToken.NAME)) {
                String name = reader.nextName();
                Intrinsics.checkNotNullExpressionValue(name, "reader.nextName()");
                str = name;
            }
            // Both the plain field names and the single-letter keys are accepted
            if (Intrinsics.areEqual("mProxyScheme", str) || Intrinsics.areEqual("b", str)) {
                reader.peek();
                String scheme = reader.nextString();
                Intrinsics.checkNotNullExpressionValue(scheme, "reader.nextString()");
                // valueOf needs an exact enum constant name and throws IllegalArgumentException
                // for anything else.
                protocolScheme = ProtocolScheme.valueOf(scheme);
            } else if (Intrinsics.areEqual("mProxyHost", str) || Intrinsics.areEqual("c", str)) {
                reader.peek();
                String host = reader.nextString();
                Intrinsics.checkNotNullExpressionValue(host, "reader.nextString()");
                proxyHost = host;
            } else if (Intrinsics.areEqual("mProxyPort", str) || Intrinsics.areEqual("d", str)) {
                reader.peek();
                // nextInt throws NumberFormatException if the value is not an int.
                port = reader.nextInt();
            } else {
                reader.skipValue();
            }
        }
        if (reader != null) {
            reader.endObject();
        }
        return new ProtocolConfig(protocolScheme, proxyHost, port);
    }
}
