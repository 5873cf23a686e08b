/*
 * Converts ComplianceTaskResult objects to and from JSON objects keyed status, uiString,
 * complianceTaskName, failureAction and payload. Each value goes through an adapter fetched from
 * Moshi in the constructor. fromJson rejects a missing or null status or complianceTaskName,
 * accepts null for the other three, and records in an int mask whether payload appeared. With
 * payload present it calls the five-argument constructor directly. Without it, a cached reflective
 * constructor receives the mask so the class supplies its own payload default. toJson writes all
 * five keys in a fixed order.
 */
package com.lanrilor.core.compliance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

/**
 * JSON Adapter for {@link ComplianceTaskResult}
 */
public final class ComplianceTaskResultJsonAdapter extends JsonAdapter<ComplianceTaskResult> {
    /**
     * selectName indexes: 0 status, 1 uiString, 2 complianceTaskName, 3 failureAction, 4 payload;
     * the cases in fromJson rely on this order.
     */
    @NonNull
    public final JsonReader.Options options;
    @NonNull
    public final JsonAdapter<ComplianceStatus> statusAdapter;
    @NonNull
    public final JsonAdapter<String> uiStringAdapter;
    @NonNull
    public final JsonAdapter<String> complianceTaskNameAdapter;
    @NonNull
    public final JsonAdapter<ComplianceAction> failureActionAdapter;
    /**
     * Requested for Object, so the payload is whatever Moshi's Object adapter builds: maps, lists,
     * strings, numbers, booleans or null.
     */
    @NonNull
    public final JsonAdapter<Object> payloadAdapter;
    /**
     * Looked up for the first object without payload and then reused; volatile publishes it to
     * other threads, and a concurrent duplicate lookup stores an equal constructor.
     */
    @Nullable
    public volatile Constructor<ComplianceTaskResult> constructorRef;

