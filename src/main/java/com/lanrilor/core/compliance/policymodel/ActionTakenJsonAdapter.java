/*
 * Converts ActionTaken values to and from JSON objects with the keys action_uuid and action, using
 * Moshi. The constructor fixes a key table plus String and ActionType delegates. fromJson reads
 * the two keys in any order and skips unknown ones. It rejects a null or absent value and builds
 * the ActionTaken only after the object closes. toJson writes both keys back in a fixed order.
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

public final class ActionTakenJsonAdapter extends JsonAdapter<ActionTaken> {
    /**
     * Position in this table is the case number in fromJson, so the names and the switch must stay
     * aligned.
     */
    @NonNull
    private final JsonReader.Options options;

    @NonNull
    private final JsonAdapter<String> stringAdapter;

    @NonNull
    private final JsonAdapter<ActionType> actionTypeAdapter;

    public ActionTakenJsonAdapter(@NonNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("action_uuid", "action");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"action_uuid\", \"action\")");
        this.options = options;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "action_uuid");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…t(),\n      \"action_uuid\")");
        this.stringAdapter = stringJsonAdapter;
        // The ActionType value sits under the key action here, unlike the action_type key that
        // ActionJsonAdapter reads for the same enum.
        JsonAdapter<ActionType> actionTypeJsonAdapter = moshi.adapter(ActionType.class, SetsKt.emptySet(), "action");
        Intrinsics.checkNotNullExpressionValue(actionTypeJsonAdapter, "moshi.adapter(ActionType…    emptySet(), \"action\")");
        this.actionTypeAdapter = actionTypeJsonAdapter;
    }

    @Override
    @NonNull
    public String toString() {
        // Capacity 33 equals the result length: 21 for the prefix, 11 for ActionTaken and 1 for
        // the closing parenthesis.
        String string = new StringBuilder(33).append("GeneratedJsonAdapter(").append("ActionTaken").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }

    @Override
    @NonNull
    public ActionTaken fromJson(@NonNull JsonReader reader) {
        // Every throwable, checked IOException included, is rethrown unchanged through sneakyThrow
        // because this override declares none.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String action_uuid = null;
            ActionType action = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // selectName leaves an unmatched name unread, so skipName must consume it
                    // before skipValue drops its value.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        action_uuid = this.stringAdapter.fromJson(reader);
                        if (action_uuid == null) {
                            JsonDataException exception = Util.unexpectedNull("action_uuid", "action_uuid", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"action_u…\", \"action_uuid\", reader)");
                            throw exception;
                        }
                        break;
                    case 1:
                        // The ActionType adapter decides which strings are accepted; with Moshi's
                        // default enum handling, a string matching no constant's JSON name fails
                        // with JsonDataException.
                        action = this.actionTypeAdapter.fromJson(reader);
                        if (action == null) {
                            JsonDataException exception = Util.unexpectedNull("action", "action", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"action\",…        \"action\", reader)");
                            throw exception;
                        }
                        break;
                }
            }
            // Absence is checked after the object closes, action_uuid first, so {} reports
            // action_uuid even though action is missing too.
            reader.endObject();
            if (action_uuid == null) {
                JsonDataException exception = Util.missingProperty("action_uuid", "action_uuid", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"action_…uid\",\n            reader)");
                throw exception;
            }
            if (action == null) {
                JsonDataException exception = Util.missingProperty("action", "action", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"action\", \"action\", reader)");
                throw exception;
            }
            return new ActionTaken(action_uuid, action);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(@NonNull JsonWriter writer, @Nullable ActionTaken actionTaken) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null ActionTaken throws NullPointerException; wrap this adapter with nullSafe() to
        // write JSON null.
        Objects.requireNonNull(actionTaken, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // Output order is fixed: action_uuid, then action.
        writer.name("action_uuid");
        this.stringAdapter.toJson(writer, actionTaken.getAction_uuid());
        writer.name("action");
        this.actionTypeAdapter.toJson(writer, actionTaken.getAction());
        writer.endObject();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
