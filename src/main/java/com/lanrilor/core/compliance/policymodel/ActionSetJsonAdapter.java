/*
 * Converts ActionSet values to and from JSON objects with the keys action_set_uuid and actions,
 * using Moshi. The constructor fixes a key table, a String adapter and a List<Action> adapter.
 * fromJson accepts the keys in any order, skips unknown ones and builds the ActionSet only when
 * both are present and non-null. toJson writes the uuid and then the list, whose elements go
 * through whatever Action adapter Moshi resolved.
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

public final class ActionSetJsonAdapter extends JsonAdapter<ActionSet> {
    /**
     * The index of each name here is the case number the switch in fromJson expects, so the two
     * must change together.
     */
    @NonNull
    private final JsonReader.Options options;

    @NonNull
    private final JsonAdapter<String> stringAdapter;

    @NonNull
    private final JsonAdapter<List<Action>> listOfActionAdapter;

    public ActionSetJsonAdapter(@NonNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("action_set_uuid", "actions");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"action_set_uuid\", \"actions\")");
        this.options = options;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "action_set_uuid");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…\n      \"action_set_uuid\")");
        this.stringAdapter = stringJsonAdapter;
        // Types.newParameterizedType builds the List<Action> type, so Moshi returns a list adapter
        // that reads and writes each element through its adapter for Action.
        JsonAdapter<List<Action>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, Action.class), SetsKt.emptySet(), "actions");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP…tySet(),\n      \"actions\")");
        this.listOfActionAdapter = listJsonAdapter;
    }

    @Override
    @NonNull
    public String toString() {
        // Capacity 31 equals the result length: 21 for the prefix, 9 for ActionSet and 1 for the
        // closing parenthesis.
        String string = new StringBuilder(31).append("GeneratedJsonAdapter(").append("ActionSet").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }

    @Override
    @NonNull
    public ActionSet fromJson(@NonNull JsonReader reader) {
        // Any throwable, IOException included, is rethrown unchanged by sneakyThrow because this
        // override declares no checked exceptions.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String action_set_uuid = null;
            List<Action> actions = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // An unmatched name must be consumed with skipName before skipValue, or the
                    // reader would stay positioned on that name.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A repeated action_set_uuid key overwrites the earlier value; a JSON null
                        // fails immediately with the key and path in the message.
                        action_set_uuid = this.stringAdapter.fromJson(reader);
                        if (action_set_uuid == null) {
                            JsonDataException exception = Util.unexpectedNull("action_set_uuid", "action_set_uuid", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"action_s…action_set_uuid\", reader)");
                            throw exception;
                        }
                        break;
                    case 1:
                        // An empty array [] is accepted and yields an empty list; only a JSON null
                        // here, or a missing key below, is rejected.
                        actions = this.listOfActionAdapter.fromJson(reader);
                        if (actions == null) {
                            JsonDataException exception = Util.unexpectedNull("actions", "actions", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"actions\"…       \"actions\", reader)");
                            throw exception;
                        }
                        break;
                }
            }
            reader.endObject();
            // These checks run after endObject, in field order, so {} reports action_set_uuid, and
            // {"action_set_uuid":"s"} reports actions.
            if (action_set_uuid == null) {
                JsonDataException exception = Util.missingProperty("action_set_uuid", "action_set_uuid", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"action_…action_set_uuid\", reader)");
                throw exception;
            }
            if (actions == null) {
                JsonDataException exception = Util.missingProperty("actions", "actions", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"actions\", \"actions\", reader)");
                throw exception;
            }
            return new ActionSet(action_set_uuid, actions);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(@NonNull JsonWriter writer, @Nullable ActionSet actionSet) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null ActionSet throws NullPointerException; wrap the adapter with nullSafe() to write
        // JSON null instead.
        Objects.requireNonNull(actionSet, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // Output key order is fixed: action_set_uuid first, then actions.
        writer.name("action_set_uuid");
        this.stringAdapter.toJson(writer, actionSet.getAction_set_uuid());
        writer.name("actions");
        this.listOfActionAdapter.toJson(writer, actionSet.getActions());
        writer.endObject();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