    public ComplianceTaskResultJsonAdapter(@NonNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonReaderOptions = JsonReader.Options.of(new String[]{"status", "uiString", "complianceTaskName", "failureAction", "payload"});
        Intrinsics.checkNotNullExpressionValue(jsonReaderOptions, "of(\"status\", \"uiString\",\u2026ailureAction\", \"payload\")");
        this.options = jsonReaderOptions;
        JsonAdapter adapter = moshi.adapter(ComplianceStatus.class, SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Compliance\u2026va, emptySet(), \"status\")");
        this.statusAdapter = adapter;
        adapter = moshi.adapter(String.class, SetsKt.emptySet(), "uiString");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026  emptySet(), \"uiString\")");
        this.uiStringAdapter = adapter;
        adapter = moshi.adapter(String.class, SetsKt.emptySet(), "complianceTaskName");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl\u2026    \"complianceTaskName\")");
        this.complianceTaskNameAdapter = adapter;
        adapter = moshi.adapter(ComplianceAction.class, SetsKt.emptySet(), "failureAction");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Compliance\u2026tySet(), \"failureAction\")");
        this.failureActionAdapter = adapter;
        adapter = moshi.adapter(Object.class, SetsKt.emptySet(), "payload");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Any::class\u2026tySet(),\n      \"payload\")");
        this.payloadAdapter = adapter;
    }

    @NonNull
    public ComplianceTaskResult fromJson(@NonNull JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // Payload is parameter index 4, so its presence clears bit 16: -1 & -17 = -17; no
            // other field changes the mask.
            int mask = -1;
            jsonReader.beginObject();
            Object status = null;
            Object uiString = null;
            Object complianceTaskName = null;
            Object failureAction = null;
            Object payload = null;
            while (jsonReader.hasNext()) {

                switch (jsonReader.selectName(this.options)) {
                    default:
                    continue;
                    case -1:
                        jsonReader.skipName();
                        // Keys outside the table are skipped together with their entire value.
                        jsonReader.skipValue();
                        continue;
                    case 0: {
                        // An explicit null status fails here with unexpectedNull, while an absent
                        // status is caught after the loop by missingProperty.
                        if ((status = (ComplianceStatus)this.statusAdapter.fromJson(jsonReader)) != null) continue;
                        JsonDataException jsonDataException = Util.unexpectedNull("status", "status", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"status\", \"status\", reader)");
                        throw jsonDataException;
                    }
                    case 1:
                        // uiString and failureAction accept null and have no mask bit, so an
                        // absent key and an explicit null both leave them null.
                        uiString = (String)this.uiStringAdapter.fromJson(jsonReader);
                        continue;
                    case 2: {
                        if ((complianceTaskName = (String)this.complianceTaskNameAdapter.fromJson(jsonReader)) != null) continue;
                        JsonDataException jsonDataException = Util.unexpectedNull("complianceTaskName", "complianceTaskName", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"complian\u2026plianceTaskName\", reader)");
                        throw jsonDataException;
                    }
                    case 3:
                        // Text is matched against ComplianceAction's @Json names by Moshi's enum
                        // adapter, which throws for a string matching none of them.
                        failureAction = (ComplianceAction)this.failureActionAdapter.fromJson(jsonReader);
                        continue;
                    case 4:
                        payload = this.payloadAdapter.fromJson(jsonReader);
                        // The bit is cleared even for "payload": null, so an explicit null
                        // bypasses the default.
                        mask &= -17;
                }
            }
            jsonReader.endObject();
            // For example {"status":"Unknown","complianceTaskName":"x","payload":1} ends with mask
            // -17 and uses the direct constructor, while dropping payload leaves -1 and takes the
            // reflective path.
            if (mask == -17) {
                if (status == null) {
                    JsonDataException jsonDataException = Util.missingProperty("status", "status", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"status\", \"status\", reader)");
                    throw jsonDataException;
                }
                if (complianceTaskName == null) {
                    JsonDataException jsonDataException = Util.missingProperty("complianceTaskName", "complianceTaskName", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"complia\u2026plianceTaskName\", reader)");
                    throw jsonDataException;
                }
                return new ComplianceTaskResult((ComplianceStatus)status, (String)uiString, (String)complianceTaskName, (ComplianceAction)failureAction, payload);
            }
            Constructor<ComplianceTaskResult> constructor = this.constructorRef;
            if (constructor == null) {
                // Parameters are the five fields, the int mask (Integer.TYPE is int) and the
                // defaults marker type that selects this overload.
                constructor = ComplianceTaskResult.class.getDeclaredConstructor(ComplianceStatus.class, String.class, String.class, ComplianceAction.class, Object.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "ComplianceTaskResult::cl\u2026his.constructorRef = it }");
            }
            Object[] args = new Object[7];
            if (status == null) {
                JsonDataException jsonDataException = Util.missingProperty("status", "status", jsonReader);
                Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"status\", \"status\", reader)");
                throw jsonDataException;
            }
            args[0] = status;
            args[1] = uiString;
            if (complianceTaskName == null) {
                JsonDataException jsonDataException = Util.missingProperty("complianceTaskName", "complianceTaskName", jsonReader);
                Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"complia\u2026plianceTaskName\", reader)");
                throw jsonDataException;
            }
            args[2] = complianceTaskName;
            args[3] = failureAction;
            // Null when payload was absent; bit 16 set in args[5] tells the constructor to use its
            // default instead.
            args[4] = payload;
            args[5] = mask;
            // The marker is passed as null; only its declared type matters.
            args[6] = null;
            Object instance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (ComplianceTaskResult)instance;
        } catch (Throwable undeclared) {
            // Rethrows the same throwable unwrapped, so JsonDataException and reflection failures
            // reach the caller unchanged.
            throw rethrow(undeclared);
        }
    }

    public void toJson(@NonNull JsonWriter jsonWriter, @Nullable ComplianceTaskResult complianceTaskResult) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Writing a null result throws NullPointerException with this message; callers needing
        // nulls wrap the adapter with nullSafe.
        Objects.requireNonNull(complianceTaskResult, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("status");
        this.statusAdapter.toJson(jsonWriter, complianceTaskResult.getStatus());
        jsonWriter.name("uiString");
        this.uiStringAdapter.toJson(jsonWriter, complianceTaskResult.getUiString());
        jsonWriter.name("complianceTaskName");
        this.complianceTaskNameAdapter.toJson(jsonWriter, complianceTaskResult.getComplianceTaskName());
        jsonWriter.name("failureAction");
        // The enum adapter writes the @Json name, for example WipeSdkApplication for WIPE; UNKNOWN
        // is written as its constant name.
        this.failureActionAdapter.toJson(jsonWriter, complianceTaskResult.getFailureAction());
        jsonWriter.name("payload");
        this.payloadAdapter.toJson(jsonWriter, complianceTaskResult.getPayload());
        jsonWriter.endObject();
    }

    @NonNull
    public String toString() {
        // 42 is 21 characters of "GeneratedJsonAdapter(" plus 20 of "ComplianceTaskResult" plus 1
        // closing parenthesis.
        StringBuilder stringBuilder = new StringBuilder(42);
        stringBuilder.append("GeneratedJsonAdapter(").append("ComplianceTaskResult").append(')');
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable escapes as is despite the declared
        // return type.
        throw (T) thrown;
    }
}
