/*
 * Converts ActionSetTaken values to and from JSON objects with the keys action_set_uuid,
 * action_taken_time and actions, using Moshi. The constructor resolves a key table and three
 * delegate adapters, including a Date adapter and a List<ActionTaken> adapter. fromJson reads the
 * keys in any order, rejects explicit nulls as soon as they are read, and after the object closes
 * rejects any absent key. Only then does it build the ActionSetTaken. toJson writes the three keys
 * in a fixed order through the same delegates.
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
import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class ActionSetTakenJsonAdapter extends JsonAdapter<ActionSetTaken> {
    /**
     * Indices 0, 1 and 2 of this table are the case labels in fromJson, so adding or reordering a
     * key means updating the switch as well.
     */
    @NonNull
    private final JsonReader.Options options;

    @NonNull
    private final JsonAdapter<String> stringAdapter;

    @NonNull
    private final JsonAdapter<Date> dateAdapter;

    @NonNull
    private final JsonAdapter<List<ActionTaken>> listOfActionTakenAdapter;

    public ActionSetTakenJsonAdapter(@NonNull Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("action_set_uuid", "action_taken_time", "actions");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"action_set_uuid\",\n  …n_taken_time\", \"actions\")");
        this.options = options;
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "action_set_uuid");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "moshi.adapter(String::cl…\n      \"action_set_uuid\")");
        this.stringAdapter = stringJsonAdapter;
        // Moshi ships no default adapter for java.util.Date, so the Moshi passed in must provide
        // one or this lookup fails while the adapter is being built; that adapter alone decides
        // the date's JSON format.
        JsonAdapter<Date> dateJsonAdapter = moshi.adapter(Date.class, SetsKt.emptySet(), "action_taken_time");
        Intrinsics.checkNotNullExpressionValue(dateJsonAdapter, "moshi.adapter(Date::clas…     \"action_taken_time\")");
        this.dateAdapter = dateJsonAdapter;
        // The element type here is ActionTaken, not Action, so this actions key uses a different
        // element shape from the one in ActionSet.
        JsonAdapter<List<ActionTaken>> listJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, ActionTaken.class), SetsKt.emptySet(), "actions");
        Intrinsics.checkNotNullExpressionValue(listJsonAdapter, "moshi.adapter(Types.newP…   emptySet(), \"actions\")");
        this.listOfActionTakenAdapter = listJsonAdapter;
    }

    @Override
    @NonNull
    public String toString() {
        // Capacity 36 is the exact result length: 21 for the prefix, 14 for ActionSetTaken and 1
        // for the closing parenthesis.
        String string = new StringBuilder(36).append("GeneratedJsonAdapter(").append("ActionSetTaken").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder(capacity).…builderAction).toString()");
        return string;
    }

    @Override
    @NonNull
    public ActionSetTaken fromJson(@NonNull JsonReader reader) {
        // Any throwable, IOException from the reader or the Date adapter included, is rethrown
        // unchanged by sneakyThrow, since this override declares no checked exceptions.
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String action_set_uuid = null;
            Date action_taken_time = null;
            List<ActionTaken> actions = null;
            // Keys may come in any order, and a repeated key keeps only its last value because
            // each case just reassigns.
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    // An unknown name is consumed and its value skipped, so extra keys never cause
                    // a failure.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        action_set_uuid = this.stringAdapter.fromJson(reader);
                        if (action_set_uuid == null) {
                            JsonDataException exception = Util.unexpectedNull("action_set_uuid", "action_set_uuid", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"action_s…action_set_uuid\", reader)");
                            throw exception;
                        }
                        break;
                    case 1:
                        // A JSON null for the time fails here at once; a value the Date adapter
                        // cannot parse fails inside that adapter, and sneakyThrow passes its
                        // exception through.
                        action_taken_time = this.dateAdapter.fromJson(reader);
                        if (action_taken_time == null) {
                            JsonDataException exception = Util.unexpectedNull("action_taken_time", "action_taken_time", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"action_t…tion_taken_time\", reader)");
                            throw exception;
                        }
                        break;
                    case 2:
                        // An empty array is accepted and gives an empty list; only null or absence
                        // is an error.
                        actions = this.listOfActionTakenAdapter.fromJson(reader);
                        if (actions == null) {
                            JsonDataException exception = Util.unexpectedNull("actions", "actions", reader);
                            Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"actions\", \"actions\", reader)");
                            throw exception;
                        }
                        break;
                }
            }
            // The absence checks run after the object is closed and in this order, so {} reports
            // action_set_uuid and an object lacking only the time reports action_taken_time.
            reader.endObject();
            if (action_set_uuid == null) {
                JsonDataException exception = Util.missingProperty("action_set_uuid", "action_set_uuid", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"action_…action_set_uuid\", reader)");
                throw exception;
            }
            if (action_taken_time == null) {
                JsonDataException exception = Util.missingProperty("action_taken_time", "action_taken_time", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"action_…tion_taken_time\", reader)");
                throw exception;
            }
            if (actions == null) {
                JsonDataException exception = Util.missingProperty("actions", "actions", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"actions\", \"actions\", reader)");
                throw exception;
            }
            return new ActionSetTaken(action_set_uuid, action_taken_time, actions);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(@NonNull JsonWriter writer, @Nullable ActionSetTaken actionSetTaken) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Passing null throws NullPointerException; use nullSafe() on this adapter when JSON null
        // should be written.
        Objects.requireNonNull(actionSetTaken, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // The keys are always written as uuid, time, then actions, whatever the input order was.
        writer.name("action_set_uuid");
        this.stringAdapter.toJson(writer, actionSetTaken.getAction_set_uuid());
        writer.name("action_taken_time");
        this.dateAdapter.toJson(writer, actionSetTaken.getAction_taken_time());
        writer.name("actions");
        this.listOfActionTakenAdapter.toJson(writer, actionSetTaken.getActions());
        writer.endObject();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
