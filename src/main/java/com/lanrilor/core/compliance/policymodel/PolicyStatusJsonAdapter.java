/*
 * Converts between a JSON object and a PolicyStatus using Moshi, over six keys: compliance_status,
 * policy_modified_on, policy_name, policy_uuid, action_sets and reason_for_action. When reading,
 * the first five must be present and non-null, while reason_for_action may be absent or JSON null.
 * fromJson records in an int bit mask whether reason_for_action was seen. If it was, the public
 * six-argument constructor is called directly. Otherwise a reflective constructor with extra mask
 * and marker parameters, looked up once and cached, builds the object so the class's default for
 * that field applies. toJson writes all six keys in a fixed order.
 */
package com.lanrilor.core.compliance.policymodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.SetsKt;

import com.lanrilor.core.compliance.ComplianceStatus;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import com.squareup.moshi.Types;
import com.squareup.moshi.JsonWriter;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyStatusJsonAdapter extends JsonAdapter<PolicyStatus> {
   /**
    * Key table for selectName. Indices 0 to 5 follow the array order in the constructor and must
    * match the cases in fromJson.
    */
   @NonNull
   private final Options options;
   @NonNull
   private final JsonAdapter<ComplianceStatus> complianceStatusAdapter;
   @NonNull
   private final JsonAdapter<Date> dateAdapter;
   /**
    * Shared by policy_name and policy_uuid. It is resolved once, under the policy_name label.
    */
   @NonNull
   private final JsonAdapter<String> stringAdapter;
   @NonNull
   private final JsonAdapter<List<ActionSetTaken>> listOfActionSetTakenAdapter;
   /**
    * Resolved for String just like stringAdapter. The difference is that fromJson keeps a null
    * result from this adapter instead of throwing, which is what lets reason_for_action be null.
    */
   @NonNull
   private final JsonAdapter<String> nullableStringAdapter;
   /**
    * Filled lazily on the first read that lacks reason_for_action. It is volatile so other threads
    * see the stored reference; if two threads race, each only repeats the same lookup before
    * storing the result.
    */
   @Nullable
   private volatile Constructor<PolicyStatus> constructorRef;

   public PolicyStatusJsonAdapter(@NonNull Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      Options selectOptions = Options.of(new String[]{"compliance_status", "policy_modified_on", "policy_name", "policy_uuid", "action_sets", "reason_for_action"});
      Intrinsics.checkNotNullExpressionValue(selectOptions, "of(\"compliance_status\",\n\u2026ts\", \"reason_for_action\")");
      this.options = selectOptions;
      JsonAdapter complianceStatusJsonAdapter = moshi.adapter(ComplianceStatus.class, SetsKt.emptySet(), "compliance_status");
      Intrinsics.checkNotNullExpressionValue(complianceStatusJsonAdapter, "moshi.adapter(Compliance\u2026t(), \"compliance_status\")");
      this.complianceStatusAdapter = complianceStatusJsonAdapter;
      JsonAdapter policyModifiedOnAdapter = moshi.adapter(Date.class, SetsKt.emptySet(), "policy_modified_on");
      Intrinsics.checkNotNullExpressionValue(policyModifiedOnAdapter, "moshi.adapter(Date::clas\u2026    \"policy_modified_on\")");
      this.dateAdapter = policyModifiedOnAdapter;
      JsonAdapter policyNameAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "policy_name");
      Intrinsics.checkNotNullExpressionValue(policyNameAdapter, "moshi.adapter(String::cl\u2026t(),\n      \"policy_name\")");
      this.stringAdapter = policyNameAdapter;
      // Builds the parameterized type List<ActionSetTaken>, so each array element is handled by
      // the ActionSetTaken adapter.
      JsonAdapter actionSetsAdapter = moshi.adapter(Types.newParameterizedType(List.class, new Type[]{(Type)ActionSetTaken.class}), SetsKt.emptySet(), "action_sets");
      Intrinsics.checkNotNullExpressionValue(actionSetsAdapter, "moshi.adapter(Types.newP\u2026mptySet(), \"action_sets\")");
      this.listOfActionSetTakenAdapter = actionSetsAdapter;
      JsonAdapter reasonForActionAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "reason_for_action");
      Intrinsics.checkNotNullExpressionValue(reasonForActionAdapter, "moshi.adapter(String::cl\u2026t(), \"reason_for_action\")");
      this.nullableStringAdapter = reasonForActionAdapter;
   }

   @NonNull
   public String toString() {
      // 34 is the exact length of the result: 21 characters for the prefix, 12 for PolicyStatus
      // and 1 for the parenthesis.
      StringBuilder builder = new StringBuilder(34);
      StringBuilder prefixed = builder.append("GeneratedJsonAdapter(");
      prefixed.append("PolicyStatus");
      prefixed.append(')');
      String result = builder.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
      return result;
   }

   /**
    * The reader must be at the start of an object. The object is consumed fully before any
    * missing-key check runs, on both construction paths.
    */
   @NonNull
   public PolicyStatus fromJson(@NonNull JsonReader reader) {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         // Starts with all 32 bits set. Only bit 5 (value 32), which stands for the sixth
         // constructor parameter, is ever cleared, and the final value is passed as the mask
         // argument of the reflective constructor.
         int mask = -1;
         ComplianceStatus compliance_status = null;
         Date policy_modified_on = null;
         String policy_name = null;
         String policy_uuid = null;
         List action_sets = null;
         // Stays null both when the key is absent and when it is present as JSON null. Only mask
         // tells these two cases apart.
         String reason_for_action = null;

         while(true) {
            while(reader.hasNext()) {
               switch(reader.selectName(this.options)) {
               // Unknown keys are skipped together with their whole value, nested structures
               // included.
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  // A repeated key overwrites the earlier value. An explicit JSON null is rejected
                  // at once for each of the five required keys.
                  compliance_status = (ComplianceStatus)this.complianceStatusAdapter.fromJson(reader);
                  if (compliance_status == null) {
                     JsonDataException exception = Util.unexpectedNull("compliance_status", "compliance_status", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"complian\u2026mpliance_status\", reader)");
                     throw exception;
                  }
                  break;
               case 1:
                  policy_modified_on = (Date)this.dateAdapter.fromJson(reader);
                  if (policy_modified_on == null) {
                     JsonDataException exception = Util.unexpectedNull("policy_modified_on", "policy_modified_on", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"policy_m\u2026icy_modified_on\", reader)");
                     throw exception;
                  }
                  break;
               case 2:
                  policy_name = (String)this.stringAdapter.fromJson(reader);
                  if (policy_name == null) {
                     JsonDataException exception = Util.unexpectedNull("policy_name", "policy_name", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"policy_n\u2026\", \"policy_name\", reader)");
                     throw exception;
                  }
                  break;
               case 3:
                  policy_uuid = (String)this.stringAdapter.fromJson(reader);
                  if (policy_uuid == null) {
                     JsonDataException exception = Util.unexpectedNull("policy_uuid", "policy_uuid", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"policy_u\u2026\", \"policy_uuid\", reader)");
                     throw exception;
                  }
                  break;
               case 4:
                  action_sets = (List)this.listOfActionSetTakenAdapter.fromJson(reader);
                  if (action_sets == null) {
                     JsonDataException exception = Util.unexpectedNull("action_sets", "action_sets", reader);
                     Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"action_s\u2026\", \"action_sets\", reader)");
                     throw exception;
                  }
                  break;
               case 5:
                  // There is no null check here: a JSON null is stored as null and later passed to
                  // the constructor.
                  reason_for_action = (String)this.nullableStringAdapter.fromJson(reader);
                  // -33 is the bitwise complement of 32, so this clears bit 5 only. For example,
                  // -1 & -33 gives -33, and repeating the key leaves the mask at -33.
                  mask &= -33;
               }
            }

            reader.endObject();
            // mask equals -33 exactly when reason_for_action appeared, so every constructor
            // argument is known and the public constructor can be used without defaults.
            if (mask == -33) {
               // Checked in this order, so only the first absent key among the five is reported.
               if (compliance_status == null) {
                  JsonDataException exception = Util.missingProperty("compliance_status", "compliance_status", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"complia\u2026mpliance_status\", reader)");
                  throw exception;
               } else if (policy_modified_on == null) {
                  JsonDataException exception = Util.missingProperty("policy_modified_on", "policy_modified_on", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"policy_\u2026icy_modified_on\", reader)");
                  throw exception;
               } else if (policy_name == null) {
                  JsonDataException exception = Util.missingProperty("policy_name", "policy_name", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"policy_\u2026e\",\n              reader)");
                  throw exception;
               } else if (policy_uuid == null) {
                  JsonDataException exception = Util.missingProperty("policy_uuid", "policy_uuid", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"policy_\u2026d\",\n              reader)");
                  throw exception;
               } else if (action_sets == null) {
                  JsonDataException exception = Util.missingProperty("action_sets", "action_sets", reader);
                  Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"action_\u2026s\",\n              reader)");
                  throw exception;
               } else {
                  // reason_for_action may be null here when the JSON held an explicit null for it.
                  return new PolicyStatus(compliance_status, policy_modified_on, policy_name, policy_uuid, action_sets, reason_for_action);
               }
            }

            // Optional fields were absent: use the synthetic constructor that applies Kotlin defaults.
            Constructor localConstructor = this.constructorRef;
            // The lookup uses the exact parameter list: the six field types, an int for the mask,
            // and the marker class from Util.DEFAULT_CONSTRUCTOR_MARKER. A failed lookup leaves
            // through sneakyThrow as a NoSuchMethodException.
            if (localConstructor == null) {
               localConstructor = PolicyStatus.class.getDeclaredConstructor(new Class[]{ComplianceStatus.class, Date.class, String.class, String.class, List.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
               this.constructorRef = localConstructor;
               Intrinsics.checkNotNullExpressionValue(localConstructor, "PolicyStatus::class.java\u2026his.constructorRef = it }");
            }

            Object result;
            // The required keys are checked again on this path, in the same order as above, so a
            // missing key fails the same way whichever constructor would have been chosen.
            if (compliance_status == null) {
               JsonDataException exception = Util.missingProperty("compliance_status", "compliance_status", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"complia\u2026s\",\n              reader)");
               throw exception;
            }

            Object statusArg = compliance_status;
            if (policy_modified_on == null) {
               JsonDataException exception = Util.missingProperty("policy_modified_on", "policy_modified_on", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"policy_\u2026icy_modified_on\", reader)");
               throw exception;
            }

            Object modifiedOnArg = policy_modified_on;
            if (policy_name == null) {
               JsonDataException exception = Util.missingProperty("policy_name", "policy_name", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"policy_\u2026\", \"policy_name\", reader)");
               throw exception;
            }

            Object nameArg = policy_name;
            if (policy_uuid == null) {
               JsonDataException exception = Util.missingProperty("policy_uuid", "policy_uuid", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"policy_\u2026\", \"policy_uuid\", reader)");
               throw exception;
            }

            Object uuidArg = policy_uuid;
            if (action_sets == null) {
               JsonDataException exception = Util.missingProperty("action_sets", "action_sets", reader);
               Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"action_\u2026\", \"action_sets\", reader)");
               throw exception;
            }

            Object actionSetsArg = action_sets;
            Object reasonArg = reason_for_action;
            // The marker parameter only makes this constructor's signature distinct and is passed
            // as null.
            Object markerArg = null;
            // Here mask is still -1, so bit 5 is set. Under the Kotlin default-argument
            // convention, the constructor then uses reason_for_action's declared default instead
            // of the null in reasonArg.
            result = localConstructor.newInstance(statusArg, modifiedOnArg, nameArg, uuidArg, actionSetsArg, reasonArg, mask, markerArg);
            Intrinsics.checkNotNullExpressionValue(result, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (PolicyStatus)result;
         }
      } catch (Throwable throwable) {
         // Failures leave here unwrapped, including the checked IOException from the reader and
         // reflective exceptions from the constructor lookup or invocation.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Writes all six keys in a fixed order. A null PolicyStatus throws, so a nullable slot needs
    * this adapter wrapped with nullSafe().
    */
   public void toJson(@NonNull JsonWriter writer, @Nullable PolicyStatus value_) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("compliance_status");
         this.complianceStatusAdapter.toJson(writer, value_.getCompliance_status());
         writer.name("policy_modified_on");
         this.dateAdapter.toJson(writer, value_.getPolicy_modified_on());
         writer.name("policy_name");
         this.stringAdapter.toJson(writer, value_.getPolicy_name());
         writer.name("policy_uuid");
         this.stringAdapter.toJson(writer, value_.getPolicy_uuid());
         writer.name("action_sets");
         this.listOfActionSetTakenAdapter.toJson(writer, value_.getAction_sets());
         writer.name("reason_for_action");
         // reason_for_action goes through the separate adapter kept for the nullable field.
         this.nullableStringAdapter.toJson(writer, value_.getReason_for_action());
         writer.endObject();
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
