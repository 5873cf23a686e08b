/*
 * Reads and writes an OSVersionPolicy as a JSON object with three members: a required string
 * "version", a required Operators "versionOperator" and an optional ComplianceAction
 * "failureAction". Delegate adapters come from the Moshi passed to the constructor. fromJson
 * collects the values, then picks a construction path. If "failureAction" appeared, it calls the
 * direct constructor. Otherwise it calls, by reflection, a mask-taking constructor that supplies
 * the default, and caches it in constructorRef. toJson emits all three names in a fixed order
 * using the same delegates.
 */
package com.lanrilor.core.compliance.task;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import kotlin.collections.SetsKt;

import com.lanrilor.core.compliance.ComplianceAction;
import com.lanrilor.core.compliance.policymodel.Operators;
import com.lanrilor.core.compliance.task.OSVersionComplianceTask.OSVersionPolicy;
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

@SourceDebugExtension({"SMAP\nOSVersionComplianceTask_OSVersionPolicyJsonAdapter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 OSVersionComplianceTask_OSVersionPolicyJsonAdapter.kt\ncom/lanrilor/core/compliance/task/OSVersionComplianceTask_OSVersionPolicyJsonAdapter\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,114:1\n1#2:115\n*E\n"})
public final class OSVersionComplianceTask_OSVersionPolicyJsonAdapter
    extends JsonAdapter<OSVersionPolicy> {
  // Index order 0 = "version", 1 = "versionOperator", 2 = "failureAction" must match the switch
  // cases in fromJson.
  @NotNull
  public final JsonReader.Options options;

  @NotNull
  public final JsonAdapter<String> versionAdapter;

  @NotNull
  public final JsonAdapter<Operators> versionOperatorAdapter;

  @NotNull
  public final JsonAdapter<ComplianceAction> failureActionAdapter;

  // Null until the first read that has no "failureAction", after which the looked-up constructor
  // is reused. Because it is volatile, other threads see the stored value; simultaneous first
  // reads may each perform the same lookup.
  @Nullable
  public volatile Constructor<OSVersionPolicy> constructorRef;

  public OSVersionComplianceTask_OSVersionPolicyJsonAdapter(@NotNull Moshi moshi) {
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
  public @NotNull OSVersionPolicy fromJson(@NotNull JsonReader reader) throws IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    // All bits start set. Bit value 4 marks failureAction as still defaulted and is cleared if the
    // member is read, so -1 becomes -5.
    int mask_ = -1;
    String version = null;
    Operators versionOperator = null;
    ComplianceAction failureAction = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      switch (index) {
        // An unrecognized name gives -1; the name and its value are skipped and reading goes on.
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
          // No null check follows: a JSON null is accepted as null, and because the bit is still
          // cleared, that null reaches the constructor instead of the default.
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
      // The required members are checked after the object closes, so their errors report a missing
      // property, while nulls inside the object were already rejected in the loop.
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
      return new OSVersionPolicy(version, versionOperator, failureAction);
    }
    Constructor<OSVersionPolicy> constructorRef = this.constructorRef;
    try {
      // synthetic constructor that fills in defaults for the bits set in the mask
      if (constructorRef == null)  {
        // Looks for the constructor taking the three properties, an int mask and the marker type.
        // If none matches, the NoSuchMethodException reaches the catch below.
        constructorRef = OSVersionPolicy.class.getDeclaredConstructor(String.class,
            Operators.class, ComplianceAction.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
        this.constructorRef = constructorRef;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constructorRef, "OSVersionComplianceTask.…his.constructorRef = it }");
      }
      // Five arguments, in the order of the parameter types used in the lookup above.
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
      // failureAction is null here, and the mask passed next (-1) still has bit 4 set, so the
      // constructor uses its default.
      args[2] = failureAction;
      args[3] = Integer.valueOf(mask_);
      args[4] = null;
      // Exceptions thrown inside the constructor arrive wrapped in InvocationTargetException, a
      // ReflectiveOperationException, and are rethrown by the catch.
      OSVersionPolicy result = constructorRef.newInstance(args);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst…torMarker */ null\n      )");
      return result;
    } catch (ReflectiveOperationException e) {
      // reflective failures propagate unchanged without being declared
      throw sneakyThrow(e);
    }
  }

  @Override
  public void toJson(@NotNull JsonWriter writer, @Nullable OSVersionPolicy value_) throws
      IOException {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writer, "writer");
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("version");
    // Each JSON name comes from a differently named getter: getVersionText, getOperator and
    // getFailureActionType.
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
        new StringBuilder(61);
    builder.append("GeneratedJsonAdapter(").append("OSVersionComplianceTask.OSVersionPolicy").append(')');
    String result =
        builder.toString();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
    return result;
  }

  // The cast to T is erased, so the throwable given is thrown as is and callers need not declare
  // it. The method never returns; its return type only lets callers write "throw sneakyThrow(e)".
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
