/*
 * Converts CompliancePolicies values to and from JSON objects holding the single key policies, a
 * list of Policy. The constructor resolves a one-name key table and a List<Policy> adapter.
 * fromJson skips every other key and demands policies be present and non-null. toJson writes just
 * that one key. Each element is read or written by whatever Policy adapter Moshi resolves.
 */
package com.lanrilor.core.compliance.policymodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class CompliancePoliciesJsonAdapter extends JsonAdapter<CompliancePolicies> {
    /**
     * One-entry key table: selectName returns 0 for policies and -1 for any other name.
     */
    @NonNull
    private final JsonReader.Options options;

    @NonNull
    private final JsonAdapter<List<Policy>> listOfPolicyAdapter;

    public CompliancePoliciesJsonAdapter(@NonNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("policies");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"policies\")");
        this.options = options;
        // Types.newParameterizedType forms List<Policy>, so Moshi supplies a list adapter that
        // delegates each element to its adapter for Policy.
        JsonAdapter<List<Policy>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, Policy.class), SetsKt.emptySet(), "policies");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP…ySet(),\n      \"policies\")");
        this.listOfPolicyAdapter = listJsonAdapter;
    }

    @Override
    @NonNull
    public String toString() {
        // Capacity 40 is the exact result length: 21 for the prefix, 18 for CompliancePolicies and
        // 1 for the closing parenthesis.
        String string = new StringBuilder(40).append("GeneratedJsonAdapter(").append("CompliancePolicies").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }

    @Override
    @NonNull
    public CompliancePolicies fromJson(@NonNull JsonReader reader) {
        // IOException and any other throwable are rethrown unchanged by sneakyThrow, since this
        // override declares no checked exceptions.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            List<Policy> policies = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // Unknown keys are consumed with their values and ignored, so
                    // {"version":2,"policies":[]} reads like {"policies":[]}.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A repeated policies key keeps only the last list read; an empty array
                        // gives an empty list and is accepted.
                        policies = this.listOfPolicyAdapter.fromJson(reader);
                        if (policies == null) {
                            JsonDataException exception = Util.unexpectedNull("policies", "policies", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"policies\", \"policies\", reader)");
                            throw exception;
                        }
                        break;
                }
            }
            reader.endObject();
            // Checked only after endObject, so an object with no policies key, such as {}, fails
            // with missingProperty rather than returning an empty list.
            if (policies == null) {
                JsonDataException exception = Util.missingProperty("policies", "policies", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"policies\", \"policies\", reader)");
                throw exception;
            }
            return new CompliancePolicies(policies);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(@NonNull JsonWriter writer, @Nullable CompliancePolicies compliancePolicies) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null argument throws NullPointerException; wrap this adapter with nullSafe() to write
        // JSON null.
        Objects.requireNonNull(compliancePolicies, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("policies");
        this.listOfPolicyAdapter.toJson(writer, compliancePolicies.getPolicies());
        writer.endObject();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
