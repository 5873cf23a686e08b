/*
 * Converts an AppInactivePolicy to and from a JSON object whose two members, "timeout" (an int)
 * and "timeoutUnit" (a TimeUnit), are both required. The constructor asks the given Moshi for one
 * delegate adapter per member and builds the name options once. fromJson matches each member name
 * to an option index, decodes the value with the matching delegate, and builds the policy only
 * after the whole object has been read. toJson writes the same two names, in the same order,
 * through the same delegates, so its output has the shape fromJson expects.
 */
package com.lanrilor.core.compliance.task;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import kotlin.collections.SetsKt;

import com.lanrilor.core.compliance.task.AppInactivityComplianceTask.AppInactivePolicy;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.squareup.moshi.JsonWriter;

public final class AppInactivityComplianceTask_AppInactivePolicyJsonAdapter
    extends JsonAdapter<AppInactivePolicy> {
  /**
   * Option indexes follow argument order, so 0 is "timeout" and 1 is "timeoutUnit", matching the
   * switch cases in fromJson; reordering these names without reordering the cases would send
   * values to the wrong delegate.
   */
  @NotNull
  public final JsonReader.Options options;

  @NotNull
  public final JsonAdapter<Integer> timeoutAdapter;

  @NotNull
  public final JsonAdapter<TimeUnit> timeoutUnitAdapter;

  public AppInactivityComplianceTask_AppInactivePolicyJsonAdapter(@NotNull Moshi moshi) {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
    options = JsonReader.Options.of("timeout", "timeoutUnit");
    // The empty set means no qualifier annotation, and the last argument names the property in
    // Moshi's error messages.
    timeoutAdapter = moshi.adapter(Integer.TYPE,
        SetsKt.emptySet(), "timeout");
    timeoutUnitAdapter = moshi.adapter(TimeUnit.class, SetsKt.emptySet(),
        "timeoutUnit");
  }

  @Override
  public @NotNull AppInactivePolicy fromJson(@NotNull JsonReader reader) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Integer timeout = null;
    java.util.concurrent.TimeUnit timeoutUnit = null;
    // Members may arrive in any order; if a name repeats, the later value replaces the earlier
    // one.
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        // An unknown name gives -1, and both the name and its value are skipped, so extra members
        // in the input do not cause an error.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          timeout = timeoutAdapter.fromJson(reader);
          // An explicit JSON null is rejected here, at the member, with a different message from
          // the missing-member error raised after the loop.
          if (timeout == null)  {
            JsonDataException exception =
                Util.unexpectedNull("timeout", "timeout", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"timeout\"…       \"timeout\", reader)");
            throw exception;
          }
          break;
        case 1:
          timeoutUnit = timeoutUnitAdapter.fromJson(reader);
          if (timeoutUnit == null)  {
            JsonDataException exception =
                Util.unexpectedNull("timeoutUnit", "timeoutUnit", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"timeoutU…\", \"timeoutUnit\", reader)");
            throw exception;
          }
          break;
        default:
      }
    }
    reader.endObject();
    // Missing members are detected only once the object is closed. For example, {"timeout": 5}
    // leaves timeoutUnit null, so the check below throws missingProperty for "timeoutUnit".
    if (timeout == null)  {
      JsonDataException exception =
          Util.missingProperty("timeout", "timeout", reader);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"timeout\", \"timeout\", reader)");
      throw exception;
    }
    int timeout1 = timeout.intValue();
    if (timeoutUnit == null)  {
      JsonDataException exception =
          Util.missingProperty("timeoutUnit", "timeoutUnit", reader);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"timeout…nit\",\n            reader)");
      throw exception;
    }
    return new AppInactivePolicy(timeout1, timeoutUnit);
  }

  @Override
  public void toJson(@NotNull JsonWriter writer, @Nullable AppInactivePolicy value_) throws
      IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
    // A null policy fails with NullPointerException before anything is written, so the writer is
    // never left holding a half-open object.
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("timeout");
    timeoutAdapter.toJson(writer, (value_.getTimeoutAmount()));
    writer.name("timeoutUnit");
    timeoutUnitAdapter.toJson(writer, value_.getTimeoutUnitValue());
    writer.endObject();
  }

  @Override
  public @NotNull String toString() {
    // 67 is the exact final length: 21 characters for "GeneratedJsonAdapter(", 45 for the type
    // name and 1 for ')'.
    StringBuilder builder =
        new StringBuilder(67);
    builder.append("GeneratedJsonAdapter(").append("AppInactivityComplianceTask.AppInactivePolicy").append(')');
    String result =
        builder.toString();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }
}
