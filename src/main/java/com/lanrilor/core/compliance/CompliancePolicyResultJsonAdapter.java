/*
 * Converts CompliancePolicyResult objects to and from JSON objects with keys status, policy and
 * reason. Each value goes through an adapter fetched from Moshi once, in the constructor. fromJson
 * requires status and policy, and records in an int mask whether reason appeared. When it did, the
 * three-argument constructor is called directly; when it did not, a reflectively found defaults
 * constructor lets the class supply its own reason. toJson writes all three keys in a fixed order.
 */
package com.lanrilor.core.compliance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.SetsKt;

import com.lanrilor.core.compliance.policymodel.Policy;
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
import kotlin.jvm.internal.SourceDebugExtension;

/**
 * JSON Adapter for {@link CompliancePolicyResult}
 */
@SourceDebugExtension({"SMAP\nCompliancePolicyResultJsonAdapter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CompliancePolicyResultJsonAdapter.kt\ncom/lanrilor/core/compliance/CompliancePolicyResultJsonAdapter\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,107:1\n1#2:108\n*E\n"})
public final class CompliancePolicyResultJsonAdapter
        extends JsonAdapter<CompliancePolicyResult> {
    // Key table for selectName: index 0 is status, 1 is policy, 2 is reason; the switch cases in
    // fromJson depend on this order.
    @NonNull
    public final JsonReader.Options options;
    @NonNull
    public final JsonAdapter<ComplianceStatus> statusAdapter;
    @NonNull
    public final JsonAdapter<Policy> policyAdapter;
    @NonNull
    public final JsonAdapter<String> reasonAdapter;
    // Defaults constructor, looked up when reason is first missing and then reused; volatile
    // publishes it to other threads, and two threads that both look it up just store equal
    // constructors.
    @Nullable
    public volatile Constructor<CompliancePolicyResult> constructorRef;

    public CompliancePolicyResultJsonAdapter(@NonNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options jsonReaderOptions = JsonReader.Options.of(new String[]{"status", "policy", "reason"});
        Intrinsics.checkNotNullExpressionValue(jsonReaderOptions, "of(\"status\", \"policy\", \"reason\")");
        this.options = jsonReaderOptions;
        JsonAdapter compliancePolicyResultJsonAdapter = moshi.adapter(ComplianceStatus.class, SetsKt.emptySet(), "status");
        Intrinsics.checkNotNullExpressionValue(compliancePolicyResultJsonAdapter, "moshi.adapter(Compliance\u2026va, emptySet(), \"status\")");
        this.statusAdapter = compliancePolicyResultJsonAdapter;
        compliancePolicyResultJsonAdapter = moshi.adapter(Policy.class, SetsKt.emptySet(), "policy");
        Intrinsics.checkNotNullExpressionValue(compliancePolicyResultJsonAdapter, "moshi.adapter(Policy::cl\u2026ptySet(),\n      \"policy\")");
        this.policyAdapter = compliancePolicyResultJsonAdapter;
        compliancePolicyResultJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "reason");
        Intrinsics.checkNotNullExpressionValue(compliancePolicyResultJsonAdapter, "moshi.adapter(String::cl\u2026    emptySet(), \"reason\")");
        this.reasonAdapter = compliancePolicyResultJsonAdapter;
    }

    @NonNull
    public CompliancePolicyResult fromJson(@NonNull JsonReader jsonReader) {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // All bits start set, meaning every parameter takes its default; reading reason clears
            // bit 2 (value 4), so -1 becomes -5.
            int mask = -1;
            jsonReader.beginObject();
            Object reason = null;
            Object status = null;
            Object policy = null;
            while (jsonReader.hasNext()) {

                // selectName returns the matching index in options, or -1 for a key not in the
                // table.
                switch (jsonReader.selectName(this.options)) {
                    default:
                    continue;
                    case -1:
                        // Unknown keys are dropped with their whole value, so extra fields never
                        // fail parsing.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        continue;
                    case 0: {
                        // An explicit null status fails at once with unexpectedNull, unlike an
                        // absent key, which fails after the loop; a repeated key keeps its last
                        // value.
                        if ((status = (ComplianceStatus)this.statusAdapter.fromJson(jsonReader)) != null) continue;
                        JsonDataException jsonDataException = Util.unexpectedNull("status", "status", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"status\", \"status\", reader)");
                        throw jsonDataException;
                    }
                    case 1: {
                        if ((policy = (Policy)this.policyAdapter.fromJson(jsonReader)) != null) continue;
                        JsonDataException jsonDataException = Util.unexpectedNull("policy", "policy", jsonReader);
                        Intrinsics.checkNotNullExpressionValue(jsonDataException, "unexpectedNull(\"policy\",\u2026        \"policy\", reader)");
                        throw jsonDataException;
                    }
                    case 2:
                        // The key's presence alone clears the bit, so "reason": null gives a null
                        // reason rather than the default.
                        reason = (String)this.reasonAdapter.fromJson(jsonReader);
                        mask &= -5;
                }
            }
            jsonReader.endObject();
            // -5 means reason was read, so the direct constructor has every value; for example
            // {"status":"Compliant","policy":{...}} leaves mask at -1 and takes the reflective
            // path below.
            if (mask == -5) {
                if (status == null) {
                    JsonDataException jsonDataException = Util.missingProperty("status", "status", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"status\", \"status\", reader)");
                    throw jsonDataException;
                }
                if (policy == null) {
                    JsonDataException jsonDataException = Util.missingProperty("policy", "policy", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"policy\", \"policy\", reader)");
                    throw jsonDataException;
                }
                return new CompliancePolicyResult((ComplianceStatus)status, (Policy)policy, (String)reason);
            }
            Constructor<CompliancePolicyResult> constructor = this.constructorRef;
            if (constructor == null) {
                // Selects the overload taking the three fields plus the int mask and the defaults
                // marker type.
                constructor = CompliancePolicyResult.class.getDeclaredConstructor(ComplianceStatus.class, Policy.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "CompliancePolicyResult::\u2026his.constructorRef = it }");
            }
            Object[] args = new Object[5];
            if (status == null) {
                JsonDataException jsonDataException = Util.missingProperty("status", "status", jsonReader);
                Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"status\", \"status\", reader)");
                throw jsonDataException;
            }
            args[0] = status;
            if (policy == null) {
                JsonDataException jsonDataException = Util.missingProperty("policy", "policy", jsonReader);
                Intrinsics.checkNotNullExpressionValue(jsonDataException, "missingProperty(\"policy\", \"policy\", reader)");
                throw jsonDataException;
            }
            args[1] = policy;
            // Null here because reason was absent; the set bit in args[3] makes the constructor
            // apply its default instead.
            args[2] = reason;
            args[3] = mask;
            // The marker is passed as null; only its parameter type matters.
            args[4] = null;
            Object instance = constructor.newInstance(args);
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (CompliancePolicyResult)instance;
        } catch (Throwable undeclared) {
            // Rethrows the same throwable unwrapped, so JsonDataException and reflection failures
            // reach the caller unchanged.
            throw rethrow(undeclared);
        }
    }

    public void toJson(@NonNull JsonWriter jsonWriter, @Nullable CompliancePolicyResult compliancePolicyResult) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Writing a null result throws NullPointerException with this message; nullable values
        // need the adapter wrapped with nullSafe.
        Objects.requireNonNull(compliancePolicyResult, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("status");
        this.statusAdapter.toJson(jsonWriter, compliancePolicyResult.getStatus());
        jsonWriter.name("policy");
        this.policyAdapter.toJson(jsonWriter, compliancePolicyResult.getPolicy());
        jsonWriter.name("reason");
        this.reasonAdapter.toJson(jsonWriter, compliancePolicyResult.getReason());
        jsonWriter.endObject();
    }

    @NonNull
    public String toString() {
        // 44 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 22 of the class
        // name and 1 closing parenthesis.
        StringBuilder stringBuilder = new StringBuilder(44);
        stringBuilder.append("GeneratedJsonAdapter(").append("CompliancePolicyResult").append(')');
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).\u2026builderAction).toString()");
        return string;
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable escapes as is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
