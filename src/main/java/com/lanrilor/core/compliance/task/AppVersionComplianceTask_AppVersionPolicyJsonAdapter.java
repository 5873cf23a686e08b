/*
 * Converts an AppVersionPolicy to and from a JSON object with "version" (a string),
 * "versionOperator" (an Operators value) and "failureAction" (a ComplianceAction). The first two
 * members must be present and non-null; "failureAction" may be absent or null. fromJson records in
 * mask_ whether "failureAction" appeared. If it did, fromJson calls the three-argument constructor
 * directly; if not, it uses reflection to call a constructor that also takes the mask and a
 * marker, and caches that constructor in constructorRef. toJson writes all three members in a
 * fixed order through the delegates created in the constructor.
 */
package com.lanrilor.core.compliance.task;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import kotlin.collections.SetsKt;

import com.lanrilor.core.compliance.ComplianceAction;
import com.lanrilor.core.compliance.policymodel.Operators;
import com.lanrilor.core.compliance.task.AppVersionComplianceTask.AppVersionPolicy;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonWriter;

import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nAppVersionComplianceTask_AppVersionPolicyJsonAdapter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AppVersionComplianceTask_AppVersionPolicyJsonAdapter.kt\ncom/lanrilor/core/compliance/task/AppVersionComplianceTask_AppVersionPolicyJsonAdapter\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,114:1\n1#2:115\n*E\n"})
public final class AppVersionComplianceTask_AppVersionPolicyJsonAdapter
    extends JsonAdapter<AppVersionPolicy> {
  // Indexes 0, 1 and 2 follow the argument order in the constructor, and the switch cases in
  // fromJson depend on that order.
  @NotNull
  public final JsonReader.Options options;

  @NotNull
  public final JsonAdapter<String> versionAdapter;

  @NotNull
  public final JsonAdapter<Operators> versionOperatorAdapter;

  @NotNull
  public final JsonAdapter<ComplianceAction> failureActionAdapter;

  // Looked up only when a read lacks "failureAction", then reused. It is volatile so that a lookup
  // made in one thread is seen by others; two threads doing their first read at the same time may
  // each look it up and store the same constructor.
  @Nullable
  public volatile Constructor<AppVersionPolicy> constructorRef;

  public AppVersionComplianceTask_AppVersionPolicyJsonAdapter(@NotNull Moshi moshi) {
    super();
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
    options = JsonReader.Options.of("version", "versionOperator", "failureAction");
    versionAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "version");
    versionOperatorAdapter =
        moshi.adapter(Operators.class, SetsKt.emptySet(), "versionOperator");
    failureActionAdapter =
        moshi.adapter(ComplianceAction.class,
        SetsKt.emptySet(), "failureAction");
  }

  @Override
  public @NotNull AppVersionPolicy fromJson(@NotNull JsonReader reader) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // Starts with every bit set. Bit value 4, the third parameter's position, stands for
    // failureAction and is cleared when the member appears: -1 & ~4 = -5.
    int mask_ = -1;
    String version = null;
    Operators versionOperator = null;
    ComplianceAction failureAction = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        // Unknown members are skipped together with their values, so extra fields are tolerated.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          version = versionAdapter.fromJson(reader);
          if (version == null)  {
            JsonDataException exception =
                Util.unexpectedNull("version", "version", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"version\"…       \"version\", reader)");
            throw exception;
          }
          break;
        case 1:
          versionOperator = versionOperatorAdapter.fromJson(reader);
          if (versionOperator == null)  {
            JsonDataException exception =
                Util.unexpectedNull("versionOperator", "versionOperator", reader);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"versionO…versionOperator\", reader)");
            throw exception;
          }
          break;
        case 2:
          // Unlike the other two members, there is no null check here. An explicit JSON null still
          // clears the mask bit, so null goes to the primary constructor instead of being replaced
          // by the default.
          failureAction = failureActionAdapter.fromJson(reader);
          // failureAction was read, so its default value is not used
          mask_ &= ~4;
          break;
        default:
      }
    }
    reader.endObject();
    // every defaulted property was present: use the primary constructor
    if (mask_ == -5)  {
      // The required-member checks are repeated in both branches, so a missing "version" or
      // "versionOperator" fails the same way whether or not "failureAction" was present.
      if (version == null)  {
        JsonDataException exception =
            Util.missingProperty("version", "version", reader);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"version\", \"version\", reader)");
        throw exception;
      }
      if (versionOperator == null)  {
        JsonDataException exception =
            Util.missingProperty("versionOperator", "versionOperator", reader);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"version…versionOperator\", reader)");
        throw exception;
      }
      return new AppVersionPolicy(version, versionOperator, failureAction);
    }
    Constructor<AppVersionPolicy> constructorRef = this.constructorRef;
    try {
      // synthetic constructor that fills in defaults for the bits set in the mask
      if (constructorRef == null)  {
        // The parameter types must be exactly the three properties, an int mask and the marker
        // type. If they are not, NoSuchMethodException is thrown and rethrown through sneakyThrow.
        constructorRef = AppVersionPolicy.class.getDeclaredConstructor(String.class,
            Operators.class, ComplianceAction.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructorRef;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constructorRef, "AppVersionComplianceTask…his.constructorRef = it }");
      }
      // The five slots follow those parameters in order: the three values, the mask, then the
      // marker.
      Object[] args = new java.lang.Object[5];
      if (version == null)  {
        JsonDataException exception =
            Util.missingProperty("version", "version", reader);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"version\", \"version\", reader)");
        throw exception;
      }
      args[0] = version;
      if (versionOperator == null)  {
        JsonDataException exception =
            Util.missingProperty("versionOperator", "versionOperator", reader);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"version…r\",\n              reader)");
        throw exception;
      }
      args[1] = versionOperator;
      // Here failureAction is still null and bit 4 of mask_ is still set (mask_ is -1), which
      // tells the constructor to use its default for this parameter.
      args[2] = failureAction;
      args[3] = Integer.valueOf(mask_);
      // The marker slot is only there to select that constructor signature, so it is passed as
      // null.
      args[4] = null;
      // If the constructor itself throws, newInstance wraps the exception in
      // InvocationTargetException, which the catch below also handles.
      AppVersionPolicy result = constructorRef.newInstance(args);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…torMarker */ null\n      )");
      return result;
    } catch (ReflectiveOperationException e) {
      // reflective failures propagate unchanged without being declared
      throw sneakyThrow(e);
    }
  }

  @Override
  public void toJson(@NotNull JsonWriter writer, @Nullable AppVersionPolicy value_) throws
      IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("version");
    // The getter names differ from the JSON names: getVersionText is written under "version",
    // getOperator under "versionOperator" and getFailureActionType under "failureAction".
    versionAdapter.toJson(writer, value_.getVersionText());
    writer.name("versionOperator");
    versionOperatorAdapter.toJson(writer, value_.getOperator());
    writer.name("failureAction");
    failureActionAdapter.toJson(writer, value_.getFailureActionType());
    writer.endObject();
  }

  @Override
  public @NotNull String toString() {
    StringBuilder builder =
        new StringBuilder(63);
    builder.append("GeneratedJsonAdapter(").append("AppVersionComplianceTask.AppVersionPolicy").append(')');
    String result =
        builder.toString();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }

  // Because generics are erased, the cast to T does nothing at runtime, so the original throwable
  // is thrown unchanged while the compiler treats it as unchecked. The declared return value is
  // never produced; it only lets callers write "throw sneakyThrow(e)".
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
