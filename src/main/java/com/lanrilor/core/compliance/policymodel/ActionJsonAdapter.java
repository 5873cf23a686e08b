/*
 * Converts Action values to and from JSON objects holding the keys action_uuid and action_type,
 * using Moshi. The constructor builds one key table and two delegate adapters, once. fromJson
 * reads the object's keys in any order and hands each value to its delegate. It builds the Action
 * only after the object closes and both keys have been seen. toJson always writes both keys in one
 * fixed order.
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
import java.util.Objects;

import com.squareup.moshi.JsonWriter;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class ActionJsonAdapter extends JsonAdapter<Action> {
    /**
     * Key table matched by selectName; a name's index in this table is its case number in
     * fromJson, so reordering the names means reordering the switch too.
     */
    @NonNull
    private final JsonReader.Options options;

    @NonNull
    private final JsonAdapter<String> stringAdapter;

    @NonNull
    private final JsonAdapter<ActionType> actionTypeAdapter;

    public ActionJsonAdapter(@NonNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("action_uuid", "action_type");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"action_uuid\", \"action_type\")");
        this.options = options;
        // The delegates are looked up on the given Moshi here, once, so any String or ActionType
        // adapter registered on that instance is used for both reading and writing.
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "action_uuid");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…t(),\n      \"action_uuid\")");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<ActionType> actionTypeJsonAdapter = moshi.adapter(ActionType.class, SetsKt.emptySet(), "action_type");
        Intrinsics.checkNotNullExpressionValue(actionTypeJsonAdapter, "moshi.adapter(ActionType…mptySet(), \"action_type\")");
        this.actionTypeAdapter = actionTypeJsonAdapter;
    }

    @Override
    @NonNull
    public String toString() {
        // Capacity 28 is the exact length of the result: 21 characters for the prefix, 6 for
        // Action and 1 for the closing parenthesis, so the builder never grows.
        String string = new StringBuilder(28).append("GeneratedJsonAdapter(").append("Action").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }

    @Override
    @NonNull
    public Action fromJson(@NonNull JsonReader reader) {
        // Every throwable, IOException from the reader included, is caught and rethrown unchanged
        // through sneakyThrow, because this override declares no checked exceptions.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String action_uuid = null;
            ActionType action_type = null;
            // Keys may arrive in any order; a repeated key simply overwrites the earlier value,
            // since each case only reassigns its local.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // -1 means the name is not in the table; skipping both name and value makes
                    // unknown keys harmless, so
                    // {"extra":1,"action_uuid":"a","action_type":"BlockSdkApplication"} reads as
                    // if extra were absent.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        action_uuid = this.stringAdapter.fromJson(reader);
                        // An explicit JSON null fails at once with a JsonDataException naming the
                        // key and the reader's path, instead of being treated like an absent key.
                        if (action_uuid == null) {
                            JsonDataException exception = Util.unexpectedNull("action_uuid", "action_uuid", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"action_u…\", \"action_uuid\", reader)");
                            throw exception;
                        }
                        break;
                    case 1:
                        action_type = this.actionTypeAdapter.fromJson(reader);
                        if (action_type == null) {
                            JsonDataException exception = Util.unexpectedNull("action_type", "action_type", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"action_t…\", \"action_type\", reader)");
                            throw exception;
                        }
                        break;
                }
            }
            // Presence is checked only once the whole object is consumed, so an absent key is
            // reported by missingProperty; for an empty object {} the error names action_uuid, the
            // first check.
            reader.endObject();
            if (action_uuid == null) {
                JsonDataException exception = Util.missingProperty("action_uuid", "action_uuid", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"action_…uid\",\n            reader)");
                throw exception;
            }
            if (action_type == null) {
                JsonDataException exception = Util.missingProperty("action_type", "action_type", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"action_…ype\",\n            reader)");
                throw exception;
            }
            return new Action(action_uuid, action_type);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(@NonNull JsonWriter writer, @Nullable Action action) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws NullPointerException; a caller that wants JSON null written must
        // wrap this adapter with nullSafe().
        Objects.requireNonNull(action, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // Keys are always written in this order, whatever order they were read in.
        writer.name("action_uuid");
        this.stringAdapter.toJson(writer, action.getAction_uuid());
        writer.name("action_type");
        this.actionTypeAdapter.toJson(writer, action.getAction_type());
        writer.endObject();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
